package com.elsaria.writing.pad.huawei.widget.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrofen.base.data.bean.FeedbackType;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

import java.util.List;

/**
 * The feedback types as chips (layout item_feedback_type, a TextView); the selected type's chip is
 * in the selected state. A tap is reported to the listener, which decides whether to select.
 */
public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.TypeViewHolder> {
    private final List<FeedbackType> types;
    private IndexedCallback<FeedbackType> listener;

    public FeedbackTypeAdapter(List<FeedbackType> types) {
        this.types = types;
    }

    public void setListener(IndexedCallback<FeedbackType> listener) {
        this.listener = listener;
    }

    /**
     * Selects the type at position and clears the others, so one type at most is selected.
     */
    public void selectItem(int position) {
        for (int i = 0; i < types.size(); i++) {
            types.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * The selected type's flag, or "" when none is selected.
     */
    public String getSelectedTypeId() {
        for (FeedbackType type : types) {
            if (type.isSelect()) {
                return type.getTypeFlag();
            }
        }
        return "";
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_type, parent, false);
        return new TypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        FeedbackType type = types.get(position);
        holder.typeView.setText(type.getTypeFlag());
        holder.typeView.setSelected(type.isSelect());
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        final TextView typeView;

        TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemSelected(types.get(position), position);
                    }
                }
            });
        }
    }
}
