/*
 * Draws one movable sticker: a bitmap face in mode 0 or a wrapped, outlined text box in mode 1. A
 * size button sits just outside the top-right corner and a delete button just outside the
 * top-left. onLayout centres the sticker on first layout. onDraw rotates, draws the buttons,
 * scales and draws the content, then rebuilds the corner arrays that dispatchTouchEvent hit-tests.
 * Dragging the size button scales and rotates, dragging elsewhere moves, and a delete tap hides
 * the view, with each step reported to FaceListener.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import com.zalnera.android.util.LogUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalnera.vas.gamecenter.R;

public class FaceView extends View {
    private Bitmap deleteBitmap = null;
    private Bitmap sizeBitmap = null;
    private Bitmap faceBitmap = null;

    private int faceResId = -1;
    private Paint paint = new Paint();

    private String text = "";
    private String defaultText = "";

    /**
     * Centre at the end of the last gesture. A drag sets the centre to this point plus the
     * finger's offset from the down point, and ACTION_UP stores the new centre here.
     */
    private float savedX = 0;
    private float savedY = 0;

    private PointF touchDown = new PointF();
    private PointF touchMove = new PointF();

    /**
     * Rotation in degrees about the centre, used both by canvas.rotate and by the hit-test
     * matrices. The size button sets scaleY to scaleX, so the two stay equal.
     */
    private float rotation = 0;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float centerX = 0;
    private float centerY = 0;
    private int textWidth = 0;
    private int textHeight = 0;
    private int faceWidth = 0;
    private int faceHeight = 0;
    private int maxTextSize = 32;
    /**
     * 0 draws the face bitmap and 1 draws text; the XML constructors leave it at 0.
     */
    private int mode = 0;

    /**
     * Unscaled content box. The field initialisers still see faceWidth as 0, so the real size is
     * set in init according to mode.
     */
    private int boxWidth = faceWidth;
    private int boxHeight = faceHeight;

    private boolean scalable = true;
    private boolean rotatable = true;
    private boolean draggable = true;
    private boolean deleteEnabled = true;

    /**
     * Each array holds four x,y pairs, clockwise from top-left, in view coordinates. They are
     * rebuilt after each full draw and read on the next touch down.
     */
    private float[] faceCorners = new float[8];
    private float[] sizeCorners = new float[8];
    private float[] deleteCorners = new float[8];

    private float viewWidth = 0;
    private float viewHeight = 0;
    private boolean deleteTouched = false;
    /**
     * scaleTouched marks a down on the size button and sizeTouched a down on the content box;
     * every down reassigns both.
     */
    private boolean scaleTouched = false;
    private boolean sizeTouched = false;
    /**
     * Offset between the current rotation and the angle of the down point, so a rotation keeps the
     * grip offset instead of snapping to the finger.
     */
    private float startRotation = 0;
    private float offsetX = 0;
    private float offsetY = 0;

    private FaceListener listener;
    /**
     * textColor is replaced in init by GraffitiSettings.getPenColor. strokeColor holds a color
     * resource id, resolved each time the outline is drawn.
     */
    private int textColor = -255;
    private int strokeColor = R.color.black;
    private int strokeWidth = 4;
    private boolean sizeHidden = false;
    private boolean deleteHidden = false;
    private boolean decorHidden = false;

    // horizontal and vertical padding of the text inside the text box
    private int paddingX = 0;
    private int paddingY = 0;

    private boolean moved = false;
    private boolean hasText = false;

    /**
     * Distance from the centre to the size button's bottom middle, taken at the button's first
     * draw; it stays 0 until then. During a drag, scale is the finger distance divided by this
     * value.
     */
    private float baseScale = 0;
    private Context context;

    public FaceView(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Cosine of the angle between sides adj1 and adj2, with opposite as the third side; sides 3
     * and 4 with opposite 5 give 0, a right angle. A zero side gives NaN or infinity.
     */
    public static double lawOfCosines(double adj1, double adj2, double opposite) {
        return (Math.pow(adj1, 2) + Math.pow(adj2, 2) - Math.pow(opposite, 2)) / (2 * adj1 * adj2);
    }

    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    private float distance(PointF pointF1, PointF pointF2) {
        return (float) Math.sqrt((pointF1.x - pointF2.x) * (pointF1.x - pointF2.x) + (pointF1.y - pointF2.y) * (pointF1.y - pointF2.y));
    }

    /**
     * Sums the ceiling of each character's width, so two 10.2-pixel characters measure 22. This
     * errs wide, and drawText breaks lines on this measure.
     */
    private int measureText(Paint p, String text) {
        int lineWidth = 0;
        final int cnt = text.length();
        final float[] widths = new float[cnt];
        p.getTextWidths(text, widths);
        for (int j = 0; j < cnt; j++) {
            lineWidth += (int) Math.ceil(widths[j]);
        }
        return lineWidth;
    }

    /**
     * Draws the outline with the stroke paint first, then the fill on top at the same spot, so the
     * fill covers the inner half of the stroke and only a border shows.
     */
    private void drawOuterText(Canvas canvas, String text, Paint innerText, float x, float y) {
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(strokeColor));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(innerText.getTextSize());
        paint.setTextAlign(innerText.getTextAlign());
        paint.setAntiAlias(innerText.isAntiAlias());
        canvas.drawText(text, x, y, paint);
        canvas.drawText(text, x, y, innerText);
    }

    /**
     * Pairs x,y values into points, so an 8-value corner array becomes four points; returns null
     * for null or fewer than two values.
     */
    private PointF[] toPointArray(float[] corners) {
        if(corners == null || corners.length <= 1) return null;
        PointF[] points = new PointF[(corners.length / 2)];
        for (int i = 0; i < corners.length; i += 2) {
            points[i / 2] = new PointF();
            points[i / 2].x = corners[i];
            points[i / 2].y = corners[i + 1];
        }
        return points;
    }

    /**
     * A tap counts only if the finger did not move, landed on the content box, and the view is in
     * text mode; onEdit is then sent.
     */
    private void onTextTap() {
        if (!moved) {
            if (sizeTouched && mode == 1) {
                if (listener != null) {
                    listener.onEdit();
                }
            }
        }
    }

    /**
     * The button is placed at its unrotated spot on a canvas already rotated about the centre, so
     * it turns with the content. baseScale is fixed here only once, at the first draw.
     */
    private void drawSizeButton(Canvas canvas) {
        int[] location = computeSizeButtonPos();
        if(location != null && location.length == 2){
            canvas.drawBitmap(sizeBitmap, location[0], location[1], paint);

            if (baseScale == 0) {
                PointF p1 = new PointF(location[0] + sizeBitmap.getWidth() / 2, location[1] + sizeBitmap.getHeight());
                PointF p2 = new PointF(centerX, centerY);
                baseScale = distance(p1, p2);
            }
        }
    }

    /**
     * Decodes the bounds first, then decodes at a sample size and hands the bitmap to
     * BitmapUtils.scaleBitmap with a fitted size. For a 100x100 box and a 400x200 image,
     * widthRatio 4 beats heightRatio 2, so the else branch gives 100 wide and 200*100/400 = 50
     * high.
     */
    private Bitmap loadScaledBitmap(int resId) {
        float reqWidth = boxWidth;
        float reqHeight = boxHeight;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);

        float imgWidth = options.outWidth;
        float imgHeight = options.outHeight;

        float heightRatio = imgHeight / reqHeight;
        float widthRatio = imgWidth / reqWidth;
        float dstWidth;
        if (heightRatio > widthRatio) {
            dstWidth = reqHeight * imgWidth / imgHeight;
        } else {
            dstWidth = reqHeight;
            reqHeight = imgHeight * reqHeight / imgWidth;
        }
        float finalRatio = Math.max(widthRatio, heightRatio);

        options.inJustDecodeBounds = false;
        // Rounds the larger ratio to the nearest whole number with a floor of 1; 4 becomes
        // (int)4.5 = 4, and an image smaller than the box decodes at full size.
        options.inSampleSize = Math.max((int) (finalRatio + 0.5), 1);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        Bitmap b = BitmapUtils.scaleBitmap(bitmap, (int) dstWidth, (int) reqHeight);
        return b;
    }

    private void drawDeleteButton(Canvas canvas) {
        int[] loc = computeDeleteButtonPos();
        if(loc != null && loc.length == 2){
            canvas.drawBitmap(deleteBitmap, loc[0], loc[1], paint);
        }
    }

    /**
     * Puts the button's bottom-left corner at the scaled box's top-right corner, before rotation.
     * With centre (200,200), a 100x60 box at scale 1 and a 40-pixel-tall button, this gives (250,
     * 130).
     */
    private int[] computeSizeButtonPos() {
        int w = (int) (boxWidth * scaleX);
        int h = (int) (boxHeight * scaleY);

        float x = centerX;
        float y = centerY;
        int buttonX = (int) (x + w / 2 + offsetX);
        int buttonY = (int) (y - sizeBitmap.getHeight() - h / 2 - offsetY);
        return new int[]{buttonX, buttonY};
    }

    /**
     * Maps the content box through scale and then rotation about the centre, but the button boxes
     * through rotation only, because their positions already include the scale. It must use the
     * same rotation, scale and centre as the draw so that touches match the screen.
     */
    private void drawDebugBounds(Canvas canvas) {
        int size = sizeBitmap.getWidth();
        int sizeHeight = sizeBitmap.getHeight();
        float left = centerX - boxWidth / 2;
        float right = centerX + boxWidth / 2;
        float top = centerY - boxHeight / 2;
        float bottom = centerY + boxHeight / 2;
        LogUtils.error("gongdan left: " + left + " right: " + right + " top: " + top + " bottom: " + bottom + " dstX： " + centerX + " dstY: " + centerY);
        faceCorners[0] = left;
        faceCorners[1] = top;
        faceCorners[2] = right;
        faceCorners[3] = top;
        faceCorners[4] = right;
        faceCorners[5] = bottom;
        faceCorners[6] = left;
        faceCorners[7] = bottom;
        Matrix transforms = new Matrix();
        transforms.setScale(scaleX, scaleY, centerX, centerY);
        if (rotation != 0) {
            transforms.postRotate(rotation, centerX, centerY);
        }
        transforms.mapPoints(faceCorners);

        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(10);
        int[] sizeLoc = computeSizeButtonPos();
        left = sizeLoc[0];
        right = size + sizeLoc[0];
        top = sizeLoc[1];
        bottom = sizeHeight + sizeLoc[1];
        sizeCorners[0] = left;
        sizeCorners[1] = top;
        sizeCorners[2] = right;
        sizeCorners[3] = top;
        sizeCorners[4] = right;
        sizeCorners[5] = bottom;
        sizeCorners[6] = left;
        sizeCorners[7] = bottom;
        int[] deleteLoc = computeDeleteButtonPos();
        left = deleteLoc[0];
        right = deleteBitmap.getWidth() + deleteLoc[0];
        top = deleteLoc[1];
        bottom = deleteBitmap.getHeight() + deleteLoc[1];
        deleteCorners[0] = left;
        deleteCorners[1] = top;
        deleteCorners[2] = right;
        deleteCorners[3] = top;
        deleteCorners[4] = right;
        deleteCorners[5] = bottom;
        deleteCorners[6] = left;
        deleteCorners[7] = bottom;
        Matrix deleteTransform = new Matrix();
        if (rotation != 0) {
            deleteTransform.postRotate(rotation, centerX, centerY);
        }
        deleteTransform.mapPoints(deleteCorners);
        Matrix sizeTransform = new Matrix();
        if (rotation != 0) {
            sizeTransform.postRotate(rotation, centerX, centerY);
        }
        sizeTransform.mapPoints(sizeCorners);
    }

    /**
     * Mirror of computeSizeButtonPos: the button's bottom-right corner sits at the scaled box's
     * top-left corner.
     */
    private int[] computeDeleteButtonPos() {
        float w = boxWidth * scaleX;
        float h = boxHeight * scaleY;

        float x = centerX - w / 2 - deleteBitmap.getWidth() - offsetX;
        float y = centerY - deleteBitmap.getHeight() - h / 2 - offsetY;
        int destX = (int) x;
        int destY = (int) y;
        return new int[]{destX, destY};
    }

    /**
     * The bitmap is loaded once and kept. A failed load is logged, and the next draw tries again.
     * The bitmap is centred on the centre point, and the canvas supplies scale and rotation.
     */
    private void drawFace(Canvas canvas) {
        if (faceBitmap == null) {
            try {
                faceBitmap = loadScaledBitmap(faceResId);
            } catch (Exception e) {
                LogUtils.error("GraffitiFaceWidget", e);
            }
        }

        if (faceBitmap == null) {
            return;
        }
        float left = centerX - faceBitmap.getWidth() / 2;
        float top = centerY - faceBitmap.getHeight() / 2;
        canvas.drawBitmap(faceBitmap, left, top, paint);
    }

    /**
     * Angle of the point around the centre, in degrees, measured clockwise because screen y grows
     * downward. asin only covers -90 to 90, so points left of the centre use 180 - angle. A point
     * straight left gives 180 and one straight below gives 90, for a range of -90 to 270.
     */
    public float getAngle(PointF point) {
        double length = distance(point.x, point.y, centerX, centerY);
        double asin = Math.asin((point.y - centerY) / length);
        float angle = (float) Math.toDegrees(asin);
        Log.i("gongdan", "asin 角度： " + angle);
        if (point.x < centerX) {

            return 180 - angle;
        } else {
            return angle;
        }
    }

    public int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.bottom - fm.top);
    }

    public void setFaceResId(int faceResId) {
        this.faceResId = faceResId;
    }

    /**
     * Loads both button bitmaps and all size resources. The box takes the face dimensions in mode
     * 0 and the text dimensions in mode 1, and stays 0x0 in any other mode.
     */
    public void init(Context context) {
        this.context = context;
        paint.setAntiAlias(true);
        deleteBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.input_delete_hover);
        sizeBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.input_size_hover);
        if (mode == 0) {
            faceWidth = this.context.getResources().getDimensionPixelSize(R.dimen.default_face_w);
            faceHeight = this.context.getResources().getDimensionPixelSize(R.dimen.default_face_h);

            boxWidth = faceWidth;
            boxHeight = faceHeight;
        } else if (mode == 1) {
            textWidth = this.context.getResources().getDimensionPixelSize(R.dimen.default_text_w);
            textHeight = this.context.getResources().getDimensionPixelSize(R.dimen.default_text_h);
            boxWidth = textWidth;
            boxHeight = textHeight;
        }

        deleteHidden = false;
        sizeHidden = false;

        strokeWidth = this.context.getResources().getDimensionPixelSize(R.dimen.default_stoken_w);
        paddingX = this.context.getResources().getDimensionPixelSize(R.dimen.default_text_lr_padding);
        paddingY = this.context.getResources().getDimensionPixelSize(R.dimen.default_text_tb_padding);
        maxTextSize = this.context.getResources().getDimensionPixelSize(R.dimen.default_max_text_size);

        defaultText = this.context.getResources().getString(R.string.graffiti_default_text);
        text = defaultText;

        textColor = GraffitiSettings.getPenColor(context);
    }

    /**
     * Starts at maxTextSize and shrinks by 2 until the text fits. It then breaks the text into
     * lines character by character, centres each line horizontally, and centres the block
     * vertically.
     */
    public void drawText(Canvas canvas) {
        int start = 0;
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        int textSize = maxTextSize;
        textPaint.setTextSize(textSize);
        int textHeight = getTextHeight(textPaint);
        int textWidth = measureText(textPaint, text);

        int h = boxHeight - paddingY * 2;
        int w = boxWidth - paddingX * 2;
        // rowCount is how many lines fit and colCount how many lines the text needs. For a 300x100
        // box with 10-pixel padding, w is 280 and h is 80. At 40-pixel lines rowCount is 2, while
        // 600 pixels of text need 600/280 = 2 lines plus 1 for the remainder, so the loop shrinks.
        int rowCount = h / textHeight;
        int colCount = textWidth / w + (textWidth % w == 0 ? 0 : 1);
        // shrink the text until all lines fit into the box
        while (rowCount < colCount) {
            textSize = textSize - 2;
            textPaint.setTextSize(textSize);
            textHeight = getTextHeight(textPaint);
            textWidth = measureText(textPaint, text);
            rowCount = h / textHeight;
            colCount = textWidth / w + (textWidth % w == 0 ? 0 : 1);
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        String showText = text.substring(0, 0);
        // Top margin that centres the colCount lines within the inner height.
        int y = ((h - colCount * textHeight) / 2);
        int index = 0;
        int i = 0;
        // showText is the text from start up to i. Once it is wider than w, the part without the
        // newest character is drawn, and start backs up to that character without advancing i. At
        // the last index the remainder is drawn and the method returns.
        while (i < text.length()) {
            if (measureText(textPaint, showText) > w) {
                // the line got too wide: draw it without its last character
                String line = text.substring(start, i - 1);
                int left = (w - measureText(textPaint, line)) / 2;
                drawOuterText(canvas, line, textPaint, centerX - w / 2 + left, centerY - h / 2 + index * textHeight + textHeight - 10.0F + y);
                start = i - 1;
                index++;
            } else {
                if (i == text.length() - 1) {
                    String line = text.substring(start);
                    int left = (w - measureText(textPaint, line)) / 2;
                    drawOuterText(canvas, line, textPaint, centerX - w / 2 + left, centerY - h / 2 + index * textHeight + textHeight - 10.0F + y);
                    return;
                }
                i++;
            }
            showText = text.substring(start, i);
        }
    }

    public void setListener(FaceListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty text falls back to the default string and clears hasText, which isContentValid
     * reports in text mode.
     */
    public void setText(String text) {
        this.text = text;
        if (TextUtils.isEmpty(text)) {
            hasText = false;
            this.text = defaultText;
        } else {
            hasText = true;
        }
        invalidate();
    }

    /**
     * Shows or hides both buttons together; onDraw also reads the flag. The change appears on the
     * next draw.
     */
    public void setDecorHidden(boolean hidden) {
        decorHidden = hidden;
        if (hidden) {
            deleteHidden = true;
            sizeHidden = true;
        } else {
            deleteHidden = false;
            sizeHidden = false;
        }
    }

    public boolean isContentValid() {
        return mode == 1 ? hasText : true;
    }

    /**
     * Sums the angles that each edge subtends at p. For a point inside a convex quad they add to
     * 360, and outside they add to less. The sum is truncated to whole degrees and accepted within
     * 3 of 360. A NaN sum, as when p lies exactly on a corner, also counts as inside.
     */
    public boolean isTouchInside(PointF p1, PointF p2, PointF p3, PointF p4, PointF p) {
        double len1 = distance(p, p1);
        double len2 = distance(p, p2);
        double len3 = distance(p, p3);
        double len4 = distance(p, p4);
        double cosin1 = lawOfCosines(len1, len2, distance(p1, p2));
        double cosin2 = lawOfCosines(len2, len3, distance(p2, p3));
        double cosin3 = lawOfCosines(len3, len4, distance(p3, p4));
        double cosin4 = lawOfCosines(len4, len1, distance(p4, p1));

        double cosSum = Math.acos(cosin1) + Math.acos(cosin2) + Math.acos(cosin3) + Math.acos(cosin4);
        int angleSum = (int) Math.toDegrees(cosSum);
        Double val = Math.toDegrees(cosSum);
        return val.isNaN() || Math.abs(angleSum - 360) < 3;

    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("gongdan", "touch down degree: " + rotation);

                moved = false;
                deleteTouched = false;
                scaleTouched = false;
                startRotation = 0;
                touchDown.set(event.getX(), event.getY());
                // The starting offset is the current rotation minus the touch angle. Moves on the
                // size button add it to the current angle.
                startRotation = rotation - getAngle(new PointF(touchDown.x, touchDown.y));
                if (deleteCorners != null) {
                    PointF[] deleteViewPoints = toPointArray(deleteCorners);
                    deleteTouched = deleteEnabled && isTouchInside(deleteViewPoints[0], deleteViewPoints[1], deleteViewPoints[2], deleteViewPoints[3], touchDown);
                }

                if (sizeCorners != null) {
                    PointF[] sizePoints = toPointArray(sizeCorners);
                    scaleTouched = scalable && rotatable && isTouchInside(sizePoints[0], sizePoints[1], sizePoints[2], sizePoints[3], touchDown);
                }

                if (faceCorners != null) {
                    PointF[] bodyPoints = toPointArray(faceCorners);
                    sizeTouched = draggable && isTouchInside(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3], touchDown);

                    // faceCorners is never null, so onSelect fires on every down, whether or not
                    // the box was hit.
                    if (listener != null) {
                        listener.onSelect();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                Log.e("gongdan", "touch up degree: " + rotation);

                if (deleteTouched) {
                    setVisibility(GONE);
                    if (listener != null) {
                        listener.onDelete();
                    }
                }
                // Stores the centre so the next drag starts from the new spot.
                savedX = centerX;
                savedY = centerY;


                onTextTap();
                break;

            case MotionEvent.ACTION_MOVE:
                touchMove.set((int) event.getX(), (int) event.getY());
                float dist = distance(touchMove.x, touchMove.y, centerX, centerY);

                // Size-button drag: with baseScale 80, a finger 120 from the centre gives scale
                // 1.5, and rotation is the finger's angle plus startRotation.
                if (scaleTouched) {
                    if (scalable) {
                        scaleX = dist / baseScale;
                        scaleY = scaleX;
                    }

                    if (rotatable) {
                        float newRotation = getAngle(touchMove);
                        rotation = newRotation + startRotation;
                    }
                    invalidate();
                    // moved, which blocks the edit tap, is set only once the rotation exceeds 3
                    // degrees either way, whatever the scale change.
                    if (Math.abs(rotation) > 3) {
                        moved = true;
                        if (listener != null) {
                            listener.onDone();
                        }
                    }
                } else {
                    // Any other drag moves the centre by the finger's offset from the down point,
                    // but only beyond 10 pixels, so small jitters still count as taps.
                    float dx = (touchMove.x - touchDown.x);
                    float dy = (touchMove.y - touchDown.y);
                    if (Math.abs(distance(touchMove.x, touchMove.y, touchDown.x, touchDown.y)) > 10) {
                        moved = true;
                        centerX = dx + savedX;
                        centerY = dy + savedY;
                        invalidate();
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                }
                break;
        }
        return (deleteTouched || sizeTouched || scaleTouched) ? true : handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (deleteBitmap != null && !deleteBitmap.isRecycled()) {
            deleteBitmap.recycle();
        }
        if (sizeBitmap != null && !sizeBitmap.isRecycled()) {
            sizeBitmap.recycle();
        }
        if (faceBitmap != null && !faceBitmap.isRecycled()) {
            faceBitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decorHidden) {
            if (mode == 1) {
                if (defaultText.equals(text) || TextUtils.isEmpty(text)) {
                    LogUtils.error("isDrawingCache");
                    return;
                }
            }
        }

        canvas.save();
        // draw content

        Log.i("gongdan", "degree: " + rotation);
        // Rotating first turns the buttons and the content together. Scaling after the buttons
        // affects only the content, since the button positions already include the scale.
        canvas.rotate(rotation, centerX, centerY);
        if (!sizeHidden) {
            drawSizeButton(canvas);
        }
        if (!deleteHidden) {
            drawDeleteButton(canvas);
        }
        canvas.scale(scaleX, scaleY, centerX, centerY);
        if (mode == 1) {
            drawText(canvas);
        } else {
            drawFace(canvas);
        }
        canvas.restore();
        // update the touch areas of the content and the buttons
        drawDebugBounds(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (centerX == 0 || centerY == 0) {
            viewWidth = (r - l);
            viewHeight = (b - t);
            centerX = viewWidth / 2.0F;
            centerY = viewHeight / 2.0F;
            savedX = centerX;
            savedY = centerY;
        }
        LogUtils.error("onLayout");
    }

}
