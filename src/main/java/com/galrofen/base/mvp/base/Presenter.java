/*
 * Base presenter that holds its view weakly. Construction registers it with the view's dispatcher,
 * and getView falls back to createView when the view has been collected or onDestroy has run.
 */
package com.galrofen.base.mvp.base;

import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

import java.lang.ref.WeakReference;

public abstract class Presenter<T extends MvpView> implements MvpPresenter {

    protected WeakReference<T> view;

    public Presenter(T view) {
        attachView(view);
        view.getPresenters().addPresenter(this);
    }

    public void attachView(MvpView view) {
        if (this.view == null) {
            this.view = new WeakReference<>((T) view);
        } else {
            // Rebinds only when given a different view object; passing the current one keeps the
            // existing reference.
            if (this.view.get() != view) {
                this.view = new WeakReference<>((T) view);
            }
        }
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    protected T getView() {
        T view = null;
        if (this.view != null) {
            view = this.view.get();
        }
        if (view == null) {
            view = createView();
        }
        return view;
    }
    protected abstract T createView();
}
