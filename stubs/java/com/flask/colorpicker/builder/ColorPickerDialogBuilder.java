// Stand-in for QuadFlask colorpicker's dialog builder (com.github.QuadFlask:colorpicker, JitPack
// only): an AlertDialog holding a grid of colour swatches (density hues by density lightness steps)
// and an optional preview of the chosen colour; the positive button reports the chosen colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

public class ColorPickerDialogBuilder {

    private final Context mContext;
    private final AlertDialog.Builder mBuilder;
    private int mColor = Color.DKGRAY;
    private boolean mShowPreview;
    private int mDensity = 8;
    private ColorPickerClickListener mPositiveListener;
    private int mPositiveText;

    private ColorPickerDialogBuilder(Context context) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        mColor = color;
        return this;
    }

    public ColorPickerDialogBuilder showColorPreview(boolean show) {
        mShowPreview = show;
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        mDensity = Math.max(2, density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textRes, ColorPickerClickListener listener) {
        mPositiveText = textRes;
        mPositiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(textRes, listener);
        return this;
    }

    /**
     * This stub offers a fixed grid of HSV swatches, full saturation, with hue across the columns
     * and brightness falling down the rows. QuadFlask's dialog instead picks from a colour wheel
     * with a lightness slider.
     */
    public AlertDialog build() {
        float scale = mContext.getResources().getDisplayMetrics().density;
        int cell = (int) (28 * scale);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * scale);
        root.setPadding(pad, pad, pad, pad);

        final View preview = new View(mContext);
        preview.setBackgroundColor(mColor);
        preview.setVisibility(mShowPreview ? View.VISIBLE : View.GONE);

        GridLayout grid = new GridLayout(mContext);
        grid.setColumnCount(mDensity);
        for (int row = 0; row < mDensity; row++) {
            float value = 1f - (float) row / mDensity;
            for (int col = 0; col < mDensity; col++) {
                final int color = Color.HSVToColor(new float[]{360f * col / mDensity, 1f, value});
                View swatch = new View(mContext);
                swatch.setBackgroundColor(color);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = cell;
                params.height = cell;
                swatch.setLayoutParams(params);
                swatch.setOnClickListener(v -> {
                    mColor = color;
                    preview.setBackgroundColor(color);
                });
                grid.addView(swatch);
            }
        }
        root.addView(grid);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cell));
        mBuilder.setView(root);
        if (mPositiveListener != null) {
            mBuilder.setPositiveButton(mPositiveText, (dialog, which) ->
                    mPositiveListener.onClick(dialog, mColor, new Integer[]{mColor}));
        }
        return mBuilder.create();
    }
}
