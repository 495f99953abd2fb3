/*
 * Shows a list of bookmark or note annotations from Realm in a swipe-to-dismiss RecyclerView, and
 * saves swipe deletions as a tombstone flag. The owner must call setAnnotationType before any row
 * is bound, because binding picks the row text by that type and throws on any other value; the
 * same call also picks the undo snackbar message. delete and undoDelete let the base class handle
 * the row first, then write the tombstone flag on the cached undo item inside a Realm write
 * transaction, so undoing a delete restores the item by clearing the flag.
 */
package de.raltebex.android.mrt.ui.annotation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.raltebex.android.modules.helper.base.FMDateHelper;
import de.raltebex.android.modules.ui.FMDismissRealmRecyclerViewAdapter;
import de.raltebex.android.modules.ui.FMRecyclerViewClickDismissListener;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.types.MRTAnnotationType;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import io.realm.Realm;

import org.threeten.bp.format.FormatStyle;

class MRTAnnotationAdapter extends FMDismissRealmRecyclerViewAdapter<MRTAnnotation, MRTAnnotationAdapter.ViewHolder> {

    /**
     * Holds the bookmark or note type constant. It starts at 0, which onBindViewHolder rejects
     * until setAnnotationType has been called.
     */
    private int annotationType;

    /**
     * Must be the Realm that owns the listed objects, because Realm only allows changes to a
     * managed object while its own Realm is in a write transaction.
     */
    private Realm realm;

    MRTAnnotationAdapter(@NonNull RecyclerView recyclerView,
                                @Nullable View emptyView,
                                @NonNull FMRecyclerViewClickDismissListener<MRTAnnotation> clickDismissListener,
                                @NonNull Realm realm) {
        // Starts with no results; the data arrives later through setData from the fragment.
        super(null, clickDismissListener, recyclerView, emptyView);
        this.realm = realm;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annotation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MRTAnnotation annotation = getItem(position);

        // Text: 1 = bookmark, 2 = note
        switch (annotationType) {
            case MRTAnnotationType.MRT_ANNOTATION_TYPE_BOOKMARK:
                // A bookmark row shows its article's title and hides the date, so it has no
                // visible timestamp.
                holder.title.setText(annotation.getArticle().getTitle());
                holder.date.setVisibility(View.GONE);
                break;
            case MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE:
                // A note row shows the note text itself and reveals the date view.
                holder.title.setText(annotation.getText());
                holder.date.setVisibility(View.VISIBLE);
                break;
            default:
                throw new IllegalArgumentException("Unknown annotationType " + annotationType);
        }
        // The date text is set for every row, including bookmark rows whose date view is hidden.
        holder.date.setText(FMDateHelper.asLocalizedDateTimeCurrentZone(annotation.getCreationDate(), FormatStyle.SHORT));
        // The second line shows where the annotated article sits in the menu, as a display path
        // from the manager singleton.
        holder.path.setText(MRTManagerLayer.getInstance().getPathForDisplayableMenuItem(annotation.getArticle()));
    }

    /**
     * Sets the annotationType, to load correct text/pictures into views.
     *
     * @param annotationType Set annotationType (1 = bookmark, 2 = note)
     */
    void setAnnotationType(int annotationType) {
        // The type is stored before the switch, so later binds use it even when it matches no case
        // and no snackbar is set up.
        this.annotationType = annotationType;
        switch (annotationType) {
            case MRTAnnotationType.MRT_ANNOTATION_TYPE_BOOKMARK:
                initUndoSnackbar(
                        R.string.snackbar_annotation_deleted_message_for_bookmarks,
                        R.string.action_undo_delete,
                        Snackbar.LENGTH_LONG);
                break;
            case MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE:
                initUndoSnackbar(
                        R.string.snackbar_annotation_deleted_message_for_notes,
                        R.string.action_undo_delete,
                        Snackbar.LENGTH_LONG);
                break;
            default:
                // Do nothing
                break;
        }
    }

    @Override
    protected void delete(int position) {
        super.delete(position);

        // Runs after the base delete, so the item that was just cached in mUndoItem is the one
        // flagged.
        setTombstone(true);
    }

    @Override
    protected void undoDelete() {
        super.undoDelete();

        // Clears the flag on the cached item, so the restored row is no longer marked as deleted.
        setTombstone(false);
    }

    private void setTombstone(boolean isTombstoned) {
        // If no item is in undo cache, we are currently not deleting anything.
        // Note: mUndoItem is cache for deleted items.
        if (mUndoItem == null || !mUndoItem.isValid()) return;

        // Realm permits changes to a managed object only inside a write transaction, so the flag
        // is written between begin and commit.
        realm.beginTransaction();            // Begin write transaction.
        mUndoItem.setTombstoned(isTombstoned);
        realm.commitTransaction();
    }

    /**
     * View holder matching {@link MRTAnnotation} entities with dismissible xml layout.
     */
    static final class ViewHolder extends FMDismissRealmRecyclerViewAdapter.DismissViewHolder {

        final TextView title;
        final TextView path;
        final TextView date;

        private final ImageView leftIcon;
        private final ImageView rightIcon;

        ViewHolder(View itemView) {
            // The second argument is the layout of the leave-behind view that appears under the
            // row while it is swiped.
            super(itemView, R.layout.list_item__leave_behind_view_rect);
            title = (TextView) itemView.findViewById(R.id.title);
            path = (TextView) itemView.findViewById(R.id.path);
            date = (TextView) itemView.findViewById(R.id.date);

            leftIcon = (ImageView) itemView.findViewById(R.id.list_item__leave_behind__left_icon);
            rightIcon = (ImageView) itemView.findViewById(R.id.list_item__leave_behind__right_icon);
        }

        @Override
        public void onSwipe(float direction) {
            super.onSwipe(direction);

            // Exactly one icon is visible. A positive direction shows the left icon, and zero or a
            // negative direction shows the right one; for direction 0, !(0 > 0) is true, so the
            // right icon appears.
            leftIcon.setVisibility(direction > 0 ? View.VISIBLE : View.INVISIBLE);
            rightIcon.setVisibility(!(direction > 0) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
