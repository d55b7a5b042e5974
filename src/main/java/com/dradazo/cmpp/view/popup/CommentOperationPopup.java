/*
 * Shows a row of underlined text options just above an anchor view and reports a tapped option's
 * string and index to a listener, then closes. The constructor sets touch handling, records the
 * screen size, inflates the layout and measures it. addItem rebuilds the rows and measures again,
 * and show uses that size to place the popup. Call addItem before show so the position accounts
 * for the rows.
 */
package com.dradazo.cmpp.view.popup;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradazo.cmpp.R;

import java.util.List;

public class CommentOperationPopup extends PopupWindow {

    private Context mContext;
    private Rect mRect = new Rect();
    /**
     * Reused by show to receive the anchor's on-screen x and y.
     */
    private final int[] mLocation = new int[2];
    /**
     * Screen size is read once here; the view size is refreshed by addItem and read by show.
     */
    private int mScreenWidth, mScreenHeight, mViewWidth, mViewHeight;
    private boolean mIsDirty;
    //没有按照要求设置显示位置，默认为0
    private int popupGravity = 0;
    private OnItemOnClickListener mItemOnClickListener;
    private LinearLayout layoutContent;
    private ListView mListView;
    private List<String> items;

    public CommentOperationPopup(Context context, int width, int height) {
        this.mContext = context;
        // 设置可触
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // 获取屏幕的width和height，设置PopupWindow的width和height
        mScreenWidth = Util.getScreenWidth(mContext);
        mScreenHeight = Util.getScreenHeight(mContext);
        setWidth(width);
        setHeight(height);

        // 设置内容view
        setBackgroundDrawable(new BitmapDrawable());
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_comment_operation, null);
        setContentView(view);
        // Passing 0 for both specs means UNSPECIFIED, so the view reports its natural size. The
        // size is taken here, before any rows are added, and again by addItem with its rows.
        view.measure(0, 0);
        mViewWidth = view.getMeasuredWidth();
        mViewHeight = view.getMeasuredHeight();

        initUI();
    }


    public CommentOperationPopup(Context context, View view) {
        this(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    private void initUI() {
        layoutContent = (LinearLayout) getContentView().findViewById(R.id.layout_content);
    }


    public void addItem(final List<String> items) {
        // Clears earlier rows, so a second call replaces the options instead of appending.
        layoutContent.removeAllViews();
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popou_comment_operation_item, null);
            TextView textView = (TextView) linearLayout.findViewById(R.id.textView);
            textView.setText(items.get(i));
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // The listener needs a final copy of the loop index to report the row's position.
            final int finalI = i;
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.divider);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing, and the popup stays open.
                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.onItemClick(items.get(finalI), finalI);
                        dismiss();
                    }
                }
            });

            // Every row but the last shows its divider; INVISIBLE hides the last one but keeps its
            // space, so a single item shows no divider.
            if (i != items.size() - 1) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }


            layoutContent.addView(linearLayout);
        }
        // Measured again so show uses the size including the new rows.
        getContentView().measure(0, 0);
        mViewWidth = getContentView().getMeasuredWidth();
        mViewHeight = getContentView().getMeasuredHeight();
    }


    /**
     * 获取需要定位的view的坐标。获取当前需要显示的矩形区域
     *
     * @param anchor
     */
    public void show(View anchor) {
        anchor.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + anchor.getWidth(),
                mLocation[1] + anchor.getHeight());

        // With gravity 0 the offsets are screen coordinates: for a 1080-wide screen and a 400-wide
        // view, x = 340; for an anchor top of 900 and a view 120 high, y = 780, so the popup's
        // bottom meets the anchor's top.
        this.showAtLocation(anchor, popupGravity, (mScreenWidth - mViewWidth) / 2,
                mRect.top - mViewHeight);
    }


    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }


    /**
     * 定义一个回调接口
     *
     * <li/> 用于处理popupWindow列表中点击后所作出的相应处理
     */
    public interface OnItemOnClickListener {
        /**
         * item is the string at position in the list last given to addItem.
         */
        void onItemClick(String item, int position);
    }
}
