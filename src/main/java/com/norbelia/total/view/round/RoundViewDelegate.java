package com.norbelia.total.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.norbelia.total.R;

/**
 * Draws the rounded background of RoundTextView and RoundLinearLayout: a fill colour, a corner
 * radius and an optional stroke, read from the layout's rv_* attributes and changeable from code.
 * A view whose layout sets none of them keeps its own background until a setter is called.
 */
public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();
    private int backgroundColor = Color.TRANSPARENT;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        boolean styled = ta.hasValue(R.styleable.RoundView_rv_backgroundColor)
                || ta.hasValue(R.styleable.RoundView_rv_cornerRadius)
                || ta.hasValue(R.styleable.RoundView_rv_strokeWidth);
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        ta.recycle();
        if (styled) {
            apply();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        apply();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        apply();
    }

    private void apply() {
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
