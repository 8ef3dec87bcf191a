package com.elsaria.writing.pad.huawei.drag.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsaria.writing.pad.huawei.drag.adapter.DragAdapter;
import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;

/**
 * Callback of DragTouchHelper with the default drag behaviour. The dragged item moves live: within
 * its list when the finger passes a row, and into another list when the finger enters it. The
 * lists must be backed by DragAdapters. Subclasses hook in at onDragStarted and onDragDropped.
 */
public class BaseItemDragListener {

    /**
     * Auto-scroll runs while the finger is within this fraction of a list's size from an edge.
     */
    private static final float EDGE_FRACTION = 0.1f;

    /**
     * Pixels scrolled per frame with the finger right at the edge.
     */
    private static final int MAX_SCROLL = 20;

    /**
     * The list that holds the dragged item now; null while no drag runs.
     */
    private RecyclerView current;

    private int startPosition = RecyclerView.NO_POSITION;

    public void onPreStart(BaseViewHolder holder) {
        current = (RecyclerView) holder.itemView.getParent();
        startPosition = holder.getItemPosition();
    }

    /**
     * A row without an adapter position (its list changed since the last layout) is not dragged.
     */
    public boolean canDrag(View itemView, int position) {
        return current != null && position != RecyclerView.NO_POSITION;
    }

    public void onPreDrag() {
        onDragStarted();
    }

    /**
     * Called once a drag has begun, before the item first moves.
     */
    public void onDragStarted() {
    }

    /**
     * The factor between screen distances and list distances, e.g. 0.5 while the lists are drawn
     * at half size.
     */
    public float getScale() {
        return getDragOffset();
    }

    public float getDragOffset() {
        return 1f;
    }

    /**
     * Called with the floating copy of the row that follows the finger.
     */
    public void onDragView(View floatView) {
    }

    /**
     * Where on a row, as a fraction of its height from the top, the dragged item swaps with it.
     */
    public float getThreshold() {
        return 0.5f;
    }

    public int getHorizontalScroll(View view, int x, int y) {
        int scroll = edgeScroll(x, view.getWidth());
        return view.canScrollHorizontally(scroll) ? scroll : 0;
    }

    public int getVerticalScroll(RecyclerView view, int x, int y) {
        int scroll = edgeScroll(y, view.getHeight());
        return view.canScrollVertically(scroll) ? scroll : 0;
    }

    /**
     * Called when the finger first comes over a list; the item stays where it is.
     */
    public void onEnterRecycler(RecyclerView target, int position) {
    }

    /**
     * Moving to another list: the list's position in the outer list stays as found.
     */
    public int getSwapPosition(RecyclerView from, RecyclerView to, int fromPosition, int toPosition,
                               int targetPosition, int position) {
        return position;
    }

    /**
     * Moving to another list: the item is inserted where the finger is.
     */
    public int getSwapTarget(RecyclerView from, RecyclerView to, int fromPosition, int toPosition,
                             int targetPosition, int position) {
        return toPosition;
    }

    /**
     * Moves the item from its list into the list "to" at toPosition and returns true. Returns false
     * and moves nothing when "from" does not hold the item or a list has no DragAdapter.
     */
    public boolean canSwap(RecyclerView from, RecyclerView to, int fromPosition, int toPosition,
                           int targetPosition, int position) {
        DragAdapter source = adapterOf(from);
        DragAdapter target = adapterOf(to);
        if (from != current || source == null || target == null
                || fromPosition < 0 || fromPosition >= source.getItemCount()) {
            return false;
        }
        Object item = source.getItem(fromPosition);
        source.removeItem(fromPosition);
        target.insertItem(toPosition, item);
        current = to;
        return true;
    }

    /**
     * Moving within a list: the item takes the place of the row passed.
     */
    public int getSwapPosition(RecyclerView target, int fromPosition, int toPosition, int targetPosition) {
        return toPosition;
    }

    /**
     * Moves the item within its list and returns true; returns false and moves nothing when the
     * list does not hold the item.
     */
    public boolean canSwap(RecyclerView target, int fromPosition, int toPosition, int targetPosition) {
        DragAdapter adapter = adapterOf(target);
        if (target != current || adapter == null) {
            return false;
        }
        adapter.moveItem(fromPosition, toPosition);
        return true;
    }

    /**
     * The item now lies at position in the list that holds it; that list is reported as the one
     * dropped on, whatever the finger was over last.
     */
    public void onDragEnd(RecyclerView recycler, int targetPosition, int position) {
        RecyclerView dropped = current;
        current = null;
        if (dropped != null) {
            onDragDropped(dropped, startPosition, position);
        }
    }

    /**
     * Called after a drop with the list holding the item, where the drag started and where the
     * item is now.
     */
    public void onDragDropped(RecyclerView hoverView, int fromPosition, int toPosition) {
    }

    private DragAdapter adapterOf(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() instanceof DragAdapter) {
            return (DragAdapter) recyclerView.getAdapter();
        }
        return null;
    }

    /**
     * Negative towards the start edge, positive towards the end edge, 0 in between; the speed grows
     * towards the edge. For example, size 1000 and coordinate 950 give +10.
     */
    private int edgeScroll(int coordinate, int size) {
        int edge = (int) (size * EDGE_FRACTION);
        if (edge <= 0) {
            return 0;
        }
        int inside = Math.max(0, Math.min(coordinate, size));
        if (inside < edge) {
            return -MAX_SCROLL * (edge - inside) / edge;
        }
        if (inside > size - edge) {
            return MAX_SCROLL * (inside - (size - edge)) / edge;
        }
        return 0;
    }
}
