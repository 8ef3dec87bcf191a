/*
 * Supplies empty bodies for the lifecycle callbacks, so subclasses override only the ones they
 * need. It stays abstract because createView is left to subclasses, and onDestroy keeps
 * Presenter's view clearing.
 */
package com.galrofen.base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galrofen.base.mvp.MvpView;
import com.galrofen.base.mvp.base.Presenter;

public abstract class BasePresenter<T extends MvpView> extends Presenter<T> {
    public BasePresenter(T view) {
        // Registration happens here, before the subclass's own field initializers run.
        super(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Called with a non-null intent and arguments, since LifeCycleDispatcher substitutes empty
     * ones.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Intent intent, Bundle arguments) {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState, Intent intent, Bundle arguments) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDetach() {
    }

}
