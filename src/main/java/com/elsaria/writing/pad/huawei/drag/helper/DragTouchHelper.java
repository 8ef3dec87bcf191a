/*
 * Runs a drag of an item across an outer RecyclerView whose rows are or contain their own
 * RecyclerView. startDrag shows a floating snapshot of the item. onTouchEvent must receive every
 * touch event, including those before the drag; it moves the snapshot, finds the inner list and
 * row under the finger, auto-scrolls and ends the drag on up, cancel or outside. Shared fields
 * track the outer row of the current inner list (targetPosition), that list (targetRecycler) and
 * the dragged item's current index (fromPosition). Whether to drag, where to swap, how far to
 * scroll and what happens at the end are all decided by a BaseItemDragListener callback.
 */
package com.elsaria.writing.pad.huawei.drag.helper;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.drag.listener.BaseItemDragListener;

public class DragTouchHelper {

    /*============================================= 变量参数 ==========================================*/

    //触摸点X 坐标轴和Y坐标轴
    private float rawX, rawY;
    //是否拖动正在开启中
    private boolean dragging;

    //当前拖拽项目所在的列表
    private RecyclerView recyclerView;
    //当前位置的控件位置
    private int fromPosition = -1;
    //当前项目高度
    private int itemHeight;

    //目标列表
    private RecyclerView targetRecycler;
    //移动到哪个位置了
    private int targetPosition = -1;
    //悬浮控件生成呈递处理器
    private DragFloatWindow floatHelper;

    //默认拖拽回调
    private BaseItemDragListener callback = new DefaultDragCallback();


    //============================================= 开始拖拽 =============================================//

    public DragTouchHelper(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.floatHelper = new DragFloatWindow();
    }


    /**
     * 开始拖拽控件
     *
     * @param holder 正在拖拽的控件holder
     */
    public void startDrag(@NonNull BaseViewHolder holder) {
        View itemView = holder.itemView;
        // This position becomes fromPosition only if canDrag allows the drag.
        int startPosition = holder.getItemPosition();

        // onPreStart runs even when canDrag then refuses the drag.
        callback.onPreStart(holder);

        //view 是否允许拖拽
        if (!callback.canDrag(itemView, startPosition)) {
            return;
        }

        //拖拽开启
        dragging = true;

        //重置目标列表和位置
        reset();

        //当前拖拽位置
        fromPosition = startPosition;

        // reset has cleared targetRecycler, so auto-scroll waits until a list is entered, and
        // targetPosition -1 makes the first hit count as entering a list.
        callback.onPreDrag();    //drag start

        // rawX and rawY come from the last event passed to onTouchEvent, which keeps the finger's
        // offset inside the snapshot; if no event has arrived yet, both are 0.
        floatHelper.show(itemView, rawX, rawY, callback.getScale());

        callback.onDragView(floatHelper.getView());

        //项目高度+上下空白
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Includes vertical margins; scrollToTarget uses it to place the dragged row when moving
        // downward.
        itemHeight = itemView.getHeight() + params.topMargin + params.bottomMargin;
    }


    private void reset() {
        targetPosition = -1;
        targetRecycler = null;
    }

    //============================================= UI监听 =============================================//
    public void setCallback(@NonNull BaseItemDragListener callback) {
        this.callback = callback;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {

        rawX = event.getRawX();
        rawY = event.getRawY();

        // Coordinates are recorded before this check so that startDrag, called between events,
        // knows where the finger is.
        if (!dragging) {
            return false;
        }

        floatHelper.move((int) rawX, (int) rawY);

        //更新拖拽触摸 目标 菜单

        updateDragTarget(rawX, rawY);

        //自动滚动
        autoScroll();

        // The move and target update above still run on the final event, so a last swap can happen
        // before onDragEnd.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL
                || event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            endDrag();
        }

        return true;
    }

    private void autoScroll() {
        // The scroller reads targetRecycler, so it runs only once a list has been entered.
        if (targetRecycler != null) {
            // Removing pending callbacks first keeps a single scroll loop running, even though
            // every touch event starts one.
            targetRecycler.removeCallbacks(autoScroller);
            autoScroller.run();
            targetRecycler.invalidate();
        }
    }

    /**
     * 结束拖拽
     */
    private void endDrag() {
        if (dragging) {
            // If no list was ever entered, the callback gets a null list and position -1.
            callback.onDragEnd(targetRecycler, targetPosition, fromPosition);    //end drag
            floatHelper.hide();
        }
        dragging = false;
    }


    //============================================= 自动滚动 =============================================//
    //自动滚动对象
    private final Runnable autoScroller = new Runnable() {
        @Override
        public void run() {
            float[] coords = toRecyclerCoords(recyclerView, rawX, rawY);
            float[] coords2 = toRecyclerCoords(targetRecycler, rawX, rawY);

            //自动滚动
            boolean scrolled = scrollRecycler(recyclerView, (int) coords[0], (int) coords[1]);
            boolean scrolled2 = scrollRecycler(targetRecycler, (int) coords2[0], (int) coords2[1]);
            // While either list actually moved, the target is recomputed for the content now under
            // the finger and the runnable re-posts itself for the next frame, so scrolling goes on
            // while the finger rests near an edge; the loop stops once both scroll amounts are 0.
            if (dragging && (scrolled || scrolled2)) {
                updateDragTarget(rawX, rawY);
                targetRecycler.removeCallbacks(autoScroller);

                ViewCompat.postOnAnimation(targetRecycler, this);
            }
        }
    };

    private int checkPosition(View targetView, float y, int tPos, int pos) {
        int itemPos = getAdapterPosition(targetView);
        if (itemPos == -1) {
            return itemPos;
        }

        // Trying to be smooth
        if (itemPos == fromPosition && tPos == pos) {
            // Hovering over the dragged item's own slot in the same outer row gives -1, so no swap
            // starts there.
            return -1;
        }

        return itemPos;
    }

    private boolean shouldSwap(View targetView, int from, int to, float y) {
        if (targetView == null
                || from == -1
                || to == -1
                || from == to) {
            return false;
        }

        // The swap line sits at the threshold fraction of the child's height. Top 200, height 80
        // and threshold 0.5 give 240, so moving up from 5 to 3 swaps once y is below 240, and
        // moving down swaps once y is above it.
        int compareLoc = (int) (targetView.getTop() + targetView.getHeight() * callback.getThreshold());

        if (from > to) {
            // 向上移动，当Y 小于当前坐标中线的轴 交换
            return y < compareLoc;
        }

        // 向下移动，当Y大于当前坐标中线的轴 交换
        return y > compareLoc;
    }

    private void scrollToTarget(RecyclerView recyclerView, View view, int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The offset scroll applies only to layout managers implementing
        // ItemTouchHelper.ViewDropHandler, which are then used as LinearLayoutManager.
        if (manager instanceof ItemTouchHelper.ViewDropHandler) {
            OrientationHelper orientationHelper = OrientationHelper
                    .createVerticalHelper(manager);
            int top = orientationHelper.getDecoratedStart(view);
            int bottom = orientationHelper.getDecoratedEnd(view);

            // Moving down aligns the dragged row's bottom with the target's bottom: top 300,
            // bottom 380 and itemHeight 90 give offset 290. Moving up aligns it with the target's
            // top.
            int offset = fromPosition <= position ? bottom - itemHeight : top;

            LinearLayoutManager lm = (LinearLayoutManager) manager;
            lm.scrollToPositionWithOffset(position, offset);
        }

        // When either end is position 0, the list goes back to the start so the first row stays
        // fully visible.
        if (fromPosition == 0 || position == 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    //============================================= 辅助 =============================================//

    private boolean isValidMove(int tPos, int pos) {
        return tPos != pos && tPos != -1 && pos != -1;
    }

    private float[] toRecyclerCoords(RecyclerView recyclerView, float x, float y) {
        float[] coords = new float[2];
        int[] loc = new int[2];
        recyclerView.getLocationOnScreen(loc);

        // Screen coordinates become list coordinates and are then divided by the callback scale:
        // screen y 500, list top 100 and scale 0.5 give 800.
        coords[0] = x - loc[0];
        coords[1] = y - loc[1];

        // Correct for scale
        coords[0] /= callback.getScale();
        coords[1] /= callback.getScale();

        // Correct for the padding first
        int top = recyclerView.getPaddingTop();
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();

        // Then check if over the scrolling area
        coords[1] = Math.min(Math.max(coords[1], top), bottom);

        return coords;
    }

    private int findTargetPosition(RecyclerView target, View targetView, int tPos, float x, float y) {
        int pos = tPos;

        // An empty inner list with no row under the finger gives 0. Otherwise, being past the
        // child's threshold line means dropping after it, so tPos 4 becomes 5.
        if (tPos == -1 && target.getAdapter().getItemCount() == 0) {
            pos = 0;
        } else if (targetView != null) {
            if (targetView.getTop() + targetView.getHeight() * callback.getThreshold() < y) {
                pos = tPos + 1;
            }
        }

        return pos;
    }

    /**
     * Returns the view itself if it is a RecyclerView, else the first one found depth-first among
     * its descendants in child order.
     */
    protected RecyclerView findRecyclerView(View child) {
        if (child == null) {
            return null;
        }

        if (child instanceof RecyclerView) {
            return (RecyclerView) child;
        }

        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            int len = group.getChildCount();
            for (int i = 0; i < len; i++) {
                RecyclerView recycler = findRecyclerView(group.getChildAt(i));
                if (recycler != null) {
                    return recycler;
                }
            }
        }

        return null;
    }

    private boolean scrollRecycler(RecyclerView rv, int x, int y) {
        if (!dragging) {
            return false;
        }

        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        int scrollX = 0;
        int scrollY = 0;

        // Only axes the layout manager can scroll are asked for an amount; 0 on both means no
        // scroll and ends the auto-scroll loop.
        if (lm.canScrollHorizontally()) {
            scrollX = callback.getHorizontalScroll(rv, x, y);
        }

        if (lm.canScrollVertically()) {
            scrollY = callback.getVerticalScroll(rv, x, y);
        }

        if (scrollX != 0 || scrollY != 0) {
            rv.scrollBy(scrollX, scrollY);
        }

        return scrollX != 0 || scrollY != 0;
    }

    private int getAdapterPosition(View view) {
        if (view == null) {
            return -1;
        }

        // Null layout params or params of another type end in the catch and count as no position.
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            return ((RecyclerView.LayoutParams) layoutParams).getViewAdapterPosition();
        } catch (Exception e) {
            e.printStackTrace();

            return -1;
        }
    }


    private boolean isEnteringRecycler(int tPos, int pos) {
        // True only right after reset, when no outer row is recorded yet.
        return tPos == -1 && pos != -1;
    }

    //============================================= 更新拖拽控件控制 =============================================//
    private boolean updateDragTarget(float rawX, float rawY) {
        // The outer list is searched first; an outer row with no position, or with no RecyclerView
        // inside, ends the update with false.
        float[] coords = toRecyclerCoords(recyclerView, rawX, rawY);

        View targetView = recyclerView.findChildViewUnder(coords[0], coords[1]);
        int pos = getAdapterPosition(targetView);
        RecyclerView target = findRecyclerView(targetView);

        if (pos == -1 || target == null) {
            return false;
        }

        coords = toRecyclerCoords(target, rawX, rawY);

        float childX = coords[0];
        float childY = coords[1];
        View targetChild = target.findChildViewUnder(childX, childY);
        int tPos = checkPosition(targetChild, childY, targetPosition, pos);
        boolean enteringRecycler = isEnteringRecycler(targetPosition, pos);

        // Entering a list only records it. Moving to another outer row first maps tPos through
        // findTargetPosition; the callback may then adjust both positions and veto the move before
        // the new list, row and index are stored.
        if (enteringRecycler) {
            // Entering empty or empty space in recycler
            callback.onEnterRecycler(target, pos);
            targetPosition = pos;
            targetRecycler = target;
        } else if (isValidMove(targetPosition, pos)) {
            tPos = findTargetPosition(target, targetChild, tPos, childX, childY);
            if (tPos == -1) {
                return true;
            }

            pos = callback.getSwapPosition(targetRecycler, target, fromPosition, tPos, targetPosition, pos);
            tPos = callback.getSwapTarget(targetRecycler, target, fromPosition, tPos, targetPosition, pos);

            if (!callback.canSwap(targetRecycler, target, fromPosition, tPos, targetPosition, pos)) {
                return true;
            }

            targetPosition = pos;
            targetRecycler = target;
            fromPosition = tPos;
        }

        if (tPos == -1) {
            return true;
        }

        //交换位置
        if (shouldSwap(targetChild, fromPosition, tPos, childY)) {
            // Within the current list, the callback may shift the index and veto the swap. On
            // success the list scrolls to keep the dragged row in place, and the adjusted index
            // becomes fromPosition.
            int adjustedPos = callback.getSwapPosition(target, fromPosition, tPos, targetPosition);
            if (!callback.canSwap(target, fromPosition, adjustedPos, targetPosition)) {
                return true;
            }

            scrollToTarget(target, targetChild, adjustedPos);
            Log.e("lib_recycler", "find:" + targetPosition + "-" + pos + "======" + fromPosition + "-" + adjustedPos);
            fromPosition = adjustedPos;
        }

        return true;
    }

/*============================================= 内部默认对象声明 ==========================================*/

    static class DefaultDragCallback extends BaseItemDragListener {
    }
}
