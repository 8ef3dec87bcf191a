/*
 * Dialog callback: cancel, or confirm with a value and a source code.
 */
package com.elsaria.common.dialog;

public interface OnDialogClickListener<T> {
    void onCancel();

    void onConfirm(T t,int from);
}
