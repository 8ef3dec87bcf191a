package com.elsaria.common.callback;

/**
 * Two-outcome callback: cancel with nothing, or confirm with a result.
 */
public interface ResultCallback<T> {
    void onCancel();
    void onConfirm(T result);
}
