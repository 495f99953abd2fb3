package de.raltebex.android.modules.ui;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Hands a swiped row to its adapter's onItemDismiss. Only the holder's swipe view moves, so the
 * layout behind it shows while the row is dragged.
 */
public class FMTouchItemHelperCallback extends ItemTouchHelper.SimpleCallback {

    @NonNull
    private final TouchItemHelperAdapter adapter;

    public FMTouchItemHelperCallback(int dragDirs, int swipeDirs, @NonNull TouchItemHelperAdapter adapter) {
        super(dragDirs, swipeDirs);
        this.adapter = adapter;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!adapter.isSwipeEnabled()
                || !adapter.isPositionSwipeable(viewHolder.getAdapterPosition())
                || !adapter.isViewTypeSwipeable(viewHolder.getItemViewType())) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof TouchItemHelperViewHolder) {
            TouchItemHelperViewHolder holder = (TouchItemHelperViewHolder) viewHolder;
            holder.getSwipeView().setTranslationX(dX);
            holder.onSwipe(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof TouchItemHelperViewHolder) {
            ((TouchItemHelperViewHolder) viewHolder).getSwipeView().setTranslationX(0);
        }
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * The adapter whose rows are swiped away.
     */
    public interface TouchItemHelperAdapter {

        void onItemDismiss(int position);

        boolean isSwipeEnabled();

        boolean isPositionSwipeable(int position);

        boolean isViewTypeSwipeable(int viewType);
    }

    /**
     * A row whose swipe view moves over a layout behind it.
     */
    public interface TouchItemHelperViewHolder {

        View getSwipeView();

        /**
         * @param x the swipe view's offset: positive to the right, negative to the left.
         */
        void onSwipe(float x);
    }
}
