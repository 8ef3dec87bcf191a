package com.galrofen.base.data;

import com.galrofen.base.mvp.MvpView;
import com.galrofen.base.mvp.presenter.BasePresenter;
import com.galrofen.view.stubs.ViewStubFactory;

/**
 * 利用反射返回泛型，就不需要再自己传入Type参数了<br><br/>
 * 不过此类需要{@link ViewStubFactory#createViewStub(Class)}具体实现
 */
public class ReflectPresenter<T extends MvpView> extends BasePresenter<T> {

    public ReflectPresenter(T mView) {
        super(mView);
    }

    @Override
    protected T createView() {
        // Takes the first type argument of the runtime subclass, so that subclass must bind the
        // view type concretely.
        Class mvpView = GenericUtils.getGenericClass(getClass(), 0);
        T view = null;
        try {
            view = (T) ViewStubFactory.createViewStub(mvpView);
        } catch (Exception e) {
            // 创建失败时返回null
        }
        return view;
    }
}
