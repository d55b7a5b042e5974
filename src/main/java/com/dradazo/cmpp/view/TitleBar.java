/*
 * Reusable title bar with a centered title, one left button and two right buttons. Its content
 * comes from the leftIcon, right1Icon, right2Icon and barTitle XML attributes. init reads those
 * attributes, inflates include_title_bar, binds its views with ButterKnife and hides each button
 * area that has no icon. Clicks on the three areas go to onClick, which forwards them to whatever
 * listener the setters stored.
 */
package com.dradazo.cmpp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.R;

public class TitleBar extends LinearLayout {
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.layout_title_left)
    FrameLayout layoutTitleLeft;
    @BindView(R.id.iv_title_right1)
    ImageView ivTitleRight1;
    @BindView(R.id.layout_title_right1)
    FrameLayout layoutTitleRight1;
    @BindView(R.id.iv_title_right2)
    ImageView ivTitleRight2;
    @BindView(R.id.layout_title_right2)
    FrameLayout layoutTitleRight2;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read once from XML in init; later changes to them have no effect on the views.
     */
    private Drawable leftDrawable;
    private Drawable right1Drawable;
    private Drawable right2Drawable;
    private String title;
    private OnClickListener leftOnClickListener;
    private OnClickListener right1OnClickListener;
    private OnClickListener right2OnClickListener;

    /**
     * With no attributes every icon and the title are null, so all three buttons start hidden.
     */
    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * tvTitle is set during construction, so this works on any built bar.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private void init(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the values are read, because it is a pooled
        // resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        leftDrawable = a.getDrawable(R.styleable.TitleBar_leftIcon);
        right1Drawable = a.getDrawable(R.styleable.TitleBar_right1Icon);
        right2Drawable = a.getDrawable(R.styleable.TitleBar_right2Icon);
        title = a.getString(R.styleable.TitleBar_barTitle);
        a.recycle();
        // The layout is inflated without a parent, so explicit MATCH_PARENT and WRAP_CONTENT
        // params are given when adding it.
        View view = LayoutInflater.from(context).inflate(R.layout.include_title_bar, null);
        // Binding must come before the visibility code below, which uses the bound fields.
        ButterKnife.bind(this, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A button area shows only with its icon; without one it is hidden.
        if (leftDrawable != null) {
            layoutTitleLeft.setVisibility(VISIBLE);
            ivTitleLeft.setImageDrawable(leftDrawable);
        } else {
            layoutTitleLeft.setVisibility(GONE);
        }
        // A missing title keeps whatever text the layout defines.
        if (title != null) {
            tvTitle.setText(title);
        }
        if (right1Drawable != null) {
            layoutTitleRight1.setVisibility(VISIBLE);
            ivTitleRight1.setImageDrawable(right1Drawable);
        } else {
            layoutTitleRight1.setVisibility(GONE);
        }
        if (right2Drawable != null) {
            layoutTitleRight2.setVisibility(VISIBLE);
            ivTitleRight2.setImageDrawable(right2Drawable);
        } else {
            layoutTitleRight2.setVisibility(GONE);
        }
    }

    /**
     * Dispatches by the clicked area's id. A click with no listener set is ignored, and the
     * listener receives the clicked area view.
     */
    @OnClick({R.id.layout_title_left, R.id.layout_title_right1, R.id.layout_title_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                if (leftOnClickListener != null) {
                    leftOnClickListener.onClick(view);
                }
                break;
            case R.id.layout_title_right1:
                if (right1OnClickListener != null) {
                    right1OnClickListener.onClick(view);
                }
                break;
            case R.id.layout_title_right2:
                if (right2OnClickListener != null) {
                    right2OnClickListener.onClick(view);
                }
                break;
        }
    }

    /**
     * The setters can be called at any time; null turns the click off again.
     */
    public void setLeftOnClickListener(OnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
    }

    public void setRight1OnClickListener(OnClickListener right1OnClickListener) {
        this.right1OnClickListener = right1OnClickListener;
    }

    public void setRight2OnClickListener(OnClickListener right2OnClickListener) {
        this.right2OnClickListener = right2OnClickListener;
    }
}
