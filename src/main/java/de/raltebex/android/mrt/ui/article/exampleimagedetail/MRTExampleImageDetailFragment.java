/*
 * Shows a displayable image as a row of image views in a flexbox container, with a markdown
 * description and a divider below it, and sets the activity title. The presenter drives it through
 * showDisplayableImage. Swipes left and right, taps on an image and link clicks in the description
 * go back to the presenter, and a swipe down finishes the activity. The presenter may arrive
 * before or after the view exists: it is attached by setPresenter or onViewCreated, whichever runs
 * with a view present, and detached in onDestroyView. Margins depend on the container width, which
 * is measured on the first layout pass.
 */
package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import de.raltebex.android.modules.helper.base.FMViewHelper;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExample;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.data.models.types.MRTDisplayableImageType;
import de.raltebex.android.mrt.data.models.types.MRTFormattedTextType;
import de.raltebex.android.mrt.helper.MRTExampleImageSizeHelper;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.util.SwipeGestureDetector;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import us.feras.mdv.MarkdownView;

public class MRTExampleImageDetailFragment extends Fragment implements MRTExampleImageDetailContract.View {

    @BindView(R.id.example_image_container)
    FlexboxLayout exampleImageContainer;
    @BindView(R.id.example_image_text)
    MarkdownView markdownView;
    @BindView(R.id.example_image_divider)
    View divider;
    private GestureDetectorCompat gestureDetector;
    private MRTExampleImageDetailContract.Presenter presenter;
    /**
     * -1 means the width has not been measured yet; 0 means layout reported no width, and the
     * fallback margin is used.
     */
    private int mContainerWidth = -1;
    private int fallBackMargin;

    public static MRTExampleImageDetailFragment newInstance() {
        return new MRTExampleImageDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_example_image_detail, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pixel margin used when the container width measures 0.
        fallBackMargin = getContext().getResources().getDimensionPixelSize(R.dimen.fallback_image_margin);

        if (presenter != null) {
            // The state is restored before attachView, so the presenter already has it when it
            // receives the view.
            presenter.restoreState(savedInstanceState);
            presenter.attachView(this);
        }

        initMarkdownView();
        // Initialize gesture detector
        gestureDetector = new GestureDetectorCompat(getContext(), new SwipeGestureDetector(new SwipeGestureDetector.SimpleSwipeListener() {
            @Override
            public void onSwipeRight() {
                Timber.i("Swipe right");
                presenter.onSwipeRight();
            }

            @Override
            public void onSwipeLeft() {
                Timber.i("Swipe left");
                presenter.onSwipeLeft();
            }

            @Override
            public void onSwipeDown() {
                Timber.i("Swipe down");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onSingleTap(MotionEvent e) {
                Timber.i("Single tap");
                // The detector receives the container's events, so these coordinates are in
                // container space, matching the child hit rects.
                MRTDisplayableImage clickedItem = displayableImageForTap((int) e.getX(), (int) e.getY());
                if (clickedItem != null) {
                    presenter.onDisplayableImageClicked(clickedItem);
                }
            }

        }));

        exampleImageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Consuming every event lets the detector see the whole gesture sequence,
                // including moves and the final up.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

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
    public void setPresenter(@NonNull MRTExampleImageDetailContract.Presenter presenter) {
        this.presenter = presenter;
        // Without a view, attaching waits until onViewCreated.
        if (getView() != null) {
            this.presenter.attachView(this);
        }
    }

    @Override
    public void showDisplayableImage(@NonNull final MRTDisplayableImage displayableImage) {
        // On the first call the width is unknown. A one-shot layout listener records the width,
        // renders again and removes itself. Meanwhile the next line renders at once with width -1,
        // where (int)(-1 * 0.02) gives a margin of 0.
        if (mContainerWidth == -1) {
            exampleImageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (exampleImageContainer != null) {
                        mContainerWidth = exampleImageContainer.getWidth();
                        updateViewWithDisplayableImage(displayableImage);
                        exampleImageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        updateViewWithDisplayableImage(displayableImage);
    }

    @Override
    public void showToastMessage(@StringRes int messageResId) {
        Toast.makeText(getActivity(), messageResId, Toast.LENGTH_SHORT).show();
    }

    private void updateViewWithDisplayableImage(@NonNull MRTDisplayableImage displayableImage) {
        // A stacked image is shown as itself in one view; any other type shows its children.
        if (displayableImage.getDisplayType() == MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_STACKED) {
            addExampleImageViews(Collections.singletonList(displayableImage));
        } else {
            addExampleImageViews(displayableImage.getChildren());
        }

        String exampleDescription = displayableImage.getDisplayText();
        // Link references are rewritten against the image's associated article before loading;
        // visibility below checks the raw text, not the rewritten one.
        exampleDescription = MRTManagerLayer.getInstance().getFormattedTextRegex(exampleDescription, MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_LINK, displayableImage.getAssociatedArticle());
        markdownView.loadMarkdown(exampleDescription, "file:///android_asset/css/font-awesome.min.css");
        FMViewHelper.setVisible(!TextUtils.isEmpty(displayableImage.getDisplayText()), markdownView);
        FMViewHelper.setVisible(!TextUtils.isEmpty(displayableImage.getDisplayText()), divider);

        updateTitle(displayableImage);
    }

    private void updateTitle(@NonNull MRTDisplayableImage displayableImage) {
        String title;
        if (displayableImage instanceof MRTArticleParagraphImage) {
            title = displayableImage.getDisplayTitle();
        } else if (displayableImage instanceof MRTExampleGroup || displayableImage instanceof MRTExample) {
            // For example, article title "Foo" and display title "Bar" give "Foo (Bar)".
            title = String.format("%s (%s)", displayableImage.getAssociatedArticle().getTitle(), displayableImage.getDisplayTitle());
        } else { // Fallback
            title = "N/A";
        }
        getActivity().setTitle(title);
    }

    private void initMarkdownView() {
        markdownView.setBackgroundColor(Color.TRANSPARENT);
        markdownView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.font_text_size_webview_example));
        markdownView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The clicked URL is passed on as the reference id.
                presenter.referenceClicked(url);
                return true;  // The link is handled here instead of being loaded by the WebView
            }
        });
    }

    /**
     * Creates ImageView elements and renders provided images.
     */
    private void addExampleImageViews(@NonNull List<? extends MRTDisplayableImage> children) {
        // Remove all previous views
        exampleImageContainer.removeAllViews();

        // The helper picks each view's flex basis from the number of images.
        float viewportPercentage = MRTExampleImageSizeHelper.imageSizePercentageForImageCount(children.size());
        // Two percent of the width: a container width of 1000 gives a margin of 20 px.
        int margin = mContainerWidth == 0 ? fallBackMargin : (int) (mContainerWidth * 0.02F);

        if (mContainerWidth == 0) {
            Timber.i("Container width is 0, using fallback margin.");
        }

        int count = 0;
        // Add new views
        for (MRTDisplayableImage child : children) {
            MRTExampleImageView imageView = new MRTExampleImageView(getActivity());
            imageView.setDisplayableImage(child);
            // The view is added before its params are read, so the container has given it
            // FlexboxLayout params and the cast below holds.
            exampleImageContainer.addView(imageView);

            // Tag index of the image view
            imageView.setTag(count);

            // Add 2 percent margin to all views except first one
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) imageView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setFlexBasisPercent(viewportPercentage);
            params.leftMargin = count > 0 ? margin : 0;
            count++;
        }
    }

    /**
     * Returns displayable image that was tapped on x, y coordinates.
     */
    @Nullable
    private MRTDisplayableImage displayableImageForTap(int x, int y) {
        // The first child whose hit rect, in the container's coordinates like the tap, contains the
        // point wins. Returns null when none does.
        for (int i = 0; i < exampleImageContainer.getChildCount(); i++) {
            View view = exampleImageContainer.getChildAt(i);
            Rect r = new Rect();
            view.getHitRect(r);
            if (r.contains(x, y)) {
                // The cast holds because addExampleImageViews adds only MRTExampleImageView
                // children.
                MRTExampleImageView exampleImageView = (MRTExampleImageView) view;
                return exampleImageView.getDisplayableImage();
            }
        }
        return null;
    }
}
