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

/**
 * Image view that outlines drawings stored for a viewport over the image bitmap. It highlights
 * shapes under a touch and broadcasts their article ids, and when an articleId is set it
 * highlights the shapes linked to it.
 */
public class MyImageView extends AppCompatImageView {
    private MyImageView imageView;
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

    private MRTAnatomyImage nextImage;
    private Vp viewPort;
    private String articleId = "123";
    private String viewPortId;
    private MRTAnatomyImageDetailContract.Presenter presenter;
    boolean onDrawFinished = false;
    boolean onDraw = false;
    public static final String ACTION_SELECTED_ARTICLE_ID = "ACTION_SELECTED_ARTICLE_ID";
    /**
     * Last touch point in bitmap coordinates, shared by all hit tests.
     */
    float xValue, Yvalue;
    /**
     * bitmap is the decoded original and is never drawn on. canvas1 draws into bitmapResult, its
     * mutable copy.
     */
    Bitmap bitmap,bitmap1;
    private Canvas canvas1;
    Boolean drawFlag=false;
    private Bitmap bitmapResult;
    private List<String> articleList;



    private void init() {
        // The view must carry the id anatomy_image_imageView. On a view that is not a ViewGroup,
        // findViewById returns only the view itself when the id matches, so imageView is otherwise
        // null. Every later use of imageView depends on this.
        imageView = findViewById(R.id.anatomy_image_imageView);
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final Matrix inverse = new Matrix();
                // Touch events arrive in view coordinates. Mapping them through the inverted image
                // matrix puts them in bitmap pixel space, which is where the drawing coordinates
                // and canvas1 live.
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
                Yvalue = y;

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_CANCEL:
                        // Cancel and up show the untouched original again, so a highlight is
                        // visible only while the finger is down.
                        imageView.setImageBitmap(bitmap);
                        imageView.invalidate();
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // false puts the shape methods in hit-test mode: shapes containing the
                        // touch point are drawn and their article ids collected.
                        onDraw = false;
                        Log.d("draw_select", "false");
                        // Painting the untouched original over bitmapResult clears highlights from
                        // the previous touch before the hit test draws new ones.
                        if (bitmap != null)
                            canvas1.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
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
        articleList = new ArrayList();
        MRTAnatomyImageView mrtAnatomyImageView = new MRTAnatomyImageView(getContext());
        // articleList is rebuilt on every pass. Only drawings whose ImageID equals the current
        // image's BeId are considered, so nextImage must be set when viewPort has drawings.
        if (viewPort != null && viewPort.getDrawings().getChildren().size() > 0) {
            for (DrawingsChild children : viewPort.getDrawings().getChildren()) {
                Log.d("data", "First Children");
                if (children.getAttrs().getImageID().equals(nextImage.getBeId())) {
                    Log.d("data", "Drawing is available for the image");
                    for (PurpleChild n : children.getChildren()) {
                        Log.d("data", "Second Children");
                        // Group names not listed here are skipped without drawing.
                        switch (n.getAttrs().getName()) {
                            case "protractor-group":
                                Log.d("data", "Protractor");
                                drawProtractorGroup(n);
                                break;
                            case "ruler-group":
                                Log.d("data", "Ruler");
                                drawRulerGroup(n);
                                break;
                            case "line-group":
                                Log.d("data", "Arrow");
                                drawLineGroup(n);
                                break;
                            case "freeHand-group":
                                Log.d("data", "Free");
                                mrtAnatomyImageView.setArticleId("123457890");
                                drawRoiAndFreeHandGroup(n, "free");
                                break;
                            case "roi-group":
                                Log.d("data", "Roi");
                                mrtAnatomyImageView.setArticleId("1234567");
                                drawRoiAndFreeHandGroup(n, "roi");
                                break;
                            case "ellipse-group":
                                Log.d("data", "Eclipse");
                                mrtAnatomyImageView.setArticleId("12345");
                                drawEllipseGroup(n);
                                break;
                            case "rectangle-group":
                                Log.d("data", "Rect");
                                drawRectangleGroup(n);
                                break;

                        }

                    }
                    // One broadcast after all groups of the drawing, with every article hit.
                    if (articleList.size() > 0) {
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

    private void drawRectangleGroup(PurpleChild n) {
        float dragX = 0, dragY = 0;
        PurpleAttrs attrs = n.getAttrs();
        // Offsets are applied only when both X and Y are present.
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

        String id = n.getAttrs().getID();
        // Every group ID must have an entry in the drawings details, otherwise get returns null
        // and this line throws.
        String articleUrl = viewPort.getDrawingsDetails().get(id).getArticleID();

        // A UUID is kept as it is. Any other non-empty value must be a JSON object with both "en"
        // and "de" keys. The device language picks one, any other language gives null, and a
        // missing key or bad JSON also gives null.
        if (articleUrl != null && !articleUrl.equals("") && !isArticleId(articleUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(articleUrl);
                String value_en = jsonObject.getString("en");
                String value_de = jsonObject.getString("de");

                // Get the system default language
                String default_language = Locale.getDefault().getLanguage();

                if (default_language.equals("en")) {
                    articleUrl = value_en;
                } else if (default_language.equals("de")) {
                    articleUrl = value_de;
                } else
                    articleUrl = null;

            } catch (JSONException e) {
                e.printStackTrace();
                articleUrl = null;
            }
        }

        for (FluffyChild m : n.getChildren()) {

            if (m.getClassName().equals(FluffyClassName.RECT)) {
                FluffyAttrs rectAttr = m.getAttrs();
                float X = rectAttr.getX().floatValue();
                float Y = rectAttr.getY().floatValue();
                Long width = rectAttr.getWidth();
                Long height = rectAttr.getHeight();
                String stroke = rectAttr.getStroke();
                int Stroke = Color.parseColor(stroke);
                float strokeWidth = rectAttr.getStrokeWidth().floatValue();

                Paint paint = null;
                paint = new Paint();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(Stroke);
                paint.setStrokeWidth(1);

                // The group offset is added to each child's origin: X = 10, dragX = 5, width = 20
                // gives left 15, right 35.
                RectF rectF = new RectF(X + dragX, Y + dragY, (X + dragX) + width, (Y + dragY) + height);
                boolean found = rectF.contains(xValue, Yvalue);

                // As in the free-hand and ROI path, the hit test runs only when onDraw is false,
                // so a draw does not repeat an earlier touch.
                if (found && !onDraw) {
                    canvas1.drawRect(rectF, paint);
                    // The resolved article may be null and is still added.
                    articleList.add(articleUrl);
                }

                if (onDraw) {
                    if (articleUrl != null) {
                        if (articleUrl.equals(articleId)) {
                            // onDrawFinished is set once any shape matches articleId. Nothing in
                            // this class resets it.
                            onDrawFinished = true;
                            canvas1.drawRect(rectF, paint);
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
        // Matches the 8-4-4-4-12 hex form, either case.
        String regex = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$";

        return (inputString.matches(regex));

    }

    private void drawRoiAndFreeHandGroup(PurpleChild n, String imageType) {
        float dragX = 0, dragY = 0;
        PurpleAttrs attrs = n.getAttrs();
        // Unlike the rectangle and ellipse groups, X and Y offsets apply independently here.
        if (attrs.getX() != null) {
            dragX = attrs.getX().floatValue();
        }
        if (attrs.getY() != null) {
            dragY = attrs.getY().floatValue();
        }
        Log.d("draggable :", String.valueOf(dragX));
        Log.d("draggable :", String.valueOf(dragY));
        String id = n.getAttrs().getID();

        String articleUrl = viewPort.getDrawingsDetails().get(id).getArticleID();

        if (articleUrl != null && !articleUrl.equals("") && !isArticleId(articleUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(articleUrl);
                String value_en = jsonObject.getString("en");
                String value_de = jsonObject.getString("de");

                // Get the system default language
                String default_language = Locale.getDefault().getLanguage();

                if (default_language.equals("en")) {
                    articleUrl = value_en;
                } else if (default_language.equals("de")) {
                    articleUrl = value_de;
                } else
                    articleUrl = null;

            } catch (JSONException e) {
                e.printStackTrace();
                articleUrl = null;
            }
        }

        for (FluffyChild m : n.getChildren()) {

            if (m.getClassName().equals(FluffyClassName.LINE)) {
                FluffyAttrs lineAttr = m.getAttrs();
                List<Double> lineCoordinates;
                lineCoordinates = lineAttr.getPoints();
                String stroke = lineAttr.getStroke();
                // This expects stroke as "#RRGGBB" and prefixes alpha 0x66 (102 of 255): "#FF0000"
                // becomes "#66FF0000". A stroke that already has an alpha byte would give ten hex
                // digits, and parseColor throws IllegalArgumentException.
                if (imageType.equals("free"))
                    stroke = "#66" + stroke.substring(1);
                int Stroke = Color.parseColor(stroke);
                float strokeWidth = lineAttr.getStrokeWidth().floatValue();

                List<Double> pathXCoordinates = new ArrayList<>();
                List<Double> pathYCoordinates = new ArrayList<>();
                List<Double> xCoordinates;
                List<Double> yCoordinates;
                Paint paint = null;

                paint = new Paint();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(Stroke);
                paint.setStrokeWidth(1);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // A corner radius of 40 px rounds the joints between the many short free-hand
                // segments.
                paint.setPathEffect(new CornerPathEffect(40));
                paint.setAntiAlias(true);
                DisplayMetrics metrics = new DisplayMetrics();
                int width = metrics.widthPixels;

                xCoordinates = new ArrayList<>();
                yCoordinates = new ArrayList<>();

                // Points are a flat list [x0, y0, x1, y1, ...]. It needs at least one pair and an
                // even count, or the pairing below runs past the end of yCoordinates.
                for (int i = 0; i < lineCoordinates.size(); i++) {
                    if (i % 2 == 0) {
                        xCoordinates.add(lineCoordinates.get(i) + dragX);
                    } else {
                        yCoordinates.add(lineCoordinates.get(i) + dragY);
                    }

                }
                CFG.Point pts[] = new CFG.Point[xCoordinates.size()];
                // CFG.isInside receives the touch point and the vertices truncated to int.
                CFG.Point p1 = new CFG.Point((int) xValue, (int) Yvalue);

                for (int i = 0; i < xCoordinates.size(); i++) {
                    pts[i] = new CFG.Point(xCoordinates.get(i).intValue(), yCoordinates.get(i).intValue());
                }

                // The path starts at the first point, runs through the rest and returns to the
                // first to close the outline.
                Path path = new Path();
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
                path.lineTo(lineCoordinates.get(0).floatValue() + dragX, lineCoordinates.get(1).floatValue() + dragY);

                if (onDraw) {
                    if (articleUrl != null) {
                        if (articleUrl.equals(articleId)) {
                            onDrawFinished = true;
                            canvas1.drawPath(path, paint);
                        }
                    }

                } else {
                    boolean found = CFG.isInside(pts, pts.length, p1);
                    if (found) {
                        canvas1.drawPath(path, paint);
                        articleList.add(articleUrl);
                        Log.d("data", "onDraw:yes poly ");
                    }
                }

            }
        }
    }


    private void drawProtractorGroup(PurpleChild n) {

        PurpleAttrs attrs = n.getAttrs();
        float dragX, dragY;
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

    }

    private void drawRulerGroup(PurpleChild n) {

        PurpleAttrs attrs = n.getAttrs();
        float dragX, dragY;
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

    }

    private void drawLineGroup(PurpleChild n) {

        PurpleAttrs attrs = n.getAttrs();
        float dragX, dragY;
        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

    }

    private void drawEllipseGroup(PurpleChild n) {
        float dragX = 0, dragY = 0;

        PurpleAttrs attrs = n.getAttrs();

        if (attrs.getX() != null && attrs.getY() != null) {
            dragX = attrs.getX().floatValue();
            dragY = attrs.getY().floatValue();
        }

        String id = n.getAttrs().getID();

        String articleUrl = viewPort.getDrawingsDetails().get(id).getArticleID();

        if (articleUrl != null && !articleUrl.equals("") && !isArticleId(articleUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(articleUrl);
                String value_en = jsonObject.getString("en");
                String value_de = jsonObject.getString("de");

                // Get the system default language
                String default_language = Locale.getDefault().getLanguage();

                if (default_language.equals("en")) {
                    articleUrl = value_en;
                } else if (default_language.equals("de")) {
                    articleUrl = value_de;
                } else
                    articleUrl = null;

            } catch (JSONException e) {
                e.printStackTrace();
                articleUrl = null;
            }
        }

        for (FluffyChild m : n.getChildren()) {

            if (m.getClassName().equals(FluffyClassName.ELLIPSE)) {
                FluffyAttrs currectAttrs = m.getAttrs();
                float x = currectAttrs.getX().floatValue();
                float y = currectAttrs.getY().floatValue();
                Long radiusX = currectAttrs.getRadiusX();
                Long radiusY = currectAttrs.getRadiusY();
                String stroke = currectAttrs.getStroke();
                int Stroke = Color.parseColor(stroke);
                float strokeWidth = currectAttrs.getStrokeWidth().floatValue();


                Point circle1Point = new Point(Math.round(xValue), Math.round(Yvalue));

                // Touch offset from the ellipse center, rounded to whole pixels.
                int x1 = (int) (circle1Point.x - (x + dragX));
                int y1 = (int) (circle1Point.y - (y + dragY));

                Log.d("radius", "" + radiusX);
                Log.d("radius", "" + radiusY);
                Log.d("data1", "" + xValue);
                Log.d("data1", "" + Yvalue);
                Log.d("data1", "" + x + dragX);
                Log.d("data1", "" + y + dragY);
                Log.d("data1", "" + x1);
                Log.d("data1", "" + y1);
                Log.d("data", "onDraw:yes circle");

                int[] size = getDrawablePosition();

                Paint paint = null;
                paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Stroke);
                paint.setStrokeWidth(strokeWidth);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setPathEffect(new CornerPathEffect(40));
                paint.setAntiAlias(true);

                // Without both radii, the ellipse is neither hit-tested nor drawn.
                if (radiusX != null && radiusY != null) {
                    // Ellipse equation
                    double A = (double) (x1 * x1) / (radiusX * radiusX);
                    double B = (double) (y1 * y1) / (radiusY * radiusY);
                    boolean found = ((A + B) <= 1);

                    if (found && !onDraw) {

                        RectF rectF = new RectF((x + dragX) - radiusX, (y + dragY) - radiusY, (x + dragX) + radiusX, (y + dragY) + radiusY);
                        canvas1.drawOval(rectF, paint);
                        articleList.add(articleUrl);


                    }

                    if (onDraw) {
                        if (articleUrl != null) {
                            if (articleUrl.equals(articleId)) {
                                onDrawFinished = true;
                                RectF rectF = new RectF((x + dragX) - radiusX, (y + dragY) - radiusY, (x + dragX) + radiusX, (y + dragY) + radiusY);
                                canvas1.drawOval(rectF, paint);
                            }
                        }
                    }
                }


            }
        }
    }


    @Override
   public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

            // A non-empty articleId puts the shape methods in highlight mode: shapes whose
            // resolved article equals articleId are drawn over a fresh copy of the original on
            // every draw.
            if (!articleId.equals("")) {
                onDraw = true;
                Log.d("draw_select", "true");
                if (bitmap != null)
                    canvas1.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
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

        // This assumes the drawable is centered in the view and reads only the scale from the
        // matrix. Example: view 1080x1920, drawable 512x512 at scale 2.109 gives 1080x1080, left
        // 0, top (1920 - 1080) / 2 = 420. Without a drawable it returns all zeros.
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

        final int top = (imgViewH - actH) / 2;
        final int left = (imgViewW - actW) / 2;

        drawableCoord[0] = left;
        drawableCoord[1] = top;
        return drawableCoord;
    }

    private boolean isInsideCircle(Point point, PurpleChild n) {
        // Only the first child is tested.
        FluffyAttrs currectAttrs = n.getChildren().get(0).getAttrs();
        Long radiusX = currectAttrs.getRadiusX();
        Long radiusY = currectAttrs.getRadiusY();
        int x = (int) (point.x - currectAttrs.getX());
        int y = (int) (point.y - currectAttrs.getY());
        return (((double) (x * x) / (radiusX * radiusX) + (double) (y * y) / (radiusY * radiusY)) <= 1);
    }


    private void checkImageInsidePolygon(List<Double> polygon, Canvas canvas) {
        List<Double> xCoordinates = null;
        List<Double> yCoordinates = null;
        xCoordinates = new ArrayList<>();
        yCoordinates = new ArrayList<>();

        // No group offset is added here, so the polygon must already be in bitmap coordinates.
        for (int i = 0; i < polygon.size(); i++) {
            if (i % 2 == 0) {
                xCoordinates.add(polygon.get(i));
            } else {
                yCoordinates.add(polygon.get(i));
            }

        }
        CFG.Point pts[] = new CFG.Point[xCoordinates.size()];
        CFG.Point p1 = new CFG.Point((int) xValue, (int) Yvalue);

        for (int i = 0; i < xCoordinates.size(); i++) {
            double newX = ((xCoordinates.get(i)));
            double newY = ((yCoordinates.get(i)));

            pts[i] = new CFG.Point((int) newX, (int) newY);
        }

        boolean found = CFG.isInside(pts, pts.length, p1);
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

        // The red FILL settings replace the blue FILL_AND_STROKE set above. Stroke width has no
        // effect on a FILL paint.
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

        // The path shows up only if the canvas passed in draws into bitmapResult.
        imageView.setImageBitmap(bitmapResult);



    }


    private int parentWidth;
    private int parentHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(parentWidth, parentHeight);

        // super.onMeasure sets the final measured size and replaces the one set above. The fields
        // keep the raw spec sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static float pxFromDp(final Context context, final float dp) {
        // At density 2.0, 16 dp gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public void setData(@NonNull MRTAnatomyImage nextImage, @NonNull Vp viewPort, String articleId, String viewPortId, int i) {
        this.nextImage = nextImage;
        this.viewPort = viewPort;
        this.articleId = articleId;
        this.viewPortId = viewPortId;
        // Clears the touch point, so a touch on the previous image is not tested against the new
        // drawings.
        xValue = 0;
        Yvalue = 0;

        BitmapFactory.Options options = new BitmapFactory.Options();

        // canvas1 and bitmapResult are set only when the image has a file. The shape methods draw
        // on canvas1, so they need an earlier call that had a file.
        if (nextImage.getFile() != null) {
            bitmap = BitmapFactory.decodeFile(nextImage.getFile().getAbsolutePath(), options);
            // Index 0 undoes a Y flip set by an earlier call.
            if (i == 0)
                imageView.setRotationY(0f);
            else {
                // vp2 and vp3 are shown mirrored about the vertical axis.
                if (viewPortId.equals("vp2")) {
                    imageView.setRotationY(180f);
                } else if (viewPortId.equals("vp3")) {
                    imageView.setRotationY(180f);
                }
            }
            // Canvas needs a mutable bitmap, so drawing goes into a mutable ARGB_8888 copy. The
            // decoded bitmap stays untouched, so redrawing it onto canvas1 wipes earlier
            // highlights. If decodeFile returns null, this line throws.
            bitmap1 = Bitmap.createBitmap(bitmap);
            bitmapResult = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
            canvas1 = new Canvas(bitmapResult);


        }
    }

    @Nullable
    public String getArticleId() {
        return articleId;
    }
}
