/*
 * A vertical compound view that shows one image of a view port in MyImageView, with a SeekBar to
 * browse the rest and touch gestures reported to a listener. setDisplayableImage loads the chosen
 * image, wires up the slider and prefetches all files, and the slider then reloads the image at
 * each new position. Slider positions are remembered in static fields, with one slot each for
 * "vp1", "vp2" and all other names, shared by every instance. getArticleImageIndex searches the
 * view port drawings for the image linked to the current article id.
 */
package de.raltebex.android.mrt.ui.anatomy;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.raltebex.android.modules.helper.base.FMViewHelper;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.anatomymodels.DrawingsChild;
import de.raltebex.android.mrt.anatomymodels.PurpleChild;
import de.raltebex.android.mrt.anatomymodels.Vp;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTViewPort;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MyImageView;

import java.util.List;

public class MRTAnatomyImageView extends LinearLayout {

    @BindView(R.id.anatomy_image_imageView)
    MyImageView imageView;
    @BindView(R.id.anatomy_image_seekBar)
    SeekBar seekBar;
    /**
     * Set to false the first time a view port of that slot is shown, so later displays no longer
     * reset to the middle image. These flags and the positions below are static, so all instances
     * share them for as long as the class stays loaded.
     */
    public static boolean vp1PositionUnset = true;
    public static boolean vp2PositionUnset = true;
    public static boolean vp3PositionUnset = true;

    /**
     * Last slider position per slot, written when the user lets go of the slider and read when a
     * view port of the same slot is shown again.
     */
    public static int vp1Position ;
    public static int vp2Position ;
    public static int vp3Position ;
    /**
     * Null until setDisplayableImage is first called; the gesture callbacks and
     * getDisplayableImage pass it on as it is.
     */
    private List<MRTAnatomyImage> mrtAnatomyImageList;
    private GestureDetectorCompat gestureDetector;
    private OnImageGestureListener gestureListener;
    private String articleId;
    private Vp viewportDrawings;

    public MRTAnatomyImageView(Context context) {
        this(context, null);
    }

    public MRTAnatomyImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor chain ends in a super constructor followed by initializeViews, so the
     * layout and the gesture detector exist whichever constructor the inflater uses.
     */
    public MRTAnatomyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public MRTAnatomyImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(context);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param context
     *         the current context for the view.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root puts the layout's children directly inside this
        // LinearLayout. The binding must come after it so the ids can be found under this view.
        inflater.inflate(R.layout.view_anatomy_image, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);


        // The detector only sees the events that onTouchEvent passes on, which happens only while
        // a gesture listener is set.
        gestureDetector = new GestureDetectorCompat(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY) {
                // A fling counts as a swipe down when it ends lower than it started and the
                // vertical distance exceeds the horizontal one; for example, moving from y 100 to
                // y 300 while drifting 30 px sideways gives 200 > 30.
                if (e1.getY() < e2.getY() && (e2.getY() - e1.getY()) > Math.abs(e2.getX() - e1
                        .getX())) {
                    if (gestureListener != null) {
                        gestureListener.onSwipeDown(mrtAnatomyImageList);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onImageClick(mrtAnatomyImageList);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it, so this view
                // keeps receiving the rest of the gesture; without that, no tap or fling could be
                // detected.
                return true;
            }


        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the events are left to the parent.
        return gestureListener != null && gestureDetector.onTouchEvent(event);
    }

    /**
     * Displays the images of the given view port and sets up the slider to browse them.
     *
     * @param viewPort the view port whose images to display.
     */
    public void setDisplayableImage(@NonNull final MRTViewPort viewPort,  Vp viewportDrawings, int viewImageState, String articleId) {

        // With an empty list nothing below runs, so the slider, its listener and the image already
        // shown stay as they were; the three fields are replaced either way.
        mrtAnatomyImageList = viewPort.getViewPortList();
        this.viewportDrawings = viewportDrawings;
        this.articleId = articleId;

        int position = 0;

        if(mrtAnatomyImageList.size() > 0){

            // The default start is the middle image, rounded down for even sizes: 7 images give
            // index 3, and 8 images also give 3.
            int middleIndex = (mrtAnatomyImageList.size() - 1) / 2;


            // Any name other than "vp1" or "vp2" shares the viewport3 slot. The stored position is
            // clamped to this list, which may be shorter than the one it was stored for.
            if(viewPort.getName().equals("vp1")) {
                if(vp1PositionUnset) {
                    vp1Position = middleIndex;
                    vp1PositionUnset = false;
                }
                position = vp1Position;
            }

            else if(viewPort.getName().equals("vp2")) {
                if(vp2PositionUnset) {
                    vp2Position = middleIndex;
                    vp2PositionUnset = false;
                }
                position = vp2Position;
            }

            else {
                if(vp3PositionUnset) {
                    vp3Position = middleIndex;
                    vp3PositionUnset = false;
                }
                position = vp3Position;
            }
            // For example, a slot holding 9 used with a list of 5 images shows index 4, while the
            // slot itself keeps 9 until the user moves the slider.
            position = Math.min(position, mrtAnatomyImageList.size() - 1);


            // The first image is loaded explicitly because setProgress below does not call the
            // listener when the progress already equals position.
            imageView.setData(mrtAnatomyImageList.get(position), viewportDrawings, articleId, viewPort.getName(), viewImageState);

            FMViewHelper.setVisible(seekBar, true);
            // With no fade and no placeholder, each new image replaces the shown one directly
            // while the user scrubs.
            Picasso.with(getContext())
                    .load(mrtAnatomyImageList.get(position).getFile())
                    .noFade()
                    .noPlaceholder()
                    .into(imageView);


            // Progress values then match list indices: 7 images give a range of 0 to 6, which
            // onProgressChanged passes straight to get.
            seekBar.setMax(mrtAnatomyImageList.size() - 1);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for both user drags and programmatic changes, since fromUser is
                    // ignored. The drawings, article id, view port name and state are the
                    // arguments captured from this call, so a later setArticleId does not reach
                    // them.
                    MRTAnatomyImage mrtImage = mrtAnatomyImageList.get(progress);

                    imageView.invalidate();
                    imageView.setData(mrtImage, viewportDrawings, articleId, viewPort.getName(), viewImageState);

                    Picasso.with(getContext())
                            .load(mrtImage.getFile())
                            .noFade()
                            .noPlaceholder()
                            .into(imageView);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Reports the slider use to the analyzer once per touch start, not once per
                    // position change.
                    MRTAppAnalyzer.tappedAnatomyImageSliderForDisplayableImage(getDisplayableImage());

                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // The slot is picked by the same name rule as above, so the next
                    // setDisplayableImage for this view port reopens at the released position.
                    if(viewPort.getName().equals("vp1")) {
                        vp1Position = bar.getProgress();
                    }

                    else if(viewPort.getName().equals("vp2")) {
                        vp2Position = bar.getProgress();
                    }

                    else {
                        vp3Position = bar.getProgress();
                    }

                }
            });

            // to ensure initial state
            seekBar.setProgress(position);

            // preloading the images
            for (MRTAnatomyImage mrtImage : mrtAnatomyImageList) {
                // fetch downloads the file into Picasso's cache without a target, so later slider
                // positions can be shown from the cache.
                Picasso.with(getContext())
                        .load(mrtImage.getFile())
                        .noFade()
                        .noPlaceholder()
                        .fetch();
            }
        }
    }

    /**
     * Returns the index of the last image whose drawings contain an element linked to articleId.
     * It returns 0 when there is no match, when articleId is empty, or when viewportDrawings is null.
     * articleId must not be null, and every drawing element id must have an entry in
     * getDrawingsDetails().
     */
    public int getArticleImageIndex(){


        // An empty id or missing drawings skip the search; a match at index 0 and no match at all
        // both return 0.
        if(!articleId.equals("") && viewportDrawings != null) {

            int articleImageIndex = 0;
            // For each image, only drawings whose image id equals that image's id are examined,
            // and the article id of each of their groups is looked up by group id in the drawing
            // details.
            for (int i = 0; i < mrtAnatomyImageList.size(); i++) {

                if (viewportDrawings.getDrawings().getChildren().size() > 0) {
                    for (DrawingsChild drawing : viewportDrawings.getDrawings().getChildren()) {
                        Log.d("data", "First Children");
                        if (drawing.getAttrs().getImageID().equals(mrtAnatomyImageList.get(i).getBeId())) {
                            for (PurpleChild group : drawing.getChildren()) {


                                {

                                    String groupId = group.getAttrs().getID();
                                    String groupArticleId = viewportDrawings.getDrawingsDetails().get(groupId).getArticleID();

                                    if(groupArticleId != null && groupArticleId.equals(articleId)){
                                        // A short toast with the matching index is shown for every
                                        // match found.
                                        Toast.makeText(getContext(), "articleID" + i, Toast.LENGTH_SHORT).show();
                                        // Later matches overwrite earlier ones, so matches at
                                        // images 2 and 5 give 5.
                                        articleImageIndex = i;

                                    }
                                }

                            }
                        }
                    }

                }

            }


            return articleImageIndex;
        }

        return 0;
    }


    /**
     * Returns the images of the current view port.
     *
     * @return the images of the current view port. May be null.
     */
    @Nullable
    public List<MRTAnatomyImage> getDisplayableImage() {
        return mrtAnatomyImageList;
    }


    /**
     * This also switches touch handling on, since onTouchEvent feeds the gesture detector only
     * while a listener is set.
     */
    public void setImageClickListener(@NonNull OnImageGestureListener imageClickListener) {
        this.gestureListener = imageClickListener;
    }


    @Nullable
    public String getArticleId() {
        return articleId;
    }

    /**
     * Only getArticleId and getArticleImageIndex see the new id; the image view and the slider
     * keep the id passed to setDisplayableImage until it is called again.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * A triggering listener which reacts to image clicks and swipes.
     */
    interface OnImageGestureListener {

        /**
         * Receives the list shown when the fling happened, or null if no view port has been set
         * yet.
         */
        void onSwipeDown(@Nullable List<MRTAnatomyImage> images);

        /**
         * Called on a single tap with the same list, which may also be null.
         */
        void onImageClick(@Nullable List<MRTAnatomyImage> images);
    }
}
