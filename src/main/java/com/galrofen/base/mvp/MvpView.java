/*
 * Implemented by screens that own a LifeCycleDispatcher; presenters register with it when they are
 * constructed.
 */
package com.galrofen.base.mvp;

public interface MvpView {
    /**
     * 监听器
     */
    LifeCycleDispatcher getPresenters();
}
