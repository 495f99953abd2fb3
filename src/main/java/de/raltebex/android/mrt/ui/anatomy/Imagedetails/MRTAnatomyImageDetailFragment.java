/*
 * Shows the anatomy image detail screen as a passive view: taps, swipes and lifecycle callbacks
 * are forwarded to the presenter, and the presenter pushes titles, menu data and viewport images
 * back. The presenter is attached either in setPresenter, when the view already exists, or in
 * onViewCreated after restoreState. It is detached in onDestroy. Viewport images are laid out in a
 * FlexboxLayout whose width is measured once, on the first global layout, and reused for margins
 * afterwards. A single tap on that container is mapped to the article id of the image under the
 * finger. The article dialogs create a fresh dropdown adapter each time they open, and the two
 * setArticle*Content methods fill that adapter.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import de.raltebex.android.modules.ui.FMRecyclerDividerItemDecoration;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.anatomymodels.IvMartel;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTAnatomySubArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleDropDownList;
import de.raltebex.android.mrt.data.models.MRTViewPort;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.helper.MRTExampleImageSizeHelper;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyActivity;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyImageView;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarAdapter;
import de.raltebex.android.mrt.ui.util.SwipeGestureDetector;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import timber.log.Timber;

public class MRTAnatomyImageDetailFragment extends Fragment implements MRTAnatomyImageDetailContract.View {

    @BindView(R.id.anatomy_viewport_controls)
    SegmentedGroup viewportControls;

    @BindView(R.id.anatomy_image_controls)
    SegmentedGroup imageControls;

    @BindView(R.id.viewport_one)
    RadioButton viewportOneButton;

    @BindView(R.id.viewport_two)
    RadioButton viewportTwoButton;

    @BindView(R.id.viewport_three)
    RadioButton viewportThreeButton;

    @BindView(R.id.image_control_right)
    RadioButton imageControlRight;

    @BindView(R.id.image_control_left)
    RadioButton imageControlLeft;

    @BindView(R.id.article_title)
    TextView articleTitle;

    @BindView(R.id.anatomymenu_recyclerView)
    RecyclerView anatomyMenuRecyclerView;

    @BindView(R.id.article_selected_title)
    TextView articleSelectedTitle;

    @BindView(R.id.example_image_container)
    FlexboxLayout exampleImageContainer;

    @BindView(R.id.control_bookmark)
    ImageView bookmarkControl;

    @BindView(R.id.control_note)
    ImageView noteControl;

    @BindView(R.id.control_left)
    TextView leftControl;

    @BindView(R.id.control_right)
    TextView rightControl;

    @BindView(R.id.control_share)
    ImageView shareControl;

    /**
     * Backs setContentData and showHighliteMenuItem. It shares its click listener with
     * articleAdapter.
     */
    private MRTAnatomyMenuAdapter adapter;

    /**
     * Replaced each time showArticleDialog or showArticleSelectDialog runs, so setArticleContent
     * and setArticleSelectContent fill whichever dialog opened last. Before either dialog has
     * opened, this field is null.
     */
    private MRTAnatomyArticleDropDownAdapter dropDownAdapter;

    private MRTAnatomyArticleMenuAdapter articleAdapter;

    /**
     * Kept as a field so the dropdown click listener can dismiss the dialog built in
     * showArticleDialog.
     */
    private AlertDialog alertDialog;

    private MRTAnatomySubMenuAdapter anatomySubMenuAdapter;

    private MRTAnatomyImageDetailContract.Presenter presenter;

    RecyclerView articleRecyclerview;

    TextView articleMenuTitle;

    MRTAnatomyImageView anatomyImageView;

    /**
     * -1 means the container has not been measured yet, and showViewportImages waits for layout in
     * that case. A measured 0 switches updateViewWithDisplayableImage to fallBackMargin.
     */
    private int mContainerWidth = -1;

    private int fallBackMargin;

    private GestureDetectorCompat gestureDetector;

    private List<MRTViewPort> viewPortsdata;

    private IvMartel ivMartel;

    /**
     * Filled by showDisplayableImageViewport from viewports 0, 1 and 2.
     */
    private List<MRTAnatomyImage> viewPortOneList;

    private List<MRTAnatomyImage> viewPortTwoList;

    private List<MRTAnatomyImage> viewPortThreeList;


    /**
     * Returns a fragment with an empty arguments bundle. The presenter must be supplied separately
     * through setPresenter.
     */
    public static MRTAnatomyImageDetailFragment newInstance() {
        final MRTAnatomyImageDetailFragment fragment = new MRTAnatomyImageDetailFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mrtanatomy_image_detail, container, false);
        ButterKnife.bind(this, rootView);

        // Sub-menu taps go to presenter.anatomyMenuItemClicked with their position. The null check
        // covers taps that arrive before setPresenter has run.
        anatomySubMenuAdapter = new MRTAnatomySubMenuAdapter(new MRTAnatomySubMenuAdapter.MRTAnatomySubMenuAdapterClickListener() {
            @Override
            public void onMenuItem(MRTAnatomySubArticleGroup menuItem, int position) {
                if (presenter != null) {
                    presenter.anatomyMenuItemClicked(menuItem,position);
                }
            }
        }, getActivity());

        // One listener is shared by the menu adapter and the article adapter, so taps from both
        // reach presenter.menuItemClicked(MRTDisplayableMenuItem).
        MRTContentBarAdapter.MRTMenuNavigationAdapterClickListener menuItemListener = new MRTContentBarAdapter.MRTMenuNavigationAdapterClickListener() {
            @Override
            public void onMenuItemClick(@NonNull MRTDisplayableMenuItem item) {
                if (presenter != null) {
                    presenter.menuItemClicked(item);
                }
            }
        };
        adapter = new MRTAnatomyMenuAdapter(menuItemListener);
        articleAdapter = new MRTAnatomyArticleMenuAdapter(menuItemListener);

        // The anatomy sub-menu scrolls horizontally, and it is the only adapter attached to a
        // RecyclerView here.
        anatomyMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        anatomyMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        anatomyMenuRecyclerView.setAdapter(anatomySubMenuAdapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is the margin used between images when the container measures 0 pixels wide.
        fallBackMargin = getContext().getResources().getDimensionPixelSize(R.dimen.fallback_image_margin);

        // State is restored before attachView, so the presenter already holds the saved state when
        // it receives the view. If the presenter is not yet set, setPresenter attaches it later.
        if (presenter != null) {
            presenter.restoreState(savedInstanceState);
            presenter.attachView(this);
        }

        // Swipes are only logged. A single tap resolves the image under the touch point and sends
        // its article id, possibly null, to the presenter.
        gestureDetector = new GestureDetectorCompat(getContext(),
                new SwipeGestureDetector(new SwipeGestureDetector.SimpleSwipeListener() {

                    @Override
                    public void onSwipeRight() {
                        Timber.i("Swipe right");
                    }

                    @Override
                    public void onSwipeLeft() {
                        Timber.i("Swipe left");
                    }

                    @Override
                    public void onSwipeDown() {
                        Timber.i("Swipe down");
                    }

                    @Override
                    public void onSingleTap(MotionEvent e) {
                        Timber.i("Single tap");
                        String articleId = displayableImageForTap((int) e.getX(), (int) e.getY());
                        if (presenter != null) {
                            presenter.selectedArticleId(articleId);
                        }
                    }
                }));

        // Returning true consumes every event, including ACTION_DOWN. The gesture detector needs
        // that event to recognise a tap, and it also stops the events reaching children.
        exampleImageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Returns the article id of the image that was tapped on x, y, in the container's coordinates.
     */
    @Nullable
    private String displayableImageForTap(int x, int y) {
        // getHitRect gives each child's bounds in the container's coordinates, which are the same
        // coordinates the touch event reports. The first child containing the point wins. The cast
        // holds because updateViewWithDisplayableImage adds only MRTAnatomyImageView children.
        for (int i = 0; i < exampleImageContainer.getChildCount(); i++) {
            View view = exampleImageContainer.getChildAt(i);
            Rect r = new Rect();
            view.getHitRect(r);
            if (r.contains(x, y)) {
                return ((MRTAnatomyImageView) view).getArticleId();
            }
        }
        return null;
    }

    @OnClick({R.id.viewport_one, R.id.viewport_two, R.id.viewport_three, R.id.image_control_left, R.id.image_control_right, R.id.article_selected_title,  R.id.control_bookmark, R.id.control_note, R.id.control_share, R.id.control_right,R.id.control_left})
    public void onClick(View view) {
        // The segmented image controls and the text controls control_left and control_right lead
        // to the same presenter calls. Bookmark, note and share only show a toast.
        switch (view.getId()) {
            case R.id.viewport_one:
                presenter.viewportOneClicked();
                break;
            case R.id.viewport_two:
                presenter.viewportTwoClicked();
                break;
            case R.id.viewport_three:
                presenter.viewportThreeClicked();
                break;
            case R.id.image_control_left:
                presenter.leftControlSelected();
                break;
            case R.id.image_control_right:
                presenter.rightControlSelected();
                break;
            case R.id.article_selected_title:
                Toast.makeText(getActivity(), "Article", Toast.LENGTH_SHORT).show();
                presenter.showSelectedArticle();
                break;
            case R.id.control_bookmark:
                Toast.makeText(getActivity(), "BookMark", Toast.LENGTH_SHORT).show();
                break;
            case R.id.control_note:
                Toast.makeText(getActivity(), "Note", Toast.LENGTH_SHORT).show();
                break;
            case R.id.control_share:
                Toast.makeText(getActivity(), "Share", Toast.LENGTH_SHORT).show();
                break;
            case R.id.control_right:
                presenter.rightControlSelected();
                break;
            case R.id.control_left:
                presenter.leftControlSelected();
                break;
            default:
                break;
        }
    }


    @Override

    public void setPresenter(@NonNull MRTAnatomyImageDetailContract.Presenter presenter) {
        this.presenter = presenter;
        // If the view exists, the presenter is attached now. Otherwise onViewCreated attaches it
        // once the view is built.
        if (getView() != null) {
            this.presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here, rather than in onDestroyView, keeps the presenter bound for the whole
        // lifetime of the fragment.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.saveState(outState);
        }
    }

    @Override
    public void showTitle(String title) {
        articleTitle.setText(title);
    }

    @Override
    public void setContentData(@NonNull List<? extends MRTDisplayableMenuItem> items, int selectedIndex) {
        adapter.setData(items, selectedIndex);
    }

    @Override
    public void setAnatomyContentData(@NonNull List<MRTAnatomySubArticleGroup> anatomySubArticleGroups, int selectedIndex) {
        anatomySubMenuAdapter.setData(anatomySubArticleGroups, selectedIndex);
    }

    @Override
    public void showArticleDialog(String articleTitle) {
        // The view is inflated with no parent because the AlertDialog supplies its own container.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.view_article_menu_navigation, null);
        articleMenuTitle = dialogView.findViewById(R.id.article_menu_title);
        articleMenuTitle.setText(articleTitle);
        articleRecyclerview = dialogView.findViewById(R.id.article_recyclerView);

        // A dropdown tap forwards the entry to presenter.menuItemClicked and then closes the
        // dialog. alertDialog is already assigned by the time any tap can happen.
        dropDownAdapter = new MRTAnatomyArticleDropDownAdapter(new MRTAnatomyArticleDropDownAdapter.MRTAnatomyArticleDropDownAdapterClickListener() {

            @Override
            public void onMenuItem(MRTArticleDropDownList menuItem) {
                if (presenter != null) {
                    presenter.menuItemClicked(menuItem);
                    alertDialog.dismiss();
                }
            }

        }, getActivity());

        articleRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        articleRecyclerview.setItemAnimator(new DefaultItemAnimator());
        articleRecyclerview.setAdapter(dropDownAdapter);
        articleRecyclerview.addItemDecoration(new FMRecyclerDividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL, ContextCompat.getDrawable(getActivity(), R.drawable.item_divider_orange)));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        // Tapping outside the dialog closes it without notifying the presenter.
        alertDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void showArticleSelectDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View bottomsheetView = getActivity().getLayoutInflater().inflate(R.layout.view_article_menu_selection_navigation, null);
        articleMenuTitle = bottomsheetView.findViewById(R.id.article_menu_title);
        articleMenuTitle.setText(getResources().getString(R.string.human_readable_name_select_article));
        articleRecyclerview = bottomsheetView.findViewById(R.id.article_recyclerView);

        // The same list setup as showArticleDialog, but taps go to
        // presenter.articleMenuItemClicked and dismiss this local bottom sheet instead.
        dropDownAdapter = new MRTAnatomyArticleDropDownAdapter(new MRTAnatomyArticleDropDownAdapter.MRTAnatomyArticleDropDownAdapterClickListener() {

            @Override
            public void onMenuItem(MRTArticleDropDownList menuItem) {
                if (presenter != null) {
                    presenter.articleMenuItemClicked(menuItem);
                    bottomSheetDialog.dismiss();
                }
            }

        }, getActivity());

        articleRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        articleRecyclerview.setItemAnimator(new DefaultItemAnimator());
        articleRecyclerview.setAdapter(dropDownAdapter);
        articleRecyclerview.addItemDecoration(new FMRecyclerDividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL, ContextCompat.getDrawable(getActivity(), R.drawable.item_divider_orange)));

        bottomSheetDialog.setContentView(bottomsheetView);
        bottomSheetDialog.show();

    }

    @Override
    public void setArticleContentData(List<MRTArticle> articleList) {
        articleAdapter.setData(articleList);
    }

    @Override
    public void setArticleContent(List<MRTArticleDropDownList> articleDropDownListList) {
        dropDownAdapter.setData(articleDropDownListList);
    }

    @Override
    public void setArticleSelectContent(List<MRTArticleDropDownList> articleDropDownListList) {
        dropDownAdapter.setData(articleDropDownListList);
    }

    @Override
    public void showArticleTitle(String articleTitle, boolean imageControlState) {

        // An empty title makes the label INVISIBLE, so it keeps its layout space. A true
        // imageControlState selects the unselected background.
        if (!articleTitle.equals("")) {
            articleSelectedTitle.setVisibility(View.VISIBLE);
            articleSelectedTitle.setText(articleTitle);
            if (imageControlState) {
                articleSelectedTitle.setBackgroundResource(R.drawable.ic_image_control_unselected);
            } else {
                articleSelectedTitle.setBackgroundResource(R.drawable.ic_image_control_selected);
            }
        } else {
            articleSelectedTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showHighliteMenuItem(int index) {
        adapter.setHighlitedMenuItem(index);
    }

    @Override
    public void showAnatomyHighliteMenuItem(int index) {
        anatomySubMenuAdapter.setHighlitedMenuItem(index);
    }

    @Override
    public void showDisplayableImage(List<MRTViewPort> viewPorts, int viewState, int viewImageState, IvMartel ivMartel, String articleID) {
        // Updates the image side first: it checks the matching segmented button and swaps the
        // selected background and the white text onto the active text control.
        if (viewImageState == MRTAnatomyImageDetailContract.ViewImageState.IMAGE_CONTROL_RIGHT) {
            imageControlRight.setChecked(true);
            rightControl.setBackgroundResource(R.drawable.ic_image_control_selected_left_right);
            leftControl.setBackgroundResource(R.drawable.ic_image_control_unselected_left_right);
            rightControl.setTextColor(getResources().getColor(R.color.white));
            leftControl.setTextColor(getResources().getColor(R.color.colorGreyDark));
        } else {
            imageControlLeft.setChecked(true);
            rightControl.setBackgroundResource(R.drawable.ic_image_control_unselected_left_right);
            leftControl.setBackgroundResource(R.drawable.ic_image_control_selected_left_right);
            rightControl.setTextColor(getResources().getColor(R.color.colorGreyDark));
            leftControl.setTextColor(getResources().getColor(R.color.white));
        }
        // After checking the viewport button, every listed state draws the same viewports. An
        // unknown value changes only the image-side controls.
        switch (viewState) {
            case MRTAnatomyImageDetailContract.ViewState.VIEWPORT_ONE:
                viewportOneButton.setChecked(true);
                showViewportImages(viewPorts, ivMartel, viewImageState, articleID);
                break;
            case MRTAnatomyImageDetailContract.ViewState.VIEWPORT_TWO:
                viewportTwoButton.setChecked(true);
                showViewportImages(viewPorts, ivMartel, viewImageState, articleID);
                break;
            case MRTAnatomyImageDetailContract.ViewState.VIEWPORT_THREE:
                viewportThreeButton.setChecked(true);
                showViewportImages(viewPorts, ivMartel, viewImageState, articleID);
                break;
            case MRTAnatomyImageDetailContract.ViewState.UNDEFINED:
                showViewportImages(viewPorts, ivMartel, viewImageState, articleID);
                break;
            default:
                break;
        }
    }

    private void showViewportImages(List<MRTViewPort> viewPorts, IvMartel ivMartel, int viewImageState, String articleId) {
        // Until the first layout the container width is 0, so drawing is deferred to the first
        // global layout. The listener removes itself after running once, and later calls draw
        // immediately using the stored width.
        if (mContainerWidth == -1) {
            // Wait for the first layout pass so the container width is known
            exampleImageContainer.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The fragment's view may have gone by the time layout fires, and in
                            // that case nothing is drawn or removed.
                            if (exampleImageContainer != null) {
                                mContainerWidth = exampleImageContainer.getWidth();
                                updateViewWithDisplayableImage(viewPorts, ivMartel, viewImageState, articleId);
                                exampleImageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        } else {
            updateViewWithDisplayableImage(viewPorts, ivMartel, viewImageState, articleId);
        }
    }

    @Override
    public void showDisplayableImageViewport(List<MRTViewPort> viewPorts) {

        // Requires at least three viewports, otherwise get throws IndexOutOfBoundsException.
        viewPortOneList = viewPorts.get(0).getViewPortList();
        viewPortTwoList = viewPorts.get(1).getViewPortList();
        viewPortThreeList = viewPorts.get(2).getViewPortList();

        showDisplayableImageViewportOneList(viewPortOneList);
        showDisplayableImageViewportTwoList(viewPortTwoList);
        showDisplayableImageViewportThreeList(viewPortThreeList);
    }

    private void showDisplayableImageViewportOneList(List<MRTAnatomyImage> mrtAnatomyImages) {
    }

    private void showDisplayableImageViewportTwoList(List<MRTAnatomyImage> mrtAnatomyImages) {
    }

    private void showDisplayableImageViewportThreeList(List<MRTAnatomyImage> mrtAnatomyImages) {
    }

    @Override
    public void showArticle(String articleTitle, boolean unselected) {
        // Works like showArticleTitle, but an empty title also shows a toast saying that the
        // received article id did not match.
        if (!articleTitle.equals("")) {
            articleSelectedTitle.setVisibility(View.VISIBLE);
            articleSelectedTitle.setText(articleTitle);
            if (unselected) {
                articleSelectedTitle.setBackgroundResource(R.drawable.ic_image_control_unselected);
            } else {
                articleSelectedTitle.setBackgroundResource(R.drawable.ic_image_control_selected);
            }
        } else {
            articleSelectedTitle.setVisibility(View.INVISIBLE);
            Toast.makeText(getActivity(), "Received article id not matched", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setToolbarTitle(String titleText) {
        // The cast requires the fragment to be hosted by MRTAnatomyActivity; any other host throws
        // ClassCastException.
        final MRTAnatomyActivity activity = (MRTAnatomyActivity) getActivity();
        activity.setTitle(titleText);
    }


    /**
     * Rebuilds the container from scratch, with one MRTAnatomyImageView per viewport in list
     * order. Each view is tagged with its index so that it can be told apart later.
     */
    private void updateViewWithDisplayableImage(List<MRTViewPort> viewPortsdata, IvMartel ivMartel, int viewImageState, String articleId) {
        this.viewPortsdata = viewPortsdata;
        this.ivMartel = ivMartel;
        exampleImageContainer.removeAllViews();

        // The helper chooses each image's share of the row from the viewport count. This value
        // becomes every child's flex basis.
        float percentage = MRTExampleImageSizeHelper.imageSizePercentageForImageCount(viewPortsdata.size());

        int margin = 0;
        if (mContainerWidth == 0) {
            margin = fallBackMargin;
        } else {
            // The gap is 2% of the container width, truncated to an int. For example, 1080 px
            // gives 21.6, which becomes 21.
            margin = (int) (mContainerWidth * 0.02f);
        }

        int imageIndex = 0;

        if (mContainerWidth == 0) {
            Timber.i("Container width is 0, using fallback margin.");
        }
        for (final MRTViewPort viewPort : viewPortsdata) {

            final MRTAnatomyImageView imageView = new MRTAnatomyImageView(getActivity());
            // The viewport name chooses which IvMartel part feeds the image: vp1, vp2 or vp3. A
            // viewport with any other name still gets an empty image view added.
            switch (viewPort.getName()) {
                case "vp1":
                    if (ivMartel != null) {
                        imageView.setDisplayableImage(viewPort,ivMartel.getVp1(),viewImageState,articleId);
                    } else {
                        imageView.setDisplayableImage(viewPort,null,viewImageState,articleId);
                    }
                    break;
                case "vp2":
                    if (ivMartel != null) {
                        imageView.setDisplayableImage(viewPort,ivMartel.getVp2(),viewImageState,articleId);

                    } else {
                        imageView.setDisplayableImage(viewPort,null,viewImageState,articleId);
                    }
                    break;
                case "vp3":
                    if (ivMartel != null) {
                        imageView.setDisplayableImage(viewPort,ivMartel.getVp3(),viewImageState,articleId);
                    } else {
                        imageView.setDisplayableImage(viewPort,null,viewImageState,articleId);
                    }
                    break;
                default:
                    break;
            }

            // The view is added before its layout params are read, so the FlexboxLayout has
            // generated FlexboxLayout.LayoutParams for the cast.
            exampleImageContainer.addView(imageView);
            imageView.setTag(imageIndex);
            final FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) imageView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.setFlexBasisPercent(percentage);
            // Only images after the first get a left margin, so the gaps fall between images and
            // not at the leading edge.
            lp.leftMargin = imageIndex > 0 ? margin : 0;
            imageIndex += 1;

        }
    }
}
