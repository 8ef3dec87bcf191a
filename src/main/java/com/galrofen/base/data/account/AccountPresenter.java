/*
 * Binds an AccountContract.View to ReflectPresenter and adds no behaviour beyond the inherited
 * presenter wiring.
 */
package com.galrofen.base.data.account;

import com.galrofen.base.data.ReflectPresenter;

public class AccountPresenter extends ReflectPresenter<AccountContract.View> implements AccountContract.Presenter {

    public AccountPresenter(AccountContract.View view) {
        super(view);
    }
}
