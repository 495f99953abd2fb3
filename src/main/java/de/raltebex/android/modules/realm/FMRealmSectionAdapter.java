/*
 * Turns a list of Realm-query-backed sections into one flat RecyclerView list. Position 0 is an
 * optional row that stacks every fixed header view vertically; it is followed by each displayed,
 * non-empty section as a title row plus its items. Sections are kept sorted by their order value.
 * Every position lookup (item count, view type, data for a bind or a click) walks that sorted list
 * again and sums section view counts, so all of these lookups must agree on the same layout. Each
 * Section caches its query results until invalidated, and a Realm change listener invalidates
 * every section and refreshes the whole list. Subclasses create and bind title and content
 * holders, and clicks go to one optional listener with the resolved item, section id and position
 * in section.
 */
package de.raltebex.android.modules.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

/**
 * T is the holder type returned by onCreateTitleViewHolder and C the one returned by
 * onCreateContentViewHolder; binding itself works against the common FMViewHolder base.
 */
public abstract class FMRealmSectionAdapter<T extends FMRealmSectionAdapter.FMViewHolder, C extends FMRealmSectionAdapter.FMViewHolder> extends RecyclerView.Adapter<FMRealmSectionAdapter.FMViewHolder> {
	/**
	 * Each holder stores one of these types at creation: 0 for a data row, 1 for a section title
	 * row, and 2 for the single row holding all fixed headers.
	 */
	public static final int VIEW_TYPE_CONTENT = 0;
	public static final int VIEW_TYPE_SECTION_TITLE = 1;
	public static final int VIEW_TYPE_FIXED_HEADER = 2;

	private OnFMRealmSectionClickListener mOnItemClickListener;
	/**
	 * Realms whose changes trigger a full refresh; filled by enableAutoUpdate and emptied by
	 * disableAutoUpdate.
	 */
	private ArrayList<Realm> mRealmInstances = new ArrayList<>();
	/**
	 * All of these views share one row at position 0, so a non-empty list adds exactly one
	 * position however many views it holds.
	 */
	private ArrayList<View> mFixedHeaderList = new ArrayList<>();
	/**
	 * Kept sorted ascending by each section's order value, because every position is derived from
	 * this order.
	 */
	private ArrayList<Section<?>> mSectionArrayList = new ArrayList<>();
	/**
	 * When false, sections without an OnExecuteQueryListener keep their cached results when
	 * invalidated.
	 */
	private boolean mForceQueryExecutionOnChange = false;

	public FMRealmSectionAdapter() {
		this(false);
	}

	public FMRealmSectionAdapter(boolean forceQueryExecutionOnChange) {
		this(forceQueryExecutionOnChange, null);
	}

	public FMRealmSectionAdapter(@Nullable Realm... realms) {
		this(false, realms);
	}

	/**
	 * enableAutoUpdate can run here because mRealmChangeListener is a field initializer, which is
	 * already set before the constructor body runs, even though it is declared further down.
	 */
	public FMRealmSectionAdapter(boolean forceQueryExecutionOnChange, @Nullable Realm... realms) {
		setForceQueryExecutionOnChange(forceQueryExecutionOnChange);
		if (realms != null) {
			enableAutoUpdate(realms);
		}
	}


	/**
	 * Force query execution on every change of object.
	 *
	 * @param forceQueryExecution queries can be made lazy. If {@param forceQueryExecution} is false, queries of sections without an OnExecuteQueryListener are only executed once.
	 */
	public void setForceQueryExecutionOnChange(boolean forceQueryExecution) {
		mForceQueryExecutionOnChange = forceQueryExecution;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Re-adds the listeners to every known Realm, so Realms given earlier resume driving
		// updates after a detach removed them.
		registerRealmListener();
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		unregisterRealmListener();
	}

	/**
	 * Automatically changes any displayed Realm-object containing unchanged data if a change in the linked realm occurs.
	 *
	 * @param realmInstances instances of the Realm database that sections are linked to
	 */
	public void enableAutoUpdate(@NonNull Realm... realmInstances) {
		for (Realm realm : realmInstances) {
			this.mRealmInstances.add(realm);
		}
		registerRealmListener();
	}

	/**
	 * Unsets any changeListeners for all given realmInstances
	 */
	public void disableAutoUpdate() {
		// Listeners are removed before the list is cleared; in the other order they would stay
		// attached with no way left to reach them.
		unregisterRealmListener();
		mRealmInstances.clear();
	}

	private void registerRealmListener() {
		for (Realm instance : mRealmInstances) {
			instance.addChangeListener(mRealmChangeListener);
		}
	}

	private void unregisterRealmListener() {
		for (Realm instance : mRealmInstances) {
			instance.removeChangeListener(mRealmChangeListener);
		}
	}

	/**
	 * Any change in a watched Realm invalidates every section (subject to the force flag) and
	 * redraws the whole list, as no finer change set is worked out.
	 */
	private RealmChangeListener<Realm> mRealmChangeListener = new RealmChangeListener<Realm>() {
		@Override
		public void onChange(Realm element) {
			invalidateData();
			notifyDataSetChanged();
		}
	};

	protected void addSection(Section<?>... sections) {
		boolean addedNewSection = false;
		for (Section<?> section : sections) {
			// contains falls back to Section's inherited equals, which is identity, so only the
			// same instance counts as a duplicate; two sections sharing an id can both be added.
			if (!this.mSectionArrayList.contains(section)) {
				this.mSectionArrayList.add(section);
				addedNewSection = true;
			} else {
				Timber.d("Section with id: '%d' was already added. Not adding it again.", section.getId());
			}
		}

		if (addedNewSection) {
			// Sorting happens only when the list changed; no notify is sent here, so the view
			// shows the new sections only after a later notify.
			Collections.sort(this.mSectionArrayList);
		}
	}

	protected void removeSection(Section<?>... sections) {
		for (Section<?> section : sections) {
			// Matches by identity; sections not in the list are ignored, and nothing is notified.
			this.mSectionArrayList.remove(section);
		}
	}

	protected boolean removeSectionById(int sectionId) {
		for (int i = 0; i < this.mSectionArrayList.size(); i++) {
			if (this.mSectionArrayList.get(i).getId() == sectionId) {
				this.mSectionArrayList.remove(i);
				return true;
			}
		}
		return false;
	}

	protected void removeAllSections() {
		this.mSectionArrayList = new ArrayList<>();
	}

	void invalidateData() {
		for (int i = 0; i < this.mSectionArrayList.size(); i++) {
			// Each Section.invalidate also calls notifyDataSetChanged, so this issues one notify
			// per section.
			this.mSectionArrayList.get(i).invalidate();
		}
	}

	@Override
	public int getItemCount() {
		int size = 0;
		if (mSectionArrayList != null) {
			for (int i = 0; i < mSectionArrayList.size(); i++) {
				if (mSectionArrayList.get(i).isDisplayed()) {
					// A section with no matching rows has a view count of 0, so it takes no
					// positions even when displayed.
					size += mSectionArrayList.get(i).getSectionViewCount();
				}
			}
		}
		size += (mFixedHeaderList != null && mFixedHeaderList.size() > 0) ? 1 : 0;
		return size;
	}

	public void updateIsSectionDisplayed() {
		for (int i = 0; i < mSectionArrayList.size(); i++) {
			// isSectionDisplayed is the subclass hook, and its default returns true for every
			// section.
			mSectionArrayList.get(i).setDisplayed(isSectionDisplayed(mSectionArrayList.get(i)));
		}
		notifyDataSetChanged();
	}


	public void updateDataSet() {
		invalidateData();
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// If 0 is inquired and there is a fixed header we need to return the type for this view.
		if (position == 0 && (mFixedHeaderList != null && mFixedHeaderList.size() > 0)) {
			return VIEW_TYPE_FIXED_HEADER;
		}

		// Now get actual position for the item and ignore the first optional one, if it was taken into account above.
		int viewCount = (mFixedHeaderList != null && mFixedHeaderList.size() > 0) ? 1 : 0;
		// Example with a header, section A of 3 items (4 views) and section B of 2 items (3
		// views): 0 is the header, 1 is A's title, 2–4 are A's items, 5 is B's title and 6–7 are
		// B's items. For position 5, viewCount goes 1, then 5 (not above 5), then 8; since 8 - 3 =
		// 5, position 5 is a title.
		for (int i = 0; i < mSectionArrayList.size(); i++) {
			if (mSectionArrayList.get(i).isDisplayed()) {
				viewCount += mSectionArrayList.get(i).getSectionViewCount();
				if (viewCount > position) {
					if (viewCount - mSectionArrayList.get(i).getSectionViewCount() == position) {
						return VIEW_TYPE_SECTION_TITLE;
					} else {
						return VIEW_TYPE_CONTENT;
					}
				}
			}
		}
		// Reached for positions at or past getItemCount, or when sections changed without a
		// matching notify.
		throw new RuntimeException("Item is in no section");
	}

	@Override
	public FMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		FMViewHolder viewHolder;

		switch (viewType) {
			case VIEW_TYPE_CONTENT:
				// The subclass hook creates the holder, and the type is stamped on it so
				// onBindViewHolder can switch on it without walking the sections again.
				viewHolder = onCreateContentViewHolder(parent);
				viewHolder.setViewType(VIEW_TYPE_CONTENT);
				break;
			case VIEW_TYPE_SECTION_TITLE:
				viewHolder = onCreateTitleViewHolder(parent);
				viewHolder.setViewType(VIEW_TYPE_SECTION_TITLE);
				break;
			case VIEW_TYPE_FIXED_HEADER:
				// The header row is a fresh vertical LinearLayout that is filled at bind time.
				LinearLayout linearLayout = new LinearLayout(parent.getContext());
				viewHolder = new FMFixedHeaderViewHolder(linearLayout);
				viewHolder.setViewType(viewType);
				break;
			default:
				throw new IllegalArgumentException("Unknown viewType: '" + viewType + "'");
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final FMViewHolder holder, int listPosition) {
		switch (holder.getViewType()) {
			case VIEW_TYPE_CONTENT:
				// The click handler reads getAdapterPosition when clicked instead of capturing
				// listPosition, so it resolves the item at the holder's current position.
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mOnItemClickListener != null) {
							Info<?> info = getDataForItem(holder.getAdapterPosition());
							mOnItemClickListener.onItemClicked(holder.itemView, info.getDataItem(), info.getSection().getId(), info.getPosInSection());
						}
					}
				});

				Info<?> info = getDataForItem(listPosition);
				onBindContentViewHolder(holder, info.getDataItem(), info.getSection(), info.getPosInSection());
				break;
			case VIEW_TYPE_SECTION_TITLE:
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mOnItemClickListener != null) {
							Section<?> section = getDataForItem(holder.getAdapterPosition()).getSection();
							mOnItemClickListener.onTitleClicked(holder.itemView, section.getTitle().getText(), section.getId());
						}
					}
				});

				Info<?> titleInfo = getDataForItem(listPosition);
				onBindTitleViewHolder(holder, titleInfo.getSection().getTitle().getText(), titleInfo.getSection());
				break;
			case VIEW_TYPE_FIXED_HEADER:
				FMFixedHeaderViewHolder fmFixedHeaderViewHolder = (FMFixedHeaderViewHolder) holder;
				// Call this method to make changes to header view if needed.
				mFixedHeaderList = onBindFixedHeaderViewHolder(fmFixedHeaderViewHolder.getContainerLayout(), mFixedHeaderList);

				// Emptying the container first keeps a rebind of the header row from adding the
				// same views twice.
				fmFixedHeaderViewHolder.getContainerLayout().removeAllViews();
				for (View fixedView : mFixedHeaderList) {
					fmFixedHeaderViewHolder.getContainerLayout().addView(fixedView);
					if (mOnItemClickListener != null) {
						fixedView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The index is looked up at click time, so it follows the list
								// most recently returned by onBindFixedHeaderViewHolder.
								mOnItemClickListener.onFixedHeaderClicked(view, mFixedHeaderList.indexOf(view));
							}
						});
					}
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown viewType: '" + holder.getViewType() + "'");

		}
	}

	protected Info<?> getDataForItem(int position) {
		// Walks the sections the same way getItemViewType does: a position equal to the running
		// count is the section's title and gets an Info with position -1, and later positions
		// within the section map to position - (viewCount + 1).
		int viewCount = (mFixedHeaderList != null && mFixedHeaderList.size() > 0) ? 1 : 0;
		for (int i = 0; i < mSectionArrayList.size(); i++) {
			if (mSectionArrayList.get(i).isDisplayed()) {

				int sectionViewCount = mSectionArrayList.get(i).getSectionViewCount();
				// If position is the first position inside the section.
				if (position == viewCount) {
					return new Info<>(mSectionArrayList.get(i));
				} else if (position < viewCount + sectionViewCount) {
					// Example: with a header, section A starts at viewCount 1, so list position 3
					// gives item index 3 - 2 = 1 of section A.
					return new Info<>(position - (viewCount + 1), mSectionArrayList.get(i));
				}
				viewCount += sectionViewCount;
			}
		}
		throw new RuntimeException("No Data found for this view");
	}

	/**
	 * Returns the absolute position of the section's title row; a hidden or unknown section ends
	 * in the exception, and empty sections add no positions along the way.
	 */
	private int getSectionPosition(int sectionId) {
		int sectionCount = (mFixedHeaderList != null && mFixedHeaderList.size() > 0) ? 1 : 0;
		for (int i = 0; i < mSectionArrayList.size(); i++) {
			if (mSectionArrayList.get(i).isDisplayed()) {
				if (mSectionArrayList.get(i).getId() == sectionId) {
					return sectionCount;
				} else {
					sectionCount += mSectionArrayList.get(i).getSectionViewCount();
				}
			}
		}
		throw new RuntimeException("Theres no section for sectionId: '" + sectionId + "'");
	}

	private Section<?> getSectionFromPosition(int position) {
		// Returns the section whose view range contains the position, using the same running sum
		// as getItemViewType.
		int realPosition = (mFixedHeaderList != null && mFixedHeaderList.size() > 0) ? 1 : 0;
		for (int i = 0; i < mSectionArrayList.size(); i++) {
			if (mSectionArrayList.get(i).isDisplayed()) {
				realPosition += mSectionArrayList.get(i).getSectionViewCount();
				if (realPosition > position) {
					return mSectionArrayList.get(i);
				}
			}
		}
		throw new RuntimeException("The position: '" + position + "' doesn't belong to a section");
	}


	public FMRealmSectionAdapter addFixedHeaderView(View header) {
		// Appends at the end without notifying the adapter.
		mFixedHeaderList.add(mFixedHeaderList.size(), header);
		return this;
	}

	public FMRealmSectionAdapter removeFixedHeaderView(int headerPosition) {
		// Out-of-range positions are silently ignored.
		if (headerPosition >= 0 && headerPosition < mFixedHeaderList.size()) {
			mFixedHeaderList.remove(headerPosition);
			Log.d(null, "Removed header: '" + headerPosition + "'");
		}
		return this;
	}

	public View getFixedHeaderView(int headerPosition) {
		// Unlike the remove and update methods, this throws for an out-of-range index.
		return mFixedHeaderList.get(headerPosition);
	}

	public FMRealmSectionAdapter updateFixedHeaderView(View header, int headerPosition) {
		if (headerPosition < mFixedHeaderList.size() && headerPosition >= 0) {
			mFixedHeaderList.remove(headerPosition);
			mFixedHeaderList.add(headerPosition, header);
			// Position 0 is the single row holding all fixed headers, so that one row is rebound.
			notifyItemChanged(0);
		}
		return this;
	}

	/**
	 * Removes only the first section with this id, reports nothing, and does not notify.
	 */
	public void removeSection(int sectionId) {
		for (int i = 0; i < mSectionArrayList.size(); i++) {
			if (sectionId == mSectionArrayList.get(i).getId()) {
				mSectionArrayList.remove(i);
				return;
			}
		}
	}

	/**
	 * Listener for generic click events on content as well as titles.
	 */
	public interface OnFMRealmSectionClickListener {
		<O extends RealmObject> void onItemClicked(View view, O dataItem, int sectionId, int posInSection);

		void onTitleClicked(View view, String title, int sectionId);

		void onFixedHeaderClicked(View view, int fixedHeaderPosition);
	}

	public void setOnFmRecyclerClickListener(OnFMRealmSectionClickListener listener) {
		mOnItemClickListener = listener;
	}


	/**
	 * Override to hide sections; it is consulted only by updateIsSectionDisplayed, not on every
	 * layout pass.
	 */
	public boolean isSectionDisplayed(Section<?> section) {
		return true;
	}

	/**
	 * @param posInSection position in section enabling row-based color alternation
	 */
	public abstract <H extends FMViewHolder, O extends RealmObject> void onBindContentViewHolder(H holder, O dataItem, Section<O> section, int posInSection);


	public abstract T onCreateTitleViewHolder(ViewGroup parent);

	public abstract C onCreateContentViewHolder(ViewGroup parent);

	/**
	 * Hook that may change the header views; the list it returns replaces the adapter's header
	 * list and is what the row displays.
	 */
	public ArrayList<View> onBindFixedHeaderViewHolder(LinearLayout linearLayout, ArrayList<View> fixedHeaderList) {
		return fixedHeaderList;
	}

	public abstract <H extends FMViewHolder, O extends RealmObject> void onBindTitleViewHolder(H holder, String title, Section<O> section);


	/**
	 * mData and mDataCount cache the last query result, and mIsDataValid says whether they may be
	 * reused.
	 */
	public class Section<Q extends RealmObject> implements Comparable<Section> {
		private final RealmQuery<Q> mQuery;
		private final FMRealmSectionAdapter<T, C>.Title mTitle;
		private boolean mIsDisplayed;
		private int mId;
		private int mOrder;
		private OnExecuteQueryListener mOnExecuteQueryListener;

		private RealmResults<Q> mData = null;
		private boolean mIsDataValid = false;
		private int mDataCount = 0;

		public Section(@NonNull RealmQuery<Q> query, int id, int order, @NonNull String titleText) {
			this(query, id, order, titleText, null);
		}

		public Section(@NonNull RealmQuery<Q> query, int id, int order, @NonNull String titleText, @Nullable OnExecuteQueryListener onExecuteQueryListener) {
			// A new section is displayed until updateIsSectionDisplayed decides otherwise.
			this.mIsDisplayed = true;
			this.mQuery = query;
			this.mId = id;
			this.mTitle = new Title(titleText, this);
			this.mOrder = order;

			mOnExecuteQueryListener = onExecuteQueryListener;
		}

		public Section<Q> setOnExecuteQueryListener(OnExecuteQueryListener onExecuteQueryListener) {
			mOnExecuteQueryListener = onExecuteQueryListener;
			// Cleared explicitly because invalidate alone would keep the cache when the new
			// listener is null and forced execution is off.
			mIsDataValid = false;
			invalidate();
			return this;
		}

		public void setOrder(int order) {
			this.mOrder = order;
		}

		public int getOrder() {
			return mOrder;
		}

		private Title getTitle() {
			return mTitle;
		}

		public String getTitleString() {
			return mTitle.getText();
		}

		public RealmQuery<Q> getQuery() {
			return mQuery;
		}

		public int getId() {
			return mId;
		}

		public boolean isDisplayed() {
			return mIsDisplayed;
		}

		private void setDisplayed(boolean isDisplayed) {
			this.mIsDisplayed = isDisplayed;
		}

		public int getSectionViewCount() {
			// Example: 3 matching rows give 4 views (title plus rows), while 0 rows give 0, so the
			// title is hidden too.
			int dataSize = getSectionDataCount();
			if (dataSize > 0) {
				// Section returns count of data items plus title
				return dataSize + 1;
			} else {
				return 0;
			}
		}

		public int getSectionDataCount() {
			// With a listener, the count has to come from the listener's results, which may differ
			// from the raw query; without one, the query is counted anew on each call, independent
			// of the cached results.
			if (mOnExecuteQueryListener != null) {
				// Update data and data count in the same method call.
				getSectionData();
				return mDataCount;
			} else {
				return (int) mQuery.count();
			}
		}

		public RealmResults<Q> getSectionData() {
			// Results are fetched again only after invalidation, and a listener lets the caller
			// run the query its own way.
			if (!mIsDataValid) {
				if (mOnExecuteQueryListener != null) {
					mData = mOnExecuteQueryListener.onExecuteQuery(mQuery);
				} else {
					mData = mQuery.findAll();
				}
				mDataCount = mData.size();
				mIsDataValid = true;
			}

			return mData;
		}

		public Q getSectionDataItem(int index) {
			return getSectionData().get(index);
		}

		public void invalidate() {
			// Without forced execution or a listener, the cached findAll results are kept, while
			// the count still comes from a fresh query.
			if (mForceQueryExecutionOnChange || mOnExecuteQueryListener != null) {
				mIsDataValid = false;
			}
			notifyDataSetChanged();
		}

		@Override
		public int compareTo(@NonNull Section o) {
			// Ascending by order; equal orders compare as equal, and because Collections.sort is
			// stable, such sections keep their insertion order.
			return mOrder - o.getOrder();
		}
	}

	/**
	 * The returned results supply both the section's items and its count.
	 */
	public static interface OnExecuteQueryListener {
		@NonNull
		<T extends RealmObject> RealmResults<T> onExecuteQuery(RealmQuery<T> realmQuery);
	}

	private class Title {
		private String mText;
		private final Section mTitleSection;

		public Title(String text, Section titleSection) {
			this.mText = text;
			this.mTitleSection = titleSection;
		}

		public String getText() {
			return mText;
		}

		public int getTitleSectionId() {
			return mTitleSection.getId();
		}

		public Section getTitleSection() {
			return mTitleSection;
		}

		public void changeText(String text) {
			this.mText = text;
			// getAbsoluteTitlePosition throws if the section is hidden or not in the adapter.
			notifyItemChanged(getAbsoluteTitlePosition());

		}

		public int getAbsoluteTitlePosition() {
			return getSectionPosition(getTitleSectionId());
		}
	}

	/**
	 * @param <S> datatype of the Section
	 */
	private final class Info<S extends RealmObject> {
		/**
		 * -1 marks the section title row; 0 or more is the item's index within the section.
		 */
		private final int mPos;
		private final Section<S> mSection;

		public Info(Section<S> section) {
			this.mPos = -1;
			this.mSection = section;
		}

		public Info(int pos, Section<S> section) {
			this.mPos = pos;
			this.mSection = section;
		}

		public boolean isHeaderView() {
			return mPos < 0;
		}

		public int getPosInSection() {
			return mPos;
		}

		public Section getSection() {
			return mSection;
		}

		@Nullable
		public S getDataItem() {
			// Title rows have no data item, so null is returned instead of indexing with -1.
			if (!isHeaderView()) {
				return mSection.getSectionDataItem(mPos);
			} else {
				return null;
			}
		}
	}

	public abstract static class FMViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Set once in onCreateViewHolder and read in onBindViewHolder.
		 */
		private int mViewType;

		public FMViewHolder(View itemView) {
			super(itemView);
		}

		public int getViewType() {
			return mViewType;
		}

		public FMViewHolder setViewType(int viewType) {
			mViewType = viewType;
			return this;
		}
	}

	public static class FMFixedHeaderViewHolder extends FMViewHolder {

		private LinearLayout mLinearLayout;

		public FMFixedHeaderViewHolder(LinearLayout linearLayout) {
			super(linearLayout);
			this.mLinearLayout = linearLayout;
			// Stacks the header views vertically at the full parent width, with a height that
			// wraps its content.
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);
			mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		public LinearLayout getContainerLayout() {
			return mLinearLayout;
		}
	}
}
