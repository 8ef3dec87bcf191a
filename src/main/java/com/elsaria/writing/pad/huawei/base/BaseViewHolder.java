/*
 * Base RecyclerView holder that binds annotated views and runs initItemView at construction.
 */
package com.elsaria.writing.pad.huawei.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public T data;
    public int position;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Runs inside the superclass constructor, before subclass field initializers have run.
        initItemView(itemView);
    }


    public abstract void initItemView(View itemView);


    public abstract void bindData(T data);


}
