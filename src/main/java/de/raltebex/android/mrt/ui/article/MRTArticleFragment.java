/*
 * Renders one article and turns taps into presenter calls. The presenter can arrive before or
 * after the view exists. setPresenter attaches at once when the view is already up; otherwise
 * onViewCreated restores saved state and then attaches. showArticle is the presenter's entry
 * point: it sets the note and bookmark controls, the title and which sections are visible, and
 * then rebuilds the paragraph views. When the long-version button is removed, the examples button
 * takes over its label and its taps go to the long version.
 */
package de.raltebex.android.mrt.ui.article;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.raltebex.android.modules.helper.base.FMExceptionHelper;
import de.raltebex.android.modules.helper.base.FMViewHelper;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.types.MRTFormattedTextType;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.article.MRTArticleContract.ViewState;
import de.raltebex.android.mrt.ui.util.Print;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;
import java.util.Locale;

public class MRTArticleFragment extends Fragment implements MRTArticleContract.View,
        MRTParagraphShortView.OnLoadingFinishedListener, MRTExampleGroupAdapter.OnItemClickListener,
        MRTParagraphShortView.OnReferenceClickedListener {

    @BindView(R.id.note_wrapper)
    LinearLayout noteWrapper;

    @BindView(R.id.note)
    TextView noteView;

    @BindView(R.id.paragraph_container)
    LinearLayout paragraphContainer;

    @BindView(R.id.article_title)
    TextView articleTitle;

    @BindView(R.id.control_bookmark)
    ImageView bookmarkControl;

    @BindView(R.id.control_share)
    ImageView shareControl;

    @BindView(R.id.control_note)
    ImageView noteControl;

    @BindView(R.id.long_version)
    RadioButton longVersionButton;

    @BindView(R.id.examples)
    RadioButton examplesButton;

    @BindView(R.id.examples_recyclerView)
    RecyclerView examplesRecyclerView;

    @BindView(R.id.version_controls)
    SegmentedGroup versionControls;

    @BindView(R.id.article_root)
    NestedScrollView rootView;

    @BindView(R.id.ll_subscription)
    LinearLayout subscriptionLayout;

    /**
     * Built in onCreateView with this fragment as its item click listener, and refilled with every
     * article in showArticle.
     */
    private MRTExampleGroupAdapter exampleGroupAdapter;

    /**
     * Null until setPresenter is called, and the lifecycle callbacks skip their presenter calls
     * while it is null.
     */
    private MRTArticleContract.Presenter presenter;

    public static MRTArticleFragment newInstance() {
        return new MRTArticleFragment();
    }

    /**
     * ButterKnife wires all six ids to this one method, and the switch dispatches on the id of the
     * tapped view.
     */
    @OnClick({R.id.control_bookmark, R.id.control_share, R.id.control_note,
            R.id.edit_note, R.id.long_version, R.id.examples})
    public void onClick(View view) {
        switch( view.getId() ) {
            case R.id.control_bookmark:
                presenter.bookmarkClicked();
                break;
            case R.id.control_note:
                presenter.createNoteClicked();
                break;
            case R.id.edit_note:
                presenter.editNoteClicked();
                break;
            case R.id.long_version:
                presenter.longVersionClicked();
                break;
            case R.id.control_share:
                presenter.shareClicked();
                break;
            // After removeLongVersionButton the examples button carries the long-version label, so a
            // matching label means it now stands in for the long version.
            case R.id.examples:
                // longVersionButton still points at the removed button, so its label can still be
                // read for this comparison.
                if( ((RadioButton) view).getText().equals(longVersionButton.getText())) {
                    presenter.longVersionClicked();
                } else {
                    presenter.examplesClicked();
                }
                break;
        }
    }

    @Override
    public void setPresenter(@NonNull MRTArticleContract.Presenter presenter) {
        this.presenter = presenter;

        // getView is null before onCreateView, and in that case onViewCreated performs the attach
        // later.
        if (getView() != null) {
            // Was already created
            presenter.attachView(this);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_article, container, false);
        // Binding has to happen first, because it fills in the view fields that the recycler view
        // setup below uses.
        ButterKnife.bind(this, view);

        examplesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        examplesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        exampleGroupAdapter = new MRTExampleGroupAdapter(getActivity(), this, examplesRecyclerView);
        examplesRecyclerView.setAdapter(exampleGroupAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // restoreState runs before attachView, so the presenter already holds its saved state when
        // it receives the view. On a fresh start the bundle passed here is null.
        if (presenter != null) {
            presenter.restoreState(savedInstanceState);
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != presenter) {
            // Lets the presenter write its state into the bundle that onViewCreated later passes
            // to restoreState.
            presenter.saveState(outState);
        }
    }


    @Override
    public void showArticle(@NonNull MRTArticle article, @ViewState int viewState, boolean isProVersion, boolean hasAccess) {

        // Only the first note counts. A note with empty text is treated like no note at all: the
        // add-note icon shows and the note area is hidden.
        List<MRTAnnotation> notes = article.getNotes();
        if (notes.size() > 0 && !TextUtils.isEmpty(notes.get(0).getText())) {
            showEditNote();
            noteWrapper.setVisibility(View.VISIBLE);
            noteView.setText(notes.get(0).getText());
        } else {
            showAddNote();
            noteWrapper.setVisibility(View.GONE);
            noteView.setText(null);
        }

        // Any bookmark at all puts the control into its activated, remove state.
        if (article.getBookmarks().size() > 0) {
            showRemoveBookmark();
        } else {
            showAddBookmark();
        }


        articleTitle.setText(article.getTitle());

        // examples recycler view
        final boolean shouldExamplesBeVisible = shouldExamplesBeVisible(hasAccess, isProVersion, viewState);

        // Without access, examples stay hidden whatever the view state, and the subscription
        // notice shows in their place.
        if( hasAccess) {
            FMViewHelper.setVisible(examplesRecyclerView, shouldExamplesBeVisible);
            subscriptionLayout.setVisibility(View.GONE);
        } else {
            examplesRecyclerView.setVisibility(View.GONE);
            subscriptionLayout.setVisibility(View.VISIBLE);
        }



        final boolean shouldParagraphsBeShown = shouldParagraphsBeShown(isProVersion, viewState);
        FMViewHelper.setVisible(paragraphContainer, shouldParagraphsBeShown);

        // In the pro version the segmented controls are hidden and the long-version button is
        // removed. The same removal runs when access is missing, and a second call finds no button
        // and does nothing.
        if( isProVersion ) {
            removeLongVersionButton();
            FMViewHelper.setVisible(versionControls, false);
        } else {
            FMViewHelper.setVisible(versionControls, true);
        }

        if( !hasAccess ) {
            removeLongVersionButton();
        }

        // The paragraph views of the previous article are cleared just below before new ones are
        // added, so repeated calls do not stack content.
        exampleGroupAdapter.setData(article);

        paragraphContainer.removeAllViews();

        // SHORT_ARTICLE falls through to default: no paragraphs are added and no button is
        // checked. Where removeLongVersionButton ran, the examples button stands for the long version.
        switch (viewState) {
            case ViewState.UNDEFINED:
                // UNDEFINED is handed to FMExceptionHelper.throwException with the rejected value
                // in the message.
                FMExceptionHelper.throwException(false, IllegalArgumentException.class, "Unknown viewState " + viewState);
                break;
            case ViewState.LONG_ARTICLE:
                // Pro version or missing access are exactly the cases in which
                // removeLongVersionButton ran above.
                if (isProVersion || !hasAccess) {
                    examplesButton.setChecked(true);
                } else {
                    longVersionButton.setChecked(true);
                }

                // Add pictures and text
                addParagraphViews(article, viewState);
                break;
            case ViewState.EXAMPLE:
                examplesButton.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Removes the long-version button from the segmented group and gives its label to the examples
     * button. After the first call the lookup returns null, so later calls change nothing.
     */
    private void removeLongVersionButton() {
        RadioButton buttonLongVersion = (RadioButton) versionControls.findViewById( R.id.long_version );

        if( buttonLongVersion != null ) {
            versionControls.removeView(buttonLongVersion);

            RadioButton buttonExamples = (RadioButton) versionControls.findViewById( R.id.examples );
            buttonExamples.setText( buttonLongVersion.getText() );
        }

    }

    /**
     * Adds one paragraph view per sorted paragraph, in order. Only the last view gets the
     * loading-finished listener, so it is registered once per article, and an empty list adds
     * nothing and registers no listener. Any other view state is passed to
     * FMExceptionHelper.throwException.
     */
    private void addParagraphViews(@NonNull MRTArticle article, @ViewState int viewState) {
        if (viewState == ViewState.SHORT_ARTICLE || viewState == ViewState.LONG_ARTICLE) {
            // SHORT_ARTICLE = 1; LONG_ARTICLE = 2
            List<MRTArticleParagraph> articleParagraphs = article.getArticleParagraphsSorted(viewState);
            for (int i = 0, size = articleParagraphs.size(); i < size; i++) {
                final MRTArticleParagraph articleParagraph = articleParagraphs.get(i);
                MRTParagraphShortView paragraphShortView = createParagraphShortView(articleParagraph);

                paragraphContainer.addView(paragraphShortView);

                paragraphShortView.setOnReferenceClickedListener(this);

                if (i == size -1) {
                    paragraphShortView.setOnLoadingFinishedListener(this);
                }
            }
        } else {
            FMExceptionHelper.throwException(false, IllegalArgumentException.class,
                    String.format(Locale.US, "viewState has to be either ViewState.SHORT_ARTICLE or ViewState.LONG_ARTICLE but %d was given", viewState));
        }
    }

    @NonNull
    private MRTParagraphShortView createParagraphShortView(@NonNull MRTArticleParagraph articleParagraph) {
        MRTManagerLayer layer = MRTManagerLayer.getInstance();

        String text = layer.getFormattedTextRegex(articleParagraph.getText(), MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_LINK, articleParagraph.getArticle());
        Print.log( text );

        return new MRTParagraphShortView(
                getContext(),
                text,
                articleParagraph.getArticleParagraphImagesSorted(),
                presenter);
    }

    @Override
    public void onLoadingFinished() {
    }

    /**
     * Activated marks the bookmark control as bookmarked, and the note methods below use the same
     * flag on the note control.
     */
    @Override
    public void showRemoveBookmark() {
        bookmarkControl.setActivated(true);
    }

    @Override
    public void showAddBookmark() {
        bookmarkControl.setActivated(false);
    }

    @Override
    public void showEditNote() {
        noteControl.setActivated(true);
    }

    @Override
    public void showAddNote() {
        noteControl.setActivated(false);
    }

    @Override
    public void onItemClicked(@NonNull MRTExampleGroup exampleGroup) {
        presenter.exampleGroupClicked(exampleGroup);
    }

    /**
     * Both reference callbacks pass the url to the presenter unchanged.
     */
    @Override
    public void referenceClicked(@NonNull String url) {
        presenter.referenceClicked(url);
    }

    @Override
    public void onReferenceClicked(@NonNull String url) {
        presenter.referenceClicked(url);
    }

    /**
     * The dialog can be cancelled, and its OK button only dismisses it.
     */
    @Override
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Alert");
        builder.setMessage("This section is available only in PRO version of app.");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * && binds tighter than ||, so this reads as hasAccess and (pro with LONG_ARTICLE, or
     * EXAMPLE). With access but not pro, LONG_ARTICLE gives false and EXAMPLE gives true. Without
     * access the result is always false.
     */
    private boolean shouldExamplesBeVisible(boolean hasAccess, boolean isProVersion, @ViewState int viewState) {
        return hasAccess && (isProVersion && viewState == ViewState.LONG_ARTICLE || viewState == ViewState.EXAMPLE);
    }

    /**
     * True for the short or long view state, or for any state in the pro version. For example,
     * EXAMPLE gives true in pro and false otherwise.
     */
    private boolean shouldParagraphsBeShown(boolean isProVersion, @ViewState int viewState) {
        return viewState == ViewState.SHORT_ARTICLE || viewState == ViewState.LONG_ARTICLE || isProVersion;
    }
}
