/*
 * Image view that clips its drawable to a circle or a rounded rectangle, can shrink the image to
 * fit inside a border, can tint it with a mask color, and strokes an outer border, plus an inner
 * ring for circles. The constructor reads the attributes and then calls calculateRadii to fill the
 * corner arrays. onSizeChanged then sizes borderRectF and srcRectF, and onDraw uses those rects,
 * the radii and radius on every frame. Setters change a field, rerun the derived steps that field
 * feeds, and invalidate. One shared paint and path are reset and reused by each drawing step.
 */
package com.norbelia.total.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.norbelia.total.R;

public class NiceImageView extends AppCompatImageView {
    /**
     * Kept only so dp2px can reach the display metrics.
     */
    private Context context;

    /**
     * Whether to cover the SRC area based on the border area(default false).
     * <p>
     * This property takes effect only when it has borders.
     * <p>
     * If it is false, the actual bitmap area displayed inside the ImageView will be smaller than the SRC area.
     */
    private boolean isCoverSrc;

    /**
     * Whether to display a circle.
     */
    private boolean isCircle;

    /**
     * Border width and color.
     */
    private int borderWidth;
    private int borderColor = Color.WHITE;

    /**
     * Inner border width and color(valid only when isCircle is true).
     */
    private int innerBorderWidth;
    private int innerBorderColor = Color.WHITE;

    /**
     * Four corners radius(valid only when isCircle is false).
     */
    private int cornerRadius;
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;

    /**
     * Eight values, one x/y radius pair per corner, in the order Path.addRoundRect expects:
     * top-left, top-right, bottom-right, bottom-left. borderRadii shapes the stroked border and
     * srcRadii shapes the clip.
     */
    private float[] borderRadii;//border radius
    private float[] srcRadii;//src radius

    /**
     * Mask color.
     */
    private int maskColor;

    /**
     * borderRectF is the center line of the border stroke; srcRectF bounds both the offscreen
     * layer and the clip shape.
     */
    private RectF borderRectF;
    private RectF srcRectF;
    private Paint paint;
    private Path path;
    /**
     * Compositing mode chosen by API level in the constructor; srcPath is allocated only on the
     * newer-API branch, which is the only branch that uses it.
     */
    private Xfermode xfermode;
    private Path srcPath;

    /**
     * View width and height.
     */
    private int width;
    /**
     * Both are zero until the first onSizeChanged, so geometry computed by setters before layout
     * is computed again there.
     */
    private int height;

    /**
     * Half the shorter side; initSrcRectF sets it only in circle mode.
     */
    private float radius;//circle radius


    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // getIndexCount visits only the attributes actually set, so every other field keeps its
        // initializer. Dimensions come back already in pixels, while the setters take dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);
        for (int i = 0, n = typedArray.getIndexCount(); i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.NiceImageView_niv_is_cover_src) {
                isCoverSrc = typedArray.getBoolean(attr, isCoverSrc);
            } else if (attr == R.styleable.NiceImageView_niv_is_circle) {
                isCircle = typedArray.getBoolean(attr, isCircle);
            } else if (attr == R.styleable.NiceImageView_niv_border_width) {
                borderWidth = typedArray.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.NiceImageView_niv_border_color) {
                borderColor = typedArray.getColor(attr, borderColor);
            } else if (attr == R.styleable.NiceImageView_niv_inner_border_width) {
                innerBorderWidth = typedArray.getDimensionPixelSize(attr, innerBorderWidth);
            } else if (attr == R.styleable.NiceImageView_niv_inner_border_color) {
                innerBorderColor = typedArray.getColor(attr, innerBorderColor);
            } else if (attr == R.styleable.NiceImageView_niv_corner_radius) {
                cornerRadius = typedArray.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == R.styleable.NiceImageView_niv_corner_top_left_radius) {
                cornerTopLeftRadius = typedArray.getDimensionPixelSize(attr, cornerTopLeftRadius);
            } else if (attr == R.styleable.NiceImageView_niv_corner_top_right_radius) {
                cornerTopRightRadius = typedArray.getDimensionPixelSize(attr, cornerTopRightRadius);
            } else if (attr == R.styleable.NiceImageView_niv_corner_bottom_left_radius) {
                cornerBottomLeftRadius = typedArray.getDimensionPixelSize(attr, cornerBottomLeftRadius);
            } else if (attr == R.styleable.NiceImageView_niv_corner_bottom_right_radius) {
                cornerBottomRightRadius = typedArray.getDimensionPixelSize(attr, cornerBottomRightRadius);
            } else if (attr == R.styleable.NiceImageView_niv_mask_color) {
                maskColor = typedArray.getColor(attr, maskColor);
            }
        }
        // Releases the TypedArray, so every value must be read before this line.
        typedArray.recycle();

        borderRadii = new float[8];
        srcRadii = new float[8];
        borderRectF = new RectF();
        srcRectF = new RectF();
        paint = new Paint();
        path = new Path();

        // API 27 (O_MR1) and lower draw the shape itself with DST_IN; later versions draw the area
        // outside the shape with DST_OUT (see onDraw).
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            srcPath = new Path();
        }

        // Runs after the attributes are read because the radii depend on cornerRadius, the
        // per-corner values and borderWidth; the rects wait for onSizeChanged because the size is
        // not known yet.
        calculateRadii();
        // The inner border is kept only in circle mode.
        clearInnerBorderWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Border rect must be set before the src rect, because the cover-src case copies the
        // border rect into the src rect.
        initBorderRectF();
        initSrcRectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An offscreen layer bounded by srcRectF, so the compositing below changes only the
        // image's own pixels and not what lies behind the view; restore at the end blends the
        // layer back.
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);

        //scale the source
        if (!isCoverSrc) {
            // Shrinks the drawable about the view center so it fits inside both borders. Example:
            // width 100, borderWidth 6 and innerBorderWidth 4 give (100 - 12 - 8) / 100 = 0.8
            // horizontally.
            canvas.scale(((float) width - borderWidth * 2 - innerBorderWidth * 2) / width, (height - borderWidth * 2 - innerBorderWidth * 2) * 1.0f / height, width / 2.0f, height / 2.0f);
        }
        super.onDraw(canvas);

        // The reset is needed because drawBorders leaves the paint in STROKE style with a border
        // color from the previous frame.
        paint.reset();
        path.reset();
        if (isCircle) {
            path.addCircle(width / 2.0f, height / 2.0f, radius, Path.Direction.CCW);
        } else {
            path.addRoundRect(srcRectF, srcRadii, Path.Direction.CCW);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1) {
            // Older-API branch: the shape drawn with DST_IN keeps the image pixels according to
            // the shape's coverage.
            canvas.drawPath(path, paint);
        } else {
            // clear everything in the src rect outside the shape
            srcPath.reset();
            // srcPath becomes srcRectF minus the shape, and DST_OUT over it removes the image
            // there, leaving only the shape.
            srcPath.addRect(srcRectF, Path.Direction.CCW);
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        }

        // Cleared so the mask and the borders draw normally.
        paint.setXfermode(null);

        // A zero color means no mask. Otherwise the mask fills the shape inside the layer, on top
        // of the image, with the paint still in FILL style.
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }
        canvas.restore();

        // Drawn after restore, outside the layer, so the border strokes are neither clipped nor
        // composited.
        drawBorders(canvas);
    }

    private void drawBorders(Canvas canvas) {
        if (isCircle) {
            if (borderWidth > 0) {
                // The stroke is centered half a width inside the edge so it stays within radius.
                // Example: radius 40 and borderWidth 6 center it at 37, so it covers 34 to 40.
                drawCircleBorder(canvas, borderWidth, borderColor, radius - borderWidth / 2.0f);
            }

            if (innerBorderWidth > 0) {
                // Placed just inside the outer border. Example: radius 40, borderWidth 6 and
                // innerBorderWidth 4 center it at 32, so it covers 30 to 34.
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, radius - borderWidth - innerBorderWidth / 2.0f);
            }
        } else {
            // Rectangle mode draws only the outer border; innerBorderWidth is zero there anyway.
            if (borderWidth > 0) {
                drawRectFBorder(canvas, borderWidth, borderColor, borderRectF, borderRadii);
            }
        }
    }

    /**
     * Shared by both circle rings; its parameters shadow the fields of the same names.
     */
    private void drawCircleBorder(Canvas canvas, int borderWidth, int borderColor, float radius) {
        initBorderPaint(borderWidth, borderColor);
        path.addCircle(width / 2.0f, height / 2.0f, radius, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void drawRectFBorder(Canvas canvas, int borderWidth, int borderColor, RectF borderRect, float[] radii) {
        initBorderPaint(borderWidth, borderColor);
        path.addRoundRect(borderRect, radii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    /**
     * Resets the shared path before each border so the clip shape or a previous ring is not
     * stroked again.
     */
    private void initBorderPaint(int borderWidth, int borderColor) {
        path.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void initBorderRectF() {
        if (!isCircle) {
            // Inset by half the stroke so the border stays inside the view: width 100 and
            // borderWidth 6 give left 3 and right 97. Skipped for circles, which stroke around
            // radius instead.
            borderRectF.set(borderWidth / 2.0f, borderWidth / 2.0f, width - borderWidth / 2.0f, height - borderWidth / 2.0f);
        }
    }

    private void initSrcRectF() {
        if (isCircle) {
            // A centered square on the shorter side: a 100 x 80 view gives radius 40 and a rect
            // from (10, 0) to (90, 80).
            radius = (float) Math.min(width, height) / 2.0f;
            srcRectF.set(width / 2.0f - radius, height / 2.0f - radius, width / 2.0f + radius, height / 2.0f + radius);
        } else {
            srcRectF.set(0, 0, width, height);
            // With cover-src the clip follows the border's center line instead of the full view,
            // so the image, which onDraw does not scale in this case, reaches under the border.
            if (isCoverSrc) {
                srcRectF.set(borderRectF);
            }
        }
    }

    private void calculateRadii() {
        // Circle mode leaves both arrays untouched, since only rounded rects use them.
        if (isCircle) return;

        // A positive uniform radius overrides all four per-corner values.
        if (cornerRadius > 0) {
            for (int i = 0; i < borderRadii.length; i++) {
                borderRadii[i] = cornerRadius;
                // Clip corners shrink by half the border width, which matches the inset of
                // borderRectF: radius 20 with borderWidth 6 gives 17.
                srcRadii[i] = cornerRadius - borderWidth / 2.0f;
            }
            return;
        }

        borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;
        borderRadii[2] = borderRadii[3] = cornerTopRightRadius;
        borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;
        borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;

        srcRadii[0] = srcRadii[1] = cornerTopLeftRadius - borderWidth / 2.0f;
        srcRadii[2] = srcRadii[3] = cornerTopRightRadius - borderWidth / 2.0f;
        srcRadii[4] = srcRadii[5] = cornerBottomRightRadius - borderWidth / 2.0f;
        srcRadii[6] = srcRadii[7] = cornerBottomLeftRadius - borderWidth / 2.0f;
    }

    /**
     * removeCorner zeroes the uniform radius so calculateRadii does not override a per-corner
     * value that was just set. The method then recomputes the radii and both rects, because border
     * width and radii feed them.
     */
    private void clearCornerRadius(boolean removeCorner) {
        if (removeCorner) {
            cornerRadius = 0;
        }
        calculateRadii();
        initBorderRectF();
        initSrcRectF();
        invalidate();
    }

    /**
     * Leaving circle mode discards the inner border width, and returning to circle mode does not
     * restore it.
     */
    private void clearInnerBorderWidth() {
        if (!isCircle) {
            innerBorderWidth = 0;
        }
    }

    public void isCoverSrc(boolean coverSrc) {
        isCoverSrc = coverSrc;
        // Only srcRectF depends on this flag; borderRectF does not.
        initSrcRectF();
        invalidate();
    }

    /**
     * Recomputes everything that depends on the shape: radii and borderRectF apply only to rects,
     * while srcRectF and radius differ between the two modes.
     */
    public void isCircle(boolean circle) {
        isCircle = circle;
        clearInnerBorderWidth();
        calculateRadii();
        initBorderRectF();
        initSrcRectF();
        invalidate();
    }

    /**
     * The value is in dp. clearCornerRadius(false) rebuilds the radii and rects, which depend on
     * borderWidth, and keeps any uniform radius.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = dp2px(borderWidth);
        clearCornerRadius(false);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * The value is in dp and is set back to zero right away outside circle mode. onDraw reads it
     * directly, so no geometry needs recomputing.
     */
    public void setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = dp2px(innerBorderWidth);
        clearInnerBorderWidth();
        invalidate();
    }

    public void setInnerBorderColor(int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    /**
     * Leaves the per-corner radii as they are: a positive value wins over them in calculateRadii,
     * and zero falls back to them.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = dp2px(cornerRadius);
        clearCornerRadius(false);
    }

    /**
     * Each per-corner setter clears the uniform radius so this corner can take effect.
     */
    public void setCornerTopLeftRadius(int cornerTopLeftRadius) {
        this.cornerTopLeftRadius = dp2px(cornerTopLeftRadius);
        clearCornerRadius(true);
    }

    public void setCornerTopRightRadius(int cornerTopRightRadius) {
        this.cornerTopRightRadius = dp2px(cornerTopRightRadius);
        clearCornerRadius(true);
    }

    public void setCornerBottomLeftRadius(int cornerBottomLeftRadius) {
        this.cornerBottomLeftRadius = dp2px(cornerBottomLeftRadius);
        clearCornerRadius(true);
    }

    public void setCornerBottomRightRadius(int cornerBottomRightRadius) {
        this.cornerBottomRightRadius = dp2px(cornerBottomRightRadius);
        clearCornerRadius(true);
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    /**
     * Converts dp to whole pixels using the display density, rounding to nearest: 3 dp at density
     * 2.0 gives 6 px.
     */
    private int dp2px(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

}
