/*
 * Binds a view through ReflectPresenter and adds no requests or state of its own.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.ReflectPresenter;

public class NoopPresenter extends ReflectPresenter<NoopContract.View> implements NoopContract.Presenter {

    public NoopPresenter(NoopContract.View view) {
        super(view);
    }


}
