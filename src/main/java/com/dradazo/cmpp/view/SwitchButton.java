/*
 * Draws its own track and thumb in onDraw from the checked and enabled state. CompoundButton
 * handles the toggle on click and the change callback, and setChecked redraws the view on each
 * change.
 */
package com.dradazo.cmpp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off toggle drawn as a rounded track with a round thumb; a tap toggles it and the
 * CompoundButton listener reports the change.
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        // Removing the button drawable leaves onDraw as the only visual, so no default check box
        // appears.
        setButtonDrawable(null);
    }

    public void setCheckedImmediately(boolean checked) {
        // Behaves exactly like setChecked; there is no animation to skip.
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 50x30 dp plus padding; resolveSize gives way to an exact or
        // smaller limit from the parent.
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The radius is half the content height, so the track ends are semicircles around the
        // thumb: at 60 px height, the radius is 30, the inset 3.75 and the thumb radius 26.25.
        float radius = (bottom - top) / 2f;
        float inset = radius / 8f;

        mRect.set(left, top, right, bottom);
        mPaint.setColor(isChecked() ? Color.parseColor("#AD6E00") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The thumb sits at the right end when checked and at the left end otherwise.
        float cx = isChecked() ? right - radius : left + radius;
        mPaint.setColor(isEnabled() ? Color.WHITE : Color.parseColor("#F2F2F2"));
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }
}
