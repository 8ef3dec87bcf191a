/*
 * Fragment base that forwards its lifecycle callbacks, including onActivityCreated, onDestroyView
 * and onDetach, to a lazily created LifeCycleDispatcher, each after the framework's super call.
 * Presenters registered through getPresenters receive them in the Fragment's order.
 */
package com.galrofen.base.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.galrofen.base.mvp.LifeCycleDispatcher;
import com.galrofen.base.mvp.MvpView;

public class LifeCircleMvpFragment extends Fragment implements MvpView {

    private LifeCycleDispatcher dispatcher;

    @Override
    public LifeCycleDispatcher getPresenters() {
        // Lazy, so a presenter constructed before onCreate registers with the same dispatcher that
        // later callbacks use.
        if (dispatcher == null) {
            dispatcher = new LifeCycleDispatcher();
        }
        return dispatcher;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments become an empty Bundle here; the null intent is replaced by a fresh
        // Intent inside the dispatcher.
        if (arguments == null) {
            arguments = new Bundle();
        }
        LifeCycleDispatcher lifeCycle = getPresenters();
        // The null check never fails, because getPresenters creates the dispatcher on demand.
        if (lifeCycle != null) lifeCycle.onCreate(savedInstanceState, null, arguments);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        LifeCycleDispatcher lifeCycle = getPresenters();
        // Same argument handling as onCreate; presenters get the Bundle from getArguments or a new
        // empty one.
        if (lifeCycle != null) lifeCycle.onActivityCreated(savedInstanceState, null, arguments);
    }


    @Override
    public void onStart() {
        super.onStart();
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LifeCycleDispatcher lifeCycle = getPresenters();
        // Fires before onDestroy in the Fragment lifecycle, so presenters see the view teardown
        // while still registered.
        if (lifeCycle != null) lifeCycle.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifeCycleDispatcher lifeCycle = getPresenters();
        // Clears the dispatcher's presenter set after notifying it.
        if (lifeCycle != null) lifeCycle.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LifeCycleDispatcher lifeCycle = getPresenters();
        // onDetach follows onDestroy, so it reaches only presenters added after the set was
        // cleared.
        if (lifeCycle != null) lifeCycle.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) {
            // data may be null here; it reaches presenters unchanged.
            lifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }
}
