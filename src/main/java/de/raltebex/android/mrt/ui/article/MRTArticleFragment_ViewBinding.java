/*
 * Connects MRTArticleFragment to its inflated layout. The constructor finds each required view by
 * id and stores it in the fragment's matching field. It also hooks the six clickable views to the
 * fragment's onClick through debouncing listeners. unbind reverses all of this by clearing the
 * fragment's fields and the listeners, and it may be called only once.
 */
package de.raltebex.android.mrt.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MRTArticleFragment_ViewBinding<T extends MRTArticleFragment> implements Unbinder {
    /**
     * The fragment whose fields and onClick this binding uses, which becomes null once unbind has
     * run.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from each of these views after the
     * fragment's fields are cleared.
     */
    private View bookmarkControlClick;
    private View shareControlClick;
    private View noteControlClick;
    private View longVersionClick;
    private View examplesClick;
    private View editNoteClick;

    @UiThread
    public MRTArticleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing from
        // the layout.
        target.noteWrapper = Utils.findRequiredViewAsType(source, R.id.note_wrapper, "field 'noteWrapper'", LinearLayout.class);
        target.noteView = Utils.findRequiredViewAsType(source, R.id.note, "field 'noteView'", TextView.class);
        target.paragraphContainer = Utils.findRequiredViewAsType(source, R.id.paragraph_container, "field 'paragraphContainer'", LinearLayout.class);
        target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
        // Each view that also takes clicks is looked up once and then cast, so the same view
        // serves both the field and the listener.
        View bookmarkControlView = Utils.findRequiredView(source, R.id.control_bookmark, "field 'bookmarkControl' and method 'onClick'");
        target.bookmarkControl = Utils.castView(bookmarkControlView, R.id.control_bookmark, "field 'bookmarkControl'", ImageView.class);
        bookmarkControlClick = bookmarkControlView;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap yields one onClick call.
        bookmarkControlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener forwards to the same onClick, which dispatches on the view id.
                target.onClick(clicked);
            }
        });

        View shareControlView = Utils.findRequiredView(source, R.id.control_share, "field 'shareControl' and method 'onClick'");
        target.shareControl = Utils.castView(shareControlView, R.id.control_share, "field 'shareControl'", ImageView.class);
        shareControlClick = shareControlView;
        shareControlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View noteControlView = Utils.findRequiredView(source, R.id.control_note, "field 'noteControl' and method 'onClick'");
        target.noteControl = Utils.castView(noteControlView, R.id.control_note, "field 'noteControl'", ImageView.class);
        noteControlClick = noteControlView;
        noteControlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View longVersionView = Utils.findRequiredView(source, R.id.long_version, "field 'longVersionButton' and method 'onClick'");
        target.longVersionButton = Utils.castView(longVersionView, R.id.long_version, "field 'longVersionButton'", RadioButton.class);
        longVersionClick = longVersionView;
        longVersionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View examplesView = Utils.findRequiredView(source, R.id.examples, "field 'examplesButton' and method 'onClick'");
        target.examplesButton = Utils.castView(examplesView, R.id.examples, "field 'examplesButton'", RadioButton.class);
        examplesClick = examplesView;
        examplesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // These plain views take no clicks, so each is found and cast in one step.
        target.examplesRecyclerView = Utils.findRequiredViewAsType(source, R.id.examples_recyclerView, "field 'examplesRecyclerView'", RecyclerView.class);
        target.versionControls = Utils.findRequiredViewAsType(source, R.id.version_controls, "field 'versionControls'", SegmentedGroup.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.article_root, "field 'rootView'", NestedScrollView.class);
        target.subscriptionLayout = Utils.findRequiredViewAsType(source, R.id.ll_subscription, "field 'subscriptionLayout'", LinearLayout.class);

        // edit_note has no field in the fragment and only its click is bound, so it is looked up
        // without a cast.
        View editNoteView = Utils.findRequiredView(source, R.id.edit_note, "method 'onClick'");
        editNoteClick = editNoteView;
        editNoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every bound field, so the fragment keeps no references into the destroyed layout.
        target.noteWrapper = null;
        target.noteView = null;
        target.paragraphContainer = null;
        target.articleTitle = null;
        target.bookmarkControl = null;
        target.shareControl = null;
        target.noteControl = null;
        target.longVersionButton = null;
        target.examplesButton = null;
        target.examplesRecyclerView = null;
        target.versionControls = null;
        target.rootView = null;
        target.subscriptionLayout = null;

        // Removing the listeners from the kept views means they no longer reach the fragment after
        // unbinding.
        bookmarkControlClick.setOnClickListener(null);
        bookmarkControlClick = null;
        shareControlClick.setOnClickListener(null);
        shareControlClick = null;
        noteControlClick.setOnClickListener(null);
        noteControlClick = null;
        longVersionClick.setOnClickListener(null);
        longVersionClick = null;
        examplesClick.setOnClickListener(null);
        examplesClick = null;
        editNoteClick.setOnClickListener(null);
        editNoteClick = null;

        this.target = null;
    }
}
