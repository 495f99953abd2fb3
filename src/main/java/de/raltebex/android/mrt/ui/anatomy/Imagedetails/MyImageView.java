/*
 * Displays an image and highlights annotation shapes of the current viewport on a mutable copy of
 * it. Drawing needs setData first: it decodes the image file, sets the mirror rotation and creates
 * bitmapResult with resultCanvas. Two passes share drawShapes, told apart by the onDraw flag. A
 * touch down maps the point into bitmap pixels, paints each rectangle, ellipse, ROI or free-hand
 * shape that contains it, and broadcasts the hit article ids locally. Each onDraw with a non-empty
 * articleId instead paints only shapes whose article id equals articleId, while touch up or cancel
 * puts the untouched original back on screen.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.anatomymodels.DrawingsChild;
import de.raltebex.android.mrt.anatomymodels.FluffyAttrs;
import de.raltebex.android.mrt.anatomymodels.FluffyChild;
import de.raltebex.android.mrt.anatomymodels.FluffyClassName;
import de.raltebex.android.mrt.anatomymodels.PurpleAttrs;
import de.raltebex.android.mrt.anatomymodels.PurpleChild;
import de.raltebex.android.mrt.anatomymodels.Vp;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyImageView;
import de.raltebex.android.mrt.ui.util.CFG;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyImageView extends AppCompatImageView {
    /**
     * Receives the setImageBitmap, setRotationY and getImageMatrix calls below; init looks it up
     * by id, starting at this view.
     */
    private MyImageView imageView;
    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance whichever constructor is used.
     */
    public MyImageView(Context context) {
        this(context, null);
    }
    public MyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private MRTAnatomyImage image;
    private Vp viewPort;
    /**
     * Article id the onDraw pass highlights; an empty string turns that pass off. The initial
     * value is non-empty, but before setData viewPort is null, so drawShapes then paints nothing.
     */
    private String articleId = "123";
    private String viewPortId;
    private MRTAnatomyImageDetailContract.Presenter presenter;
    /**
     * Set true whenever an onDraw pass paints a shape of articleId; nothing in this class sets it
     * back to false.
     */
    boolean onDrawFinished = false;
    /**
     * Pass flag read by every shape method: true while onDraw runs, so shapes matching articleId
     * are painted, and false after touch down, so shapes containing the touch point are painted
     * and their ids collected.
     */
    boolean onDraw = false;
    /**
     * Local broadcast action; its extra named message carries the ArrayList of article ids a touch
     * hit.
     */
    public static final String ACTION_SELECTED_ARTICLE_ID = "ACTION_SELECTED_ARTICLE_ID";
    /**
     * Last touch point in bitmap pixel coordinates, written by the touch listener, zeroed by
     * setData and read by every hit test.
     */
    float xValue, yValue;
    /**
     * bitmap is the decoded original and is never drawn on. resultCanvas draws into bitmapResult, its
     * mutable copy.
     */
    Bitmap bitmap,bitmapCopy;
    private Canvas resultCanvas;
    Boolean drawFlag=false;
    private Bitmap bitmapResult;
    /**
     * Article ids of shapes hit during the current drawShapes call; an entry is null when a
     * localized id could not be resolved.
     */
    private List<String> articleList;



    private void init() {
        // This view has no children, so findViewById returns the view itself when its own id is
        // anatomy_image_imageView; the listener below dereferences imageView on every event.
        imageView = findViewById(R.id.anatomy_image_imageView);
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final Matrix inverse = new Matrix();
                // Touch events arrive in view coordinates. Mapping them through the inverted image
                // matrix puts them in bitmap pixel space, which is where the drawing coordinates
                // and resultCanvas live.
                imageView.getImageMatrix().invert(inverse);

                // Coordinates of touch point.
                final float[] mappedPoints = new float[2];
                mappedPoints[0] = event.getX();
                mappedPoints[1] = event.getY();

                // Calculate image point coordinates.
                inverse.mapPoints(mappedPoints);
                final float x = mappedPoints[0];
                final float y = mappedPoints[1];

                xValue = x;
                yValue = y;

                // getAction keeps the pointer index bits, so secondary-pointer events match no
                // case and fall to default.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_CANCEL:
                        // Cancel and up show the decoded original again, which hides the
                        // highlights drawn on bitmapResult without erasing them.
                        imageView.setImageBitmap(bitmap);
                        imageView.invalidate();
                        break;

                    case MotionEvent.ACTION_DOWN:
                        onDraw = false;
                        Log.d("draw_select", "false");
                        // Copies the original pixel for pixel over bitmapResult, clearing earlier
                        // highlights wherever the original is opaque, before the hit tests paint
                        // new ones.
                        if (bitmap != null)
                            resultCanvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                        drawShapes();
                        break;

                    case MotionEvent.ACTION_UP:
                        imageView.setImageBitmap(bitmap);
                        imageView.invalidate();
                        break;

                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                // still receives it.
                return false;
            }
        });

    }

    private void drawShapes() {
        // A fresh ArrayList, so the cast in the broadcast below holds.
        articleList = new ArrayList();
        MRTAnatomyImageView mrtAnatomyImageView = new MRTAnatomyImageView(getContext());
        // articleList is rebuilt on every pass. Only drawings whose ImageID equals the current
        // image's BeId are considered, so image must be set when viewPort has drawings.
        if (viewPort != null && viewPort.getDrawings().getChildren().size() > 0) {
            for (DrawingsChild drawing : viewPort.getDrawings().getChildren()) {
                Log.d("data", "First Children");
                if (drawing.getAttrs().getImageID().equals(image.getBeId())) {
                    Log.d("data", "Drawing is available for the image");
                    for (PurpleChild group : drawing.getChildren()) {
                        Log.d("data", "Second Children");
                        // Unknown group names match no case and are skipped; a null name would
                        // throw, as a switch on a null String does.
                        switch (group.getAttrs().getName()) {
                            case "protractor-group":
                                Log.d("data", "Protractor");
                                drawProtractorGroup(group);
                                break;
                            case "ruler-group":
                                Log.d("data", "Ruler");
                                drawRulerGroup(group);
                                break;
                            case "line-group":
                                Log.d("data", "Arrow");
                                drawLineGroup(group);
                                break;
                            case "freeHand-group":
                                Log.d("data", "Free");
                                mrtAnatomyImageView.setArticleId("123457890");
                                drawRoiAndFreeHandGroup(group, "free");
                                break;
                            case "roi-group":
                                Log.d("data", "Roi");
                                mrtAnatomyImageView.setArticleId("1234567");
                                drawRoiAndFreeHandGroup(group, "roi");
                                break;
                            case "ellipse-group":
                                Log.d("data", "Eclipse");
                                mrtAnatomyImageView.setArticleId("12345");
                                drawEllipseGroup(group);
                                break;
                            case "rectangle-group":
                                Log.d("data", "Rect");
                                drawRectangleGroup(group);
                                break;

                        }

                    }
                    // One broadcast after all groups of the drawing, with every article hit.
                    if (articleList.size() > 0) {
                        // Only touch passes add ids, so onDraw passes never broadcast. articleList
                        // is created once per drawShapes call, so when two drawings match the
                        // image, the second broadcast repeats the first one's ids.
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_SELECTED_ARTICLE_ID)
                                .putStringArrayListExtra("message", (ArrayList<String>) articleList));
                    }
                    // Shows the mutable result bitmap, which now holds the original plus any
                    // highlights. A draw that finds it shown already does not set it again:
                    // setting it invalidates the view, and onDraw would run without end.
                    if (!onDraw || !(getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) getDrawable()).getBitmap() == bitmapResult)) {
                        this.imageView.setImageBitmap(bitmapResult);
                    }
                }

            }
        }
    }

    /**
     * Paints RECT children of a rectangle group. Each rectangle is shifted by the group offset,
     * hit-tested against the touch point on a touch pass, or compared by article id on an onDraw
     * pass.
     */
    private void drawRectangleGroup(PurpleChild group) {
        float dragX = 0, dragY = 0;
        PurpleAttrs attrs = group.getAttrs();
        // The offset applies only when both x and y are present; otherwise both stay 0.
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

        String id = group.getAttrs().getID();
        String groupArticleId = viewPort.getDrawingsDetails().get(id).getArticleID();

        // A non-empty id that isn't a UUID is read as JSON with en and de keys and picked by
        // device language. Example: {"en":"a","de":"b"} on a German device gives "b"; any other
        // language, a missing key or bad JSON gives null, so no onDraw match.
        if (groupArticleId != null && !groupArticleId.equals("") && !isArticleId(groupArticleId)) {
            try {
                JSONObject jsonObject = new JSONObject(groupArticleId);
                String value_en = jsonObject.getString("en");
                String value_de = jsonObject.getString("de");

                // Get the system default language
                String default_language = Locale.getDefault().getLanguage();

                if (default_language.equals("en")) {
                    groupArticleId = value_en;
                } else if (default_language.equals("de")) {
                    groupArticleId = value_de;
                } else
                    groupArticleId = null;

            } catch (JSONException e) {
                e.printStackTrace();
                groupArticleId = null;
            }
        }

        for (FluffyChild shape : group.getChildren()) {

            if (shape.getClassName().equals(FluffyClassName.RECT)) {
                FluffyAttrs rectAttr = shape.getAttrs();
                float x = rectAttr.getX().floatValue();
                float y = rectAttr.getY().floatValue();
                Long width = rectAttr.getWidth();
                Long height = rectAttr.getHeight();
                String stroke = rectAttr.getStroke();
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse.
                int strokeColor = Color.parseColor(stroke);
                float strokeWidth = rectAttr.getStrokeWidth().floatValue();

                Paint paint = null;
                paint = new Paint();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(strokeColor);
                // FILL_AND_STROKE makes the highlight a solid rectangle in the stroke colour.
                paint.setStrokeWidth(1);

                // Example: x 10, y 20, offset (5, 5), width 30, height 40 gives left 15, top 25,
                // right 45, bottom 65.
                RectF rectF = new RectF(x + dragX, y + dragY, (x + dragX) + width, (y + dragY) + height);
                // RectF.contains counts the left and top edges as inside but the right and bottom
                // edges as outside.
                boolean found = rectF.contains(xValue, yValue);

                // As in the free-hand and ROI path, the hit test runs only when onDraw is false,
                // so a draw does not repeat an earlier touch.
                if (found && !onDraw) {
                    resultCanvas.drawRect(rectF, paint);
                    articleList.add(groupArticleId);
                }

                // In the onDraw pass the touch point is ignored; only an article id equal to
                // articleId paints the rectangle.
                if (onDraw) {
                    if (groupArticleId != null) {
                        if (groupArticleId.equals(articleId)) {
                            onDrawFinished = true;
                            resultCanvas.drawRect(rectF, paint);
                        }
                    }
                }

            }
        }


    }

    /**
     * Checks whether the value is a plain UUID article id rather than a localized JSON value.
     */
    private boolean isArticleId(String inputString) {
        // Five hex groups of 8, 4, 4, 4 and 12 digits joined by hyphens, in either letter case;
        // matches tests the whole string.
        String regex = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$";

        return (inputString.matches(regex));

    }

    /**
     * Paints LINE children of ROI and free-hand groups as closed polygons. Points arrive as a flat
     * list x0, y0, x1, y1 and so on, are shifted by the group offset, and are hit-tested as a
     * polygon against the touch point.
     */
    private void drawRoiAndFreeHandGroup(PurpleChild group, String imageType) {
        float dragX = 0, dragY = 0;
        PurpleAttrs attrs = group.getAttrs();
        // Unlike the rectangle and ellipse methods, x and y offsets apply independently, so a
        // group with only x set is still shifted horizontally.
        if (attrs.getX() != null) {
            dragX = attrs.getX().floatValue();
        }
        if (attrs.getY() != null) {
            dragY = attrs.getY().floatValue();
        }
        Log.d("draggable :", String.valueOf(dragX));
        Log.d("draggable :", String.valueOf(dragY));
        String id = group.getAttrs().getID();

        String groupArticleId = viewPort.getDrawingsDetails().get(id).getArticleID();

        // Same localization rule as in drawRectangleGroup: non-UUID values are resolved by device
        // language or become null.
        if (groupArticleId != null && !groupArticleId.equals("") && !isArticleId(groupArticleId)) {
            try {
                JSONObject jsonObject = new JSONObject(groupArticleId);
                String value_en = jsonObject.getString("en");
                String value_de = jsonObject.getString("de");

                // Get the system default language
                String default_language = Locale.getDefault().getLanguage();

                if (default_language.equals("en")) {
                    groupArticleId = value_en;
                } else if (default_language.equals("de")) {
                    groupArticleId = value_de;
                } else
                    groupArticleId = null;

            } catch (JSONException e) {
                e.printStackTrace();
                groupArticleId = null;
            }
        }

        for (FluffyChild shape : group.getChildren()) {

            if (shape.getClassName().equals(FluffyClassName.LINE)) {
                FluffyAttrs lineAttr = shape.getAttrs();
                List<Double> lineCoordinates;
                lineCoordinates = lineAttr.getPoints();
                String stroke = lineAttr.getStroke();
                // For free-hand shapes the two hex digits 66 are put before a #RRGGBB stroke,
                // making an #AARRGGBB colour with that alpha; a stroke that already has eight
                // digits would then fail parseColor.
                if (imageType.equals("free"))
                    stroke = "#66" + stroke.substring(1);
                int strokeColor = Color.parseColor(stroke);
                float strokeWidth = lineAttr.getStrokeWidth().floatValue();

                List<Double> pathXCoordinates = new ArrayList<>();
                List<Double> pathYCoordinates = new ArrayList<>();
                List<Double> xCoordinates;
                List<Double> yCoordinates;
                Paint paint = null;

                paint = new Paint();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(strokeColor);
                paint.setStrokeWidth(1);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setPathEffect(new CornerPathEffect(40));
                paint.setAntiAlias(true);
                DisplayMetrics metrics = new DisplayMetrics();
                int width = metrics.widthPixels;

                xCoordinates = new ArrayList<>();
                yCoordinates = new ArrayList<>();

                // Even indices are x values and odd indices y values, so the list needs an even
                // length; an odd one leaves yCoordinates short and the next loop throws.
                for (int i = 0; i < lineCoordinates.size(); i++) {
                    if (i % 2 == 0) {
                        xCoordinates.add(lineCoordinates.get(i) + dragX);
                    } else {
                        yCoordinates.add(lineCoordinates.get(i) + dragY);
                    }

                }
                // Vertices and touch point are truncated to int before CFG.isInside checks them.
                CFG.Point pts[] = new CFG.Point[xCoordinates.size()];
                CFG.Point touchPoint = new CFG.Point((int) xValue, (int) yValue);

                for (int i = 0; i < xCoordinates.size(); i++) {
                    pts[i] = new CFG.Point(xCoordinates.get(i).intValue(), yCoordinates.get(i).intValue());
                }

                Path path = new Path();
                // Needs at least one point; the path starts at it and lineTo walks through the
                // remaining pairs in order.
                path.moveTo(lineCoordinates.get(0).floatValue() + dragX, lineCoordinates.get(1).floatValue() + dragY);
                for (int i = 2; i < lineCoordinates.size(); i++) {
                    if (i % 2 == 0) {
                        pathXCoordinates.add(lineCoordinates.get(i) + dragX);
                    } else {
                        pathYCoordinates.add(lineCoordinates.get(i) + dragY);
                    }

                }

                for (int i = 0; i < pathXCoordinates.size(); i++) {
                    path.lineTo(pathXCoordinates.get(i).floatValue(), pathYCoordinates.get(i).floatValue());
                }
                // Returning to the first point closes the outline, so the fill covers the whole
                // polygon.
                path.lineTo(lineCoordinates.get(0).floatValue() + dragX, lineCoordinates.get(1).floatValue() + dragY);

                // Draw pass: paint only when the resolved article id equals articleId; no hit test
                // runs.
                if (onDraw) {
                    if (groupArticleId != null) {
                        if (groupArticleId.equals(articleId)) {
                            onDrawFinished = true;
                            resultCanvas.drawPath(path, paint);
                        }
                    }

                } else {
                    // Touch pass: a polygon containing the touch point is painted and its article
                    // id collected.
                    boolean found = CFG.isInside(pts, pts.length, touchPoint);
                    if (found) {
                        resultCanvas.drawPath(path, paint);
                        articleList.add(groupArticleId);
                        Log.d("data", "onDraw:yes poly ");
                    }
                }

            }
        }
    }


    private void drawProtractorGroup(PurpleChild group) {

        PurpleAttrs attrs = group.getAttrs();
        float dragX, dragY;
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

    }

    private void drawRulerGroup(PurpleChild group) {

        PurpleAttrs attrs = group.getAttrs();
        float dragX, dragY;
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

    }

    private void drawLineGroup(PurpleChild group) {

        PurpleAttrs attrs = group.getAttrs();
        float dragX, dragY;
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

    }

    /**
     * Paints ELLIPSE children. The centre is the shape position plus the group offset, and the
     * touch point hits when it lies inside the ellipse equation.
     */
    private void drawEllipseGroup(PurpleChild group) {
        float dragX = 0, dragY = 0;

        PurpleAttrs attrs = group.getAttrs();

        // As for rectangles, the offset applies only when both x and y are present.
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

        String id = group.getAttrs().getID();

        String groupArticleId = viewPort.getDrawingsDetails().get(id).getArticleID();

        if (groupArticleId != null && !groupArticleId.equals("") && !isArticleId(groupArticleId)) {
            try {
                JSONObject jsonObject = new JSONObject(groupArticleId);
                String value_en = jsonObject.getString("en");
                String value_de = jsonObject.getString("de");

                // Get the system default language
                String default_language = Locale.getDefault().getLanguage();

                if (default_language.equals("en")) {
                    groupArticleId = value_en;
                } else if (default_language.equals("de")) {
                    groupArticleId = value_de;
                } else
                    groupArticleId = null;

            } catch (JSONException e) {
                e.printStackTrace();
                groupArticleId = null;
            }
        }

        for (FluffyChild shape : group.getChildren()) {

            if (shape.getClassName().equals(FluffyClassName.ELLIPSE)) {
                FluffyAttrs ellipseAttrs = shape.getAttrs();
                float x = ellipseAttrs.getX().floatValue();
                float y = ellipseAttrs.getY().floatValue();
                Long radiusX = ellipseAttrs.getRadiusX();
                Long radiusY = ellipseAttrs.getRadiusY();
                String stroke = ellipseAttrs.getStroke();
                int strokeColor = Color.parseColor(stroke);
                float strokeWidth = ellipseAttrs.getStrokeWidth().floatValue();


                Point touchPoint = new Point(Math.round(xValue), Math.round(yValue));

                // The touch point is rounded to whole pixels and the offsets truncated to int, so
                // hits near the edge are decided on whole pixels.
                int offsetX = (int) (touchPoint.x - (x + dragX));
                int offsetY = (int) (touchPoint.y - (y + dragY));

                Log.d("radius", "" + radiusX);
                Log.d("radius", "" + radiusY);
                Log.d("data1", "" + xValue);
                Log.d("data1", "" + yValue);
                Log.d("data1", "" + x + dragX);
                Log.d("data1", "" + y + dragY);
                Log.d("data1", "" + offsetX);
                Log.d("data1", "" + offsetY);
                Log.d("data", "onDraw:yes circle");

                int[] size = getDrawablePosition();

                Paint paint = null;
                paint = new Paint();
                // STROKE with the shape's own stroke width draws only the outline, unlike the
                // filled rectangle and polygon highlights.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(strokeColor);
                paint.setStrokeWidth(strokeWidth);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setPathEffect(new CornerPathEffect(40));
                paint.setAntiAlias(true);

                if (radiusX != null && radiusY != null) {
                    // Ellipse equation
                    double A = (double) (offsetX * offsetX) / (radiusX * radiusX);
                    double B = (double) (offsetY * offsetY) / (radiusY * radiusY);
                    boolean found = ((A + B) <= 1);

                    if (found && !onDraw) {

                        // The oval's bounding box spans the centre plus or minus each radius.
                        RectF rectF = new RectF((x + dragX) - radiusX, (y + dragY) - radiusY, (x + dragX) + radiusX, (y + dragY) + radiusY);
                        resultCanvas.drawOval(rectF, paint);
                        articleList.add(groupArticleId);


                    }

                    // The draw pass paints the outline only for shapes whose resolved article id
                    // equals articleId.
                    if (onDraw) {
                        if (groupArticleId != null) {
                            if (groupArticleId.equals(articleId)) {
                                onDrawFinished = true;
                                RectF rectF = new RectF((x + dragX) - radiusX, (y + dragY) - radiusY, (x + dragX) + radiusX, (y + dragY) + radiusY);
                                resultCanvas.drawOval(rectF, paint);
                            }
                        }
                    }
                }


            }
        }
    }


    /**
     * After the normal image draw, a non-empty articleId switches to the draw pass: bitmapResult
     * is reset from the original and the shapes of articleId are painted into it. drawShapes sets
     * bitmapResult on the view only when it isn't shown already, so redraws end.
     */
    @Override
   public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

            // A touch sets bitmapResult on the view and so invalidates it; the resulting onDraw
            // repaints from the original, keeping only shapes of articleId when that is non-empty.
            if (!articleId.equals("")) {
                onDraw = true;
                Log.d("draw_select", "true");
                if (bitmap != null)
                    resultCanvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                drawShapes();

            } else {
                onDraw = false;
            }


    }

    /**
     * This method return the size and position of inner drawable.
     *
     * @return int[4] with drawable coordinates position and size : (x, y, w, h)
     */
    private int[] getDrawablePosition() {
        int[] drawableCoord = new int[4];
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return drawableCoord;
        }

        // Example: a 200 by 100 drawable at scale 2 in a 600 by 300 view gives size 400 by 200 and
        // position (100, 50).
        final float[] values = new float[9];
        getImageMatrix().getValues(values);
        final float sx = values[Matrix.MSCALE_X];
        final float sy = values[Matrix.MSCALE_Y];
        final int origW = drawable.getIntrinsicWidth();
        final int origH = drawable.getIntrinsicHeight();
        final int actW = Math.round(origW * sx);
        final int actH = Math.round(origH * sy);



        drawableCoord[2] = actW;
        drawableCoord[3] = actH;

        final int imgViewW = getWidth();
        final int imgViewH = getHeight();

        // The position assumes the drawable is centred; the matrix translation values are not
        // read.
        final int top = (imgViewH - actH) / 2;
        final int left = (imgViewW - actW) / 2;

        drawableCoord[0] = left;
        drawableCoord[1] = top;
        return drawableCoord;
    }

    private boolean isInsideCircle(Point point, PurpleChild group) {
        // Only the first child is tested.
        FluffyAttrs circleAttrs = group.getChildren().get(0).getAttrs();
        Long radiusX = circleAttrs.getRadiusX();
        Long radiusY = circleAttrs.getRadiusY();
        int x = (int) (point.x - circleAttrs.getX());
        int y = (int) (point.y - circleAttrs.getY());
        return (((double) (x * x) / (radiusX * radiusX) + (double) (y * y) / (radiusY * radiusY)) <= 1);
    }


    private void checkImageInsidePolygon(List<Double> polygon, Canvas canvas) {
        List<Double> xCoordinates = null;
        List<Double> yCoordinates = null;
        xCoordinates = new ArrayList<>();
        yCoordinates = new ArrayList<>();

        for (int i = 0; i < polygon.size(); i++) {
            if (i % 2 == 0) {
                xCoordinates.add(polygon.get(i));
            } else {
                yCoordinates.add(polygon.get(i));
            }

        }
        CFG.Point pts[] = new CFG.Point[xCoordinates.size()];
        CFG.Point touchPoint = new CFG.Point((int) xValue, (int) yValue);

        for (int i = 0; i < xCoordinates.size(); i++) {
            double newX = ((xCoordinates.get(i)));
            double newY = ((yCoordinates.get(i)));

            pts[i] = new CFG.Point((int) newX, (int) newY);
        }

        boolean found = CFG.isInside(pts, pts.length, touchPoint);
        if (found) {
            drawPolygon(polygon, canvas);
            Log.d("data", "onDraw:yes poly ");
        }
    }

    private void drawPolygon(List<Double> polygon, Canvas canvas) {

        List<Double> xCoordinates = null;
        List<Double> yCoordinates = null;


        xCoordinates = new ArrayList<>();
        yCoordinates = new ArrayList<>();
        Paint paint = null;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(3);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);

        DisplayMetrics metrics = new DisplayMetrics();

        int width = metrics.widthPixels;


        Path path = new Path();

        path.moveTo(polygon.get(0).floatValue(), polygon.get(1).floatValue());

        for (int i = 2; i < polygon.size(); i++) {
            if (i % 2 == 0) {
                xCoordinates.add(polygon.get(i));
            } else {
                yCoordinates.add(polygon.get(i));
            }
        }
        for (int i = 0; i < xCoordinates.size(); i++) {
            path.lineTo(xCoordinates.get(i).floatValue(), yCoordinates.get(i).floatValue());
        }
        path.lineTo(polygon.get(0).floatValue(), polygon.get(1).floatValue());
        canvas.drawPath(path, paint);
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        imageView.setAdjustViewBounds(true);

        imageView.setImageBitmap(bitmapResult);



    }


    private int parentWidth;
    private int parentHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs last and sets the final measured size, while parentWidth and
        // parentHeight keep the raw spec sizes whatever the spec mode.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(parentWidth, parentHeight);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Multiplies by the display density; for example 16 dp at density 2.0 gives 32 px.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Stores the image, viewport and ids the shape methods read, then decodes the image file and
     * builds the drawing surface. Viewports vp2 and vp3 are mirrored unless the view state is
     * IMAGE_CONTROL_RIGHT; other viewports keep their current rotation.
     */
    public void setData(@NonNull MRTAnatomyImage image, @NonNull Vp viewPort, String articleId, String viewPortId, int viewImageState) {
        this.image = image;
        this.viewPort = viewPort;
        this.articleId = articleId;
        this.viewPortId = viewPortId;
        // Resets the stored touch point to the bitmap origin, so a touch from an earlier image is
        // not reused.
        xValue = 0;
        yValue = 0;

        BitmapFactory.Options options = new BitmapFactory.Options();

        // resultCanvas and bitmapResult are set only when the image has a file. The shape methods draw
        // on resultCanvas, so they need an earlier call that had a file.
        if (image.getFile() != null) {
            bitmap = BitmapFactory.decodeFile(image.getFile().getAbsolutePath(), options);
            // Index 0 undoes a Y flip set by an earlier call.
            if (viewImageState == MRTAnatomyImageDetailContract.ViewImageState.IMAGE_CONTROL_RIGHT)
                imageView.setRotationY(0f);
            else {
                // viewPortId is compared with equals, so it must be non-null on this path.
                if (viewPortId.equals("vp2")) {
                    imageView.setRotationY(180f);
                } else if (viewPortId.equals("vp3")) {
                    imageView.setRotationY(180f);
                }
            }
            // Canvas needs a mutable bitmap, so drawing goes into a mutable ARGB_8888 copy. The
            // decoded bitmap stays untouched, so redrawing it onto resultCanvas wipes earlier
            // highlights. If decodeFile returns null, this line throws.
            bitmapCopy = Bitmap.createBitmap(bitmap);
            bitmapResult = bitmapCopy.copy(Bitmap.Config.ARGB_8888, true);
            resultCanvas = new Canvas(bitmapResult);


        }
    }

    @Nullable
    public String getArticleId() {
        // Returns the article id last passed to setData, or the initial value if setData has not
        // run.
        return articleId;
    }
}
