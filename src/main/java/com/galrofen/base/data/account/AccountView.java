/*
 * A marker view interface with no methods, annotated with MvpEmptyViewFactory.
 */
package com.galrofen.base.data.account;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpView;

@MvpEmptyViewFactory
public interface AccountView extends MvpView {

}
