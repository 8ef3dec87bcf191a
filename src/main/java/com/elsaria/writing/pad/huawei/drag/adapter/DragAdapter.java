/*
 * Holds a list of arbitrary objects and turns each into a row through an ItemBinder registered for
 * the object's class. getItemViewType asks the TypeRegistry for the index of the item's entry, and
 * onCreateViewHolder uses that index to fetch the binder that builds the holder. onBindViewHolder
 * then hands the item plus a shared ItemTypeMapper to that binder. Insert, remove and move methods
 * change the backing list and send the matching fine-grained notify call, while attach hooks give
 * full-span binders a whole staggered row, size grid cells through the binder and run the item
 * animator.
 */
package com.elsaria.writing.pad.huawei.drag.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.elsaria.writing.pad.huawei.drag.anim.ItemAnimator;
import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.drag.binder.ItemBinder;
import com.elsaria.writing.pad.huawei.drag.holder.ItemTypeMapper;
import com.elsaria.writing.pad.huawei.drag.listener.DragConfig;
import com.elsaria.writing.pad.huawei.drag.listener.ItemMoveListener;
import com.elsaria.writing.pad.huawei.drag.registry.TypeRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拖拽控件生成和管理适配器
 */
public class DragAdapter extends RecyclerView.Adapter {

    /**
     * 数据源
     */
    private List<Object> items = new ArrayList<>();

    private List<Object> tempItems = new ArrayList<>();

    private List<Object> extraItems = new ArrayList<>();

    /**
     * 需要展示在列表上的控件生成器注册
     */
    private TypeRegistry binderRegistry;

    /**
     * 提供给项目的拖拽控件位置管理接口
     */
    private ItemTypeMapper typeMapper;

    private DragConfig dragConfig;

    /**
     * 位置交换监听器
     */
    private ItemMoveListener moveListener;

    /**
     * 控件附加到窗口时的动画
     */
    protected ItemAnimator itemAnimator;


    //============================================= 外部使用 =============================================//

    /**
     * 向适配器注册添加控件和它的生成controller
     *
     * @param binder     创建item对象的工厂
     */
    public <T, V extends BaseViewHolder> void registerItemType(@NonNull Class<T> itemClass, @NonNull ItemBinder<T, V> binder) {
        // Registering is what lets getItemViewType resolve items of this class; an item whose
        // class has no entry makes getItemViewType throw.
        binderRegistry.register(itemClass, binder);
    }

    /**
     * 设置位置交换监听器
     */
    public void setMoveListener(@NonNull ItemMoveListener listener) {
        // The listener is handed to the type mapper on every bind, so one set later reaches rows
        // as they are rebound.
        moveListener = listener;
    }


    protected void replaceItems(@NonNull List<?> newItems) {
        // Keeps the caller's list itself rather than a copy, so the add, insert, remove and move
        // methods below modify that same list.
        this.items = (List<Object>) newItems;

        // This is what makes the list update visually.
        notifyDataSetChanged();
    }

    public void setItems(@NonNull List<?> newItems) {
        replaceItems(newItems);
    }

    /**
     * Only the list changes here; no notify call is made, so the RecyclerView shows the new item
     * only after a later notify.
     */
    public void addItem(int position, Object item) {
        if (items != null) {
            items.add(position, item);
        }
    }

    /**
     * 插入一个数据项目
     *
     * @param position 位置
     * @param item     item数据
     */
    public void insertItem(int position, @NonNull Object item) {
        insertItems(position, Collections.singletonList(item));
    }

    /**
     * 插入一系列数据项目
     *
     * @param position 位置
     * @param list     项目数据数组
     */
    public void insertItems(int position, @NonNull List<?> list) {
        addItems(position, list);
    }

    /**
     * 往位置中添加数据项目
     */
    protected void addItems(int position, @NonNull List<?> list) {
        // Position must lie between 0 and the current size inclusive, or List.addAll throws before
        // any notify; inserting three items at position 2 reports rows 2 to 4 as new and shifts
        // later rows by three.
        items.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Removes an item with the given position.
     */
    public void removeItem(int position) {
        removeItems(position, 1);
    }

    /**
     * Removes a range of items.
     */
    public void removeItems(int position, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            // Always remove at "position" because when an item is removed,
            // another takes it place.
            items.remove(position);
        }

        // All itemCount rows from position must exist, otherwise the loop throws before this
        // notify is sent.
        notifyItemRangeRemoved(position, itemCount);
    }

    /**
     * Moves an item from the given"fromPosition" to the given
     * "toPosition", using notifyItemMoved instead of notifyDataSetChanged.
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Only fromPosition is checked; toPosition applies to the list after removal, so with size
        // 5 moving 0 to 4 takes the first item out and appends it at index 4, the end.
        if (fromPosition < items.size()) {
            items.add(toPosition, items.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        } else {
            throw new IndexOutOfBoundsException("fromPosition: " + fromPosition + ", size: " + items.size());
        }

    }

    //============================================= 子类/功能增强 使用 =============================================//

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come from createItemHolder, which builds them through binders as BaseViewHolder,
        // so the cast matches.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        attachHolder((BaseViewHolder) holder);
    }

    /**
     * 使用对应的Binder生成页面
     */
    @NonNull
    public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the registry index produced by getItemViewType, so this lookup returns the
        // same binder that matched the item's class.
        ItemBinder binder = binderRegistry.getEntry(viewType);
        BaseViewHolder holder = binder.createHolder(parent);
        // Storing the binder on the holder lets bindViewHolder and attachHolder use it without a
        // second registry lookup.
        holder.binder = binder;
        return holder;
    }

    /**
     * 使用ITemViewHolder 绑定 对应的Binder
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // getItem returns null past the end of the list, so the binder can receive a null item.
        Object item = getItem(position);
        // The one shared ItemTypeMapper is reset with the current count, config and listener on
        // every bind, so values a binder reads from it can change at the next bind.
        ItemBinder binder = holder.binder;
        //设置拖拽管理
        typeMapper
                .prepare(getItemCount())
                .withConfig(dragConfig)
                .withMoveListener(moveListener);

        //将数据，和管理器 绑定到holder中
        binder.bindHolder(holder, item, typeMapper);
        //在itemView上保存holder
        holder.itemView.setTag(-121, holder);
        // The tag under key -121 lets code holding only the itemView get back to its holder, and
        // the stored item lets later code read what was bound.
        holder.item = item;
    }


    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public void attachHolder(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The default attach hook runs first. Then, for a full-span binder inside a
        // StaggeredGridLayoutManager, the item is made to cover every column; in other layouts the
        // flag has no effect here.
        if (holder.getBinder().isFullSpan()) {//如果占用整行
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {//布局为 瀑布流布局
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setFullSpan(true);
            }
        }
        // ItemAnimator returns at once unless it is enabled.
        itemAnimator.animateItem(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are resolved per position: the position's view type picks the binder, which
        // receives the total span count, so a binder returning that count makes its item fill the
        // row.
        if (layoutManager instanceof GridLayoutManager) {//网格布局时按Binder设置占用的列数
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                ItemBinder binder;

                @Override
                public int getSpanSize(int position) {
                    binder = binderRegistry.getEntry(getItemViewType(position));
                    return binder.getSpanSize(gridManager.getSpanCount());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fails with the item's class name in the message when no registered entry matches.
        int index = binderRegistry.indexOfObject(getItem(position));
        if (index >= 0) {
            return index;
        } else {
            throw new RuntimeException("没有为" + getItem(position).getClass() + "找到对应的item itemView manager，是否注册了？");
        }
    }

    public Object getItem(int position) {
        // Positions past the end give null instead of throwing; a negative position still reaches
        // List.get and throws.
        return (position < items.size()) ? items.get(position) : null;
    }


    public DragAdapter() {
        // All three helpers are created here, so registering, binding and attaching work right
        // after construction.
        itemAnimator = new ItemAnimator();
        typeMapper = new ItemTypeMapper();
        binderRegistry = new TypeRegistry();
    }

    public List<Object> getItems() {
        return items;
    }
}
