/*
 * Holds the rows of the hot-news list, each an AdItem that is either a news row or a native ad,
 * and binds them through HotspotViewHolder. Rows are replaced with setItems, appended with
 * appendItems or dropped with removeItem. Both click listeners must be set before views are
 * created, since each new holder receives them once, in onCreateViewHolder.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrofen.base.data.bean.HotSystemBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.a.AdItem;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:热点
 */
public class HotspotAdapter extends RecyclerView.Adapter {

  /**
   * The adapter's own list: setItems and appendItems copy the entries in, so clearing the caller's
   * list later leaves these rows intact.
   */
  private final List<AdItem> items = new ArrayList<>();
  private Context context;
  private IndexedCallback<HotSystemBean.RowsBean> itemClickListener;

  public void setItemClickListener(
          IndexedCallback itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  private IndexedCallback<String> contentClickListener;

  public HotspotAdapter() { }

  public HotspotAdapter(Context context) {
    this.context = context;
  }

  public void setItems(List<AdItem> newItems) {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  public void appendItems(List<AdItem> newItems) {
    if (newItems != null) {
      int currentSize = items.size();
      int newItemLength = newItems.size();
      items.addAll(newItems);
      // Only the new range is announced: for example, 15 rows plus 6 new ones notifies positions
      // 15 to 20.
      notifyItemRangeInserted(currentSize, newItemLength);
    }
  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_recycle_item_hot_list_image, parent, false);
    HotspotViewHolder viewHolder = new HotspotViewHolder(view, itemClickListener);
    viewHolder.setContentClickListener(contentClickListener);
    viewHolder.setContext(context);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The stored index lets the holder's ad callback name this row for removal.
    if (holder != null) {
      ((HotspotViewHolder) holder).position = position;
      ((HotspotViewHolder) holder).bind(items.get(position));
    }
  }

  @Override
  public int getItemCount() {
    return (items == null) ? (0) : (items.size());
  }

  public void setContentClickListener(IndexedCallback<String> contentClickListener) {
    this.contentClickListener = contentClickListener;
  }

  public void removeItem(int position) {
    // A position at or beyond the size is ignored. For any row before the last, the rows after it
    // shift up, so their bound positions are refreshed.
    if (position == items.size() - 1) {
      notifyItemRemoved(position);
      items.remove(position);
    } else if (position < items.size()) {
      notifyItemRemoved(position);
      items.remove(position);
      notifyItemRangeChanged(position, items.size() - position);
    }
  }
}
