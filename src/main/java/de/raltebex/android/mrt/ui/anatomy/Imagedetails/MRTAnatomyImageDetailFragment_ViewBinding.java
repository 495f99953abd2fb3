/*
 * Wires the image detail fragment to its layout. The constructor looks up sixteen views into the
 * fragment's fields and puts one shared click listener on eleven views, and unbind reverses both.
 * Construction comes first and unbind may run at most once: the target field doubles as the bound
 * flag, so a second unbind throws. Every one of the eleven views sends its clicks to the
 * fragment's single onClick, which receives the clicked view to tell them apart.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import de.raltebex.android.mrt.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binds the fragment's annotated fields and routes the clicks of its controls to onClick. unbind
 * undoes both.
 */
public class MRTAnatomyImageDetailFragment_ViewBinding<T extends MRTAnatomyImageDetailFragment> implements Unbinder {

    /**
     * Views whose clicks go to onClick. clickViews holds each found view at the same index as its
     * id here, so unbind can reach each one again. Several of these views are also bound to fields
     * in the constructor.
     */
    private static final int[] CLICK_IDS = {R.id.viewport_one, R.id.viewport_two, R.id.viewport_three,
            R.id.image_control_left, R.id.image_control_right, R.id.article_selected_title, R.id.control_bookmark,
            R.id.control_note, R.id.control_share, R.id.control_right, R.id.control_left};

    /**
     * The bound fragment; null once unbind has run, which is how a repeated unbind is detected.
     */
    protected T target;
    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public MRTAnatomyImageDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup searches source for the id. When the view is missing or not of the given
        // class, it fails with an exception that includes the quoted description, so a layout
        // lacking any of these views cannot be bound.
        target.viewportControls = Utils.findRequiredViewAsType(source, R.id.anatomy_viewport_controls, "field 'viewportControls'", SegmentedGroup.class);
        target.imageControls = Utils.findRequiredViewAsType(source, R.id.anatomy_image_controls, "field 'imageControls'", SegmentedGroup.class);
        target.viewportOneButton = Utils.findRequiredViewAsType(source, R.id.viewport_one, "field 'viewportOneButton'", RadioButton.class);
        target.viewportTwoButton = Utils.findRequiredViewAsType(source, R.id.viewport_two, "field 'viewportTwoButton'", RadioButton.class);
        target.viewportThreeButton = Utils.findRequiredViewAsType(source, R.id.viewport_three, "field 'viewportThreeButton'", RadioButton.class);
        target.imageControlRight = Utils.findRequiredViewAsType(source, R.id.image_control_right, "field 'imageControlRight'", RadioButton.class);
        target.imageControlLeft = Utils.findRequiredViewAsType(source, R.id.image_control_left, "field 'imageControlLeft'", RadioButton.class);
        target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
        target.anatomyMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.anatomymenu_recyclerView, "field 'anatomyMenuRecyclerView'", RecyclerView.class);
        target.articleSelectedTitle = Utils.findRequiredViewAsType(source, R.id.article_selected_title, "field 'articleSelectedTitle'", TextView.class);
        target.exampleImageContainer = Utils.findRequiredViewAsType(source, R.id.example_image_container, "field 'exampleImageContainer'", FlexboxLayout.class);
        target.bookmarkControl = Utils.findRequiredViewAsType(source, R.id.control_bookmark, "field 'bookmarkControl'", ImageView.class);
        target.noteControl = Utils.findRequiredViewAsType(source, R.id.control_note, "field 'noteControl'", ImageView.class);
        target.shareControl = Utils.findRequiredViewAsType(source, R.id.control_share, "field 'shareControl'", ImageView.class);
        target.leftControl = Utils.findRequiredViewAsType(source, R.id.control_left, "field 'leftControl'", TextView.class);
        target.rightControl = Utils.findRequiredViewAsType(source, R.id.control_right, "field 'rightControl'", TextView.class);

        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        };
        // One listener instance serves all eleven views, and its doClick passes on the view that
        // was clicked, so onClick can branch on that view's id.
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(clickListener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references into the view tree, so the views can
        // be collected once the fragment's view is gone.
        target.viewportControls = null;
        target.imageControls = null;
        target.viewportOneButton = null;
        target.viewportTwoButton = null;
        target.viewportThreeButton = null;
        target.imageControlRight = null;
        target.imageControlLeft = null;
        target.articleTitle = null;
        target.anatomyMenuRecyclerView = null;
        target.articleSelectedTitle = null;
        target.exampleImageContainer = null;
        target.bookmarkControl = null;
        target.noteControl = null;
        target.shareControl = null;
        target.leftControl = null;
        target.rightControl = null;

        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding; the array slots are cleared too, so the binding itself holds no views.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
        // Cleared last; from here on unbind throws.
        this.target = null;
    }
}
