/*
 * Splits its height into equal cells, one per entry in letters, and draws each letter centred in
 * its cell. dispatchTouchEvent maps the touch y to a cell and reports a letter only when the cell
 * changes. It passes the chosen index to onDraw through choose, which highlights that letter.
 * Releasing or cancelling the touch clears the choice, hides the TextView and makes the background
 * transparent again.
 */
package com.dradazo.cmpp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z (and #) letter bar. Touching or dragging over it reports the letter under the
 * finger to the listener and shows it in the TextView given by setTextView while touched.
 */
public class SideBar extends View {

    /**
     * Public and static, so changing it changes the cells of every SideBar; the number of cells
     * follows its length.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter, or -1 when no touch is active.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 540 px view gives 20 px cells, and any remainder is left unused at
        // the bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#AD6E00") : Color.parseColor("#666666"));
            paint.setAntiAlias(true);
            // Text size is 80% of a cell, capped at 12 sp, so letters shrink on short bars.
            paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
            paint.setFakeBoldText(i == choose);
            float xPos = width / 2f - paint.measureText(letters[i]) / 2f;
            // yPos is the text baseline, at the bottom of cell i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Cell index from the touch position: y = 270 on a 540 px bar gives 0.5 × 27 = 13.5,
        // truncated to 13, which is N. A touch outside the bar that gives an index outside 0..26
        // is ignored below.
        final int c = (int) (y / getHeight() * letters.length);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(Color.parseColor("#22000000"));
            // The listener and the TextView are updated only when the finger enters a new cell,
            // not on every move.
            if (oldChoose != c && c >= 0 && c < letters.length) {
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(letters[c]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                choose = c;
                invalidate();
            }
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
