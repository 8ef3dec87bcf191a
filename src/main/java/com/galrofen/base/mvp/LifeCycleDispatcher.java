/*
 * Fans each Activity or Fragment lifecycle callback out to all registered presenters, and is
 * itself an MvpPresenter. Presenter's constructor registers through addPresenter, and onDestroy
 * both notifies and empties the set, ending every registration made so far.
 */
package com.galrofen.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/* <p/>
 * 生命周期绑定管理
 */
public class LifeCycleDispatcher implements MvpPresenter {

    /**
     * A HashSet, so call order among presenters is unspecified and the same presenter added twice
     * is notified once. Adding a presenter while a callback loops over the set throws
     * ConcurrentModificationException.
     */
    private Set<MvpPresenter> presenters;

    public LifeCycleDispatcher() {
        this.presenters = new HashSet<>();
    }

    public void addPresenter(MvpPresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public void onDestroyView() {
        for (MvpPresenter presenter : presenters) {
            presenter.onDestroyView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Intent intent, Bundle arguments) {
        // Nulls are replaced once, before the first presenter, so all presenters share one fresh
        // Intent or Bundle; with no presenters nothing is created.
        for (MvpPresenter presenter : presenters) {
            if (intent == null) {
                intent = new Intent();
            }
            if (arguments == null) {
                arguments = new Bundle();
            }
            presenter.onCreate(savedInstanceState, intent, arguments);
        }
    }


    @Override
    public void onDestroy() {
        for (MvpPresenter presenter : presenters) {
            presenter.onDestroy();
        }
        // After this, callbacks reach only presenters added later.
        presenters.clear();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState, Intent intent, Bundle arguments) {
        // Same null handling as onCreate.
        for (MvpPresenter presenter : presenters) {
            if (intent == null) {
                intent = new Intent();
            }
            if (arguments == null) {
                arguments = new Bundle();
            }
            presenter.onActivityCreated(savedInstanceState, intent, arguments);
        }
    }

    @Override
    public void onStart() {
        for (MvpPresenter presenter : presenters) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        for (MvpPresenter presenter : presenters) {
            presenter.onStop();
        }
    }

    @Override
    public void onResume() {
        for (MvpPresenter presenter : presenters) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        for (MvpPresenter presenter : presenters) {
            presenter.onPause();
        }
    }


    @Override
    public void onDetach() {
        for (MvpPresenter presenter : presenters) {
            presenter.onDetach();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (MvpPresenter presenter : presenters) {
            // Every presenter writes into the same outState Bundle.
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (MvpPresenter presenter : presenters) {
            presenter.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (MvpPresenter presenter : presenters) {
            // data may be null and is passed through as is.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
