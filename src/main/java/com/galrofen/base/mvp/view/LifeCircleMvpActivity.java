/*
 * Activity base that forwards lifecycle callbacks to a lazily created LifeCycleDispatcher, each
 * after the framework's super call. It forwards onCreate, onStart, onResume, onPause, onStop,
 * onDestroy, onNewIntent, onSaveInstanceState and onActivityResult, but does not call the
 * dispatcher's onActivityCreated, onDestroyView or onDetach.
 */
package com.galrofen.base.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.galrofen.base.mvp.LifeCycleDispatcher;
import com.galrofen.base.mvp.MvpView;

public class LifeCircleMvpActivity extends AppCompatActivity implements MvpView {
    private LifeCycleDispatcher dispatcher;

    @Override
    public LifeCycleDispatcher getPresenters() {
        // Created on first use, which can be a presenter constructor running before onCreate, so
        // presenters built early still share this dispatcher.
        if (dispatcher == null) {
            dispatcher = new LifeCycleDispatcher();
        }
        return dispatcher;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getIntent is checked here, yet the dispatcher gets null arguments, which it replaces
        // with an empty Bundle.
        if (intent == null) {
            intent = new Intent();
        }
        LifeCycleDispatcher lifeCycle = getPresenters();
        // getPresenters never returns null, so this check always passes.
        if (lifeCycle != null) lifeCycle.onCreate(savedInstanceState, intent, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifeCycleDispatcher lifeCycle = getPresenters();
        // Runs after super.onDestroy and empties the dispatcher, so presenters are dropped once
        // the Activity is destroyed.
        if (lifeCycle != null) lifeCycle.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LifeCycleDispatcher lifeCycle = getPresenters();
        // Passes the new Intent through unchanged; getIntent is not updated here.
        if (lifeCycle != null) lifeCycle.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) lifeCycle.onSaveInstanceState(outState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LifeCycleDispatcher lifeCycle = getPresenters();
        if (lifeCycle != null) {
            lifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }
}
