/*
 * Binds a PlainContract view to ReflectPresenter and adds no behaviour of its own.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.ReflectPresenter;

public class PlainPresenter extends ReflectPresenter<PlainContract.View> implements PlainContract.Presenter {

    public PlainPresenter(PlainContract.View view) {
        super(view);
    }
}
