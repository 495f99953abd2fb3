package de.raltebex.android.modules.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * A realm specific {@link RecyclerView} adapter, extended for the use with
 * {@link FMTouchItemHelperCallback.TouchItemHelperViewHolder} and undo functionality.
 * This adapter allows a target recycler view item to be dismissed, when swiped. The removed
 * item can then also be restored or handled.
 * Optionally you can add an empty view, which gets shown when no data is in the adapter.
 *
 * @param <T> must be the item type
 * @param <U> must be an instance of {@link DismissViewHolder}
 * @see FMTouchItemHelperCallback
 * @see FMTouchItemHelperCallback.TouchItemHelperViewHolder
 */
public abstract class FMDismissRealmRecyclerViewAdapter<T extends RealmObject, U extends
        FMDismissRealmRecyclerViewAdapter.DismissViewHolder>
        extends RecyclerView.Adapter<U>
        implements FMTouchItemHelperCallback.TouchItemHelperAdapter,
        RealmChangeListener<RealmResults<T>> {

    private final RecyclerView mRecyclerView;
    private final View mEmptyView;
    private final FMRecyclerViewClickDismissListener<T> mRecyclerViewClickDismissListener;

    protected int mUndoPosition;
    protected T mUndoItem;
    /**
     * Pending change kind read by onChange: -1 refreshes the whole list, 1 reports a dismissed
     * item, 0 reinserts and reports a restored item.
     */
    private int mAdapterChange = -1;

    @Nullable
    private RealmResults<T> mItemList;

    //Undo Snackbar parameters
    protected Snackbar mUndoSnackbar;
    private int mTitleResId;
    private int mActionResId;
    private int mDuration;
    private View.OnClickListener mOnClickListener;


    /**
     * Creates an instance of {@link FMDismissRealmRecyclerViewAdapter}.
     *
     * @param clickListener a listener to handle click events on one of the item painted on the
     *                      target recycler view
     * @param recyclerView  the target recycler view
     * @param emptyView     view showing when no data is available
     */
    public FMDismissRealmRecyclerViewAdapter(@NonNull FMRecyclerViewClickDismissListener<T> clickListener,
                                        @NonNull RecyclerView recyclerView,
                                        @Nullable View emptyView) {
        // Starts without data, so getItemCount is 0 and the empty view shows until setData is
        // called.
        this(null, clickListener, recyclerView, emptyView);
    }

    /**
     * Creates an instance of {@link FMDismissRealmRecyclerViewAdapter} with data.
     *
     * @param itemList      the data
     * @param clickListener a listener to handle click events on one of the item painted on the target recycler view
     * @param recyclerView  the target recycler view
     * @param emptyView     view showing when no data is available
     */
    public FMDismissRealmRecyclerViewAdapter(@Nullable RealmResults<T> itemList,
                                             @NonNull FMRecyclerViewClickDismissListener<T> clickListener,
                                             @NonNull RecyclerView recyclerView,
                                             @Nullable View emptyView) {
        mItemList = itemList;
        mRecyclerViewClickDismissListener = clickListener;
        mRecyclerView = recyclerView;
        mEmptyView = emptyView;

        // The adapter is notified by Realm itself, so delete and undoDelete only record state and
        // the view updates happen in onChange.
        if (mItemList != null) mItemList.addChangeListener(this);

        // Drag flags are 0, so only horizontal swipes in either direction are handled.
        FMTouchItemHelperCallback touchCallback = new FMTouchItemHelperCallback(0
                , ItemTouchHelper.START | ItemTouchHelper.END, this);
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);
        // Runs at construction so the recycler view is hidden right away when there is no data.
        checkEmptyView();
    }

    /**
     * Sets the data after the adapter was instantiated.
     *
     * @param itemList the data
     */
    public void setData(@NonNull RealmResults<T> itemList) {
        if (mItemList != null) {
            // Detach from the old results so their changes no longer reach this adapter.
            mItemList.removeChangeListener(this);
        }
        mItemList = itemList;
        mItemList.addChangeListener(this);
        notifyDataSetChanged();
        checkEmptyView();
    }

    @CallSuper
    @Override
    public void onBindViewHolder(U holder, final int position) {
        // Positions below the offset or past the list count belong to subclass rows and get no
        // listener set here.
        int offset = getItemListOffset();
        int count = getItemListCount() + offset;

        // Only positions backed by the item list get a click listener
        if (position >= offset && position < count) {
            final T item = getItem(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRecyclerViewClickDismissListener.onRecyclerViewItemClicked(item);
                }
            });
        }
    }

    @CallSuper
    @Override
    public void onItemDismiss(int position) {
        executeDismissAction(position);
    }

    /**
     * This can be overwritten to provide another dismiss action than deleting
     */
    protected void executeDismissAction(int position) {
        // delete only records position and item; the row disappears when Realm reports the change.
        delete(position);
        showUndoSnackbar();
    }

    /**
     * This can be overwritten to provide another undo snackbar behavior
     */
    protected void showUndoSnackbar() {
        // initUndoSnackbar must have been called before the first dismissal, since the title,
        // action and duration come from its fields.
        mUndoSnackbar = Snackbar.make(mRecyclerView
                , mTitleResId, mDuration)
                .setAction(mActionResId, mOnClickListener);
        mUndoSnackbar.show();
    }

    @Override
    public void onChange(RealmResults<T> results) {
        switch (mAdapterChange) {
            // When mAdapterChange is not set, then we update the entire state
            case -1:
                notifyDataSetChanged();
                break;
            // item restored
            case 0:
                notifyItemInserted(mUndoPosition);
                // The listener receives the item before clearUndoItem nulls it.
                mRecyclerViewClickDismissListener.onRecyclerViewItemRestored(mUndoItem);
                clearUndoItem();
                break;
            // item dismissed
            case 1:
                notifyItemRemoved(mUndoPosition);
                // Only the change kind is reset; position and item are kept so a later undo can
                // reinsert at the same position.
                mAdapterChange = -1;
                mRecyclerViewClickDismissListener.onRecyclerViewItemDismiss(mUndoItem);
                break;
        }

        // Runs after every change, so the empty view follows dismissals and restores.
        checkEmptyView();
    }

    /**
     * Stores an internal state, which gets used in the {@link #onChange(RealmResults)} method to determine
     * the update state for the item on the recycler view.
     * Subclasses can override this, which makes it posible, to delay the delete action, for
     * example when an undo Snackbar method is used.
     *
     * @param position position for the to be removed item
     */
    @CallSuper
    protected void delete(int position) {
        // Must run before the Realm change fires, since getItem still has to find the item at this
        // position.
        mAdapterChange = 1;
        mUndoPosition = position;
        mUndoItem = getItem(position);
    }

    @CallSuper
    protected void undoDelete() {
        // The next onChange is then treated as a reinsertion at mUndoPosition.
        mAdapterChange = 0;
    }

    protected T getItem(int position) {
        // Adapter positions are shifted by the offset into list indexes; null when no list is set.
        return mItemList != null ? mItemList.get(position - getItemListOffset()) : null;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Indicates whether the item at the given position can be swiped.
     *
     * @param position indicates position
     * @return true, if position is swipeable
     */
    @Override
    public boolean isPositionSwipeable(int position) {
        return true;
    }

    @Override
    public boolean isViewTypeSwipeable(int viewType) {
        return true;
    }

    /**
     * Subclasses override this to put rows before the list items; with offset 1, adapter position
     * 3 maps to list index 2.
     */
    protected int getItemListOffset() {
        return 0;
    }

    protected int getItemListCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }


    /**
     * If a custom click action when pressing on the undo snackbar is needed,
     * the initUndoSnackbar(int, int, int, View.OnClickListener) method can be used.
     *
     * @param titleResId  string resource for the title
     * @param actionResId string resource for the action
     * @param duration    time in millis, how long the snackbar is visible,
     */
    public void initUndoSnackbar(@StringRes int titleResId, @StringRes int actionResId, int duration) {

        // The default action only flags the undo; the row comes back once the Realm change
        // arrives.
        initUndoSnackbar(titleResId, actionResId, duration, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undoDelete();
            }
        });
    }

    public void initUndoSnackbar(@StringRes int titleResId, @StringRes int actionResId, int duration, @NonNull View.OnClickListener onClickListener) {
        mTitleResId = titleResId;
        mActionResId = actionResId;
        mDuration = duration;
        mOnClickListener = onClickListener;

    }

    private void clearUndoItem() {
        // -1 marks that no undo is pending.
        mUndoPosition = -1;
        mUndoItem = null;
        mAdapterChange = -1;
    }

    protected void checkEmptyView() {
        int count = getItemCount();
        // INVISIBLE keeps the recycler view's space while the empty view is shown; the empty view
        // is GONE otherwise.
        mRecyclerView.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @CallSuper
    public void onStop() {
        // Meant to be called by the owner when the screen stops, so an open undo snackbar does not
        // stay visible.
        if (mUndoSnackbar != null && mUndoSnackbar.isShown()) {
            mUndoSnackbar.dismiss();
        }
    }

    /**
     * Basic {@link RecyclerView.ViewHolder} implementation, which is suitable for the usage with a
     * {@link FMDismissRealmRecyclerViewAdapter}. It gets expected, that the layout for
     * this {@link RecyclerView.ViewHolder} contains at least a container, which has a fixed
     * weight and height and only its direct child gets animated by swiping it.
     */
    public static abstract class DismissViewHolder
            extends RecyclerView.ViewHolder
            implements FMTouchItemHelperCallback.TouchItemHelperViewHolder {

        /**
         * swipeView is the caller's item view; backView is the inflated layout lying behind it.
         */
        final View swipeView;
        final View backView;

        public DismissViewHolder(@NonNull View swipeView, @LayoutRes int backViewId) {
            // itemView becomes the wrapping FrameLayout, not swipeView.
            super(wrapView(swipeView, backViewId));
            this.swipeView = swipeView;
            // Child 0 is the back layout, because wrapView adds it before the original view.
            backView = ((FrameLayout) this.swipeView.getParent()).getChildAt(0);
        }

        @Override
        public View getSwipeView() {
            return swipeView;
        }

        @CallSuper
        @Override
        public void onSwipe(float x) {
        }

        /**
         * original must already carry layout params, since their width and height size the
         * wrapper.
         */
        private static View wrapView(@NonNull View original, @LayoutRes int backViewId) {
            Context context = original.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            FrameLayout front = new FrameLayout(context);

            // Set the same viewSize as the original view
            ViewGroup.LayoutParams params = original.getLayoutParams();
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(params.width, params.height);
            front.setLayoutParams(layoutParams);

            // Inflated with the parent for layout params but not attached, so it can be added
            // first and sit below the original.
            View backLayout = inflater.inflate(backViewId, front, false);
            front.addView(backLayout);

            // Add the original view last to set it above the background
            front.addView(original);

            return front;
        }
    }
}
