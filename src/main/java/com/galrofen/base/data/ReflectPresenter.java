/*
 * Gives BasePresenter a do-nothing view built by reflection from the presenter's generic view
 * type.
 */
package com.galrofen.base.data;

import com.galrofen.base.mvp.MvpView;
import com.galrofen.base.mvp.presenter.BasePresenter;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 利用反射返回泛型，就不需要再自己传入Type参数了<br><br/>
 * 视图已销毁时返回一个空实现（每个方法什么也不做）
 */
public class ReflectPresenter<T extends MvpView> extends BasePresenter<T> {

    public ReflectPresenter(T mView) {
        super(mView);
    }

    @Override
    protected T createView() {
        // Index 0 picks the view type bound to T by the concrete subclass. Proxy needs an
        // interface, and any failure here leaves the view null.
        Class mvpView = GenericUtils.getGenericClass(getClass(), 0);
        T view = null;
        try {
            view = (T) Proxy.newProxyInstance(mvpView.getClassLoader(), new Class[]{mvpView}, EMPTY_VIEW);
        } catch (Exception e) {
            // 创建失败时返回null
        }
        return view;
    }

    private static final InvocationHandler EMPTY_VIEW = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Class<?> type = method.getReturnType();
            // A primitive return gets its zero value, read from a new one-element array (0, false,
            // '\0'), because returning null would fail unboxing; void and reference returns give
            // null.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
    };
}
