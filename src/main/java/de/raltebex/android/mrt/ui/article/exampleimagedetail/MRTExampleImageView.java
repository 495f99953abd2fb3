/*
 * A vertical layout that shows one displayable image with its in-image description. For stacked
 * images it adds a slider that flips through the children. Taps and downward flings are detected
 * by a gesture detector and reported, together with the current image, to the listener set through
 * setImageClickListener. Without that listener, touches fall back to the default LinearLayout
 * handling.
 */
package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.raltebex.android.modules.helper.base.FMViewHelper;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.data.models.types.MRTDisplayableImageType;

import java.util.List;

public class MRTExampleImageView extends LinearLayout {

    @BindView(R.id.example_image_imageView)
    MRTArrowImageView imageView;

    @BindView(R.id.example_image_seekBar)
    SeekBar seekBar;

    /**
     * Null until setDisplayableImage runs; the gesture callbacks pass it as is to the listener.
     */
    private MRTDisplayableImage displayableImage;
    private GestureDetectorCompat gestureDetector;
    private OnImageGestureListener gestureListener;

    public MRTExampleImageView(Context context) {
        this(context, null);
    }

    public MRTExampleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRTExampleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    @TargetApi(21)
    public MRTExampleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(context);
    }

    private void initializeViews(@NonNull Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout into this view before binding, since ButterKnife.bind looks the
        // annotated views up among the children.
        inflater.inflate(R.layout.view_example_image, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        gestureDetector = new GestureDetectorCompat(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // need to return true, otherwise onSingleTapUp and onFling are not called
                return true;
            }

            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                // Positive when the finger moved down, since screen y grows downward.
                final float yDist = event2.getY() - event1.getY();

                // A fling counts as a swipe down only if it moved downward and farther vertically
                // than horizontally. For example, going from (0,100) to (50,400) gives yDist 300 >
                // 50 and triggers onSwipeDown.
                if (event1.getY() < event2.getY() && yDist > Math.abs(event2.getX() - event1.getX())) {
                    if (gestureListener != null) {
                        gestureListener.onSwipeDown(displayableImage);
                        return true;
                    }
                }
                // Sideways and upward flings are reported as not handled.
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onImageClick(displayableImage);
                    return true;
                }
                return false;
            }
        });
    }

    public void setDisplayableImage(@NonNull final MRTDisplayableImage displayableImage) {
        this.displayableImage = displayableImage;
        // The top image is loaded without fade into the arrow view after its arrow data is set;
        // for stacked images the slider may later replace it with a child.
        imageView.setData(displayableImage.getDisplayImage(), displayableImage.getInImageDescription());

        Picasso.with(getContext()).load(displayableImage.getDisplayImage().getFile()).noFade().into(imageView);

        if (this.displayableImage.getDisplayType() == MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_STACKED) {
            FMViewHelper.setVisible(seekBar, true);
            final List<? extends MRTDisplayableImage> images = this.displayableImage.getChildren();
            // Slider positions map one to one onto child indices: with four children the max is 3,
            // giving positions 0 to 3.
            seekBar.setMax(images.size() - 1);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The captured children list is indexed by the slider position, which stays
                    // within 0..max.
                    final MRTDisplayableImage displayableImage = images.get(progress);

                    imageView.setData(displayableImage.getDisplayImage(), displayableImage.getInImageDescription());
                    Picasso.with(getContext()).load(displayableImage.getDisplayImage().getFile()).noFade().into(imageView);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Logs the slider touch with the top-level image, not with the child currently
                    // shown.
                    MRTAppAnalyzer.tappedExampleImageSliderForDisplayableImage(MRTExampleImageView.this.displayableImage);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Setting the start position selects the initial child; when this changes the
            // progress, onProgressChanged loads that child.
            seekBar.setProgress(displayableImage.getInitialChildIndex());

            // pre-cache all images since the user can slide till he wants
            for (MRTDisplayableImage image : images) {
                // fetch downloads into Picasso's cache without a target, so later slider moves can
                // load from the cache.
                Picasso.with(getContext()).load(image.getDisplayImage().getFile()).fetch();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the gesture is left to the parent, which swipes between images.
        return gestureListener != null ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Nullable
    public MRTDisplayableImage getDisplayableImage() {
        return displayableImage;
    }

    /**
     * The listener stays null until set here; onTouchEvent only routes events to the gesture
     * detector once it is non-null.
     */
    public void setImageClickListener(@NonNull OnImageGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Callbacks receive the image held when the gesture ended, which is null if none was set.
     */
    interface OnImageGestureListener {
        void onImageClick(@Nullable MRTDisplayableImage displayableImage);
        void onSwipeDown(@Nullable MRTDisplayableImage displayableImage);
    }

}
