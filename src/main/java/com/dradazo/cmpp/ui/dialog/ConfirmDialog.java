/*
 * Shows a frameless, untitled confirmation dialog with a title, a message and two buttons, and
 * tells an optional listener which button was tapped before closing itself. The static factories
 * store the title and content in the fragment arguments, and onCreateView reads them back once
 * ButterKnife has bound the views. The listener lives only in a field set after construction, so
 * it is not kept in the arguments like the texts are.
 */
package com.dradazo.cmpp.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.R;

public class ConfirmDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String mTitle;
    private String mContent;
    private OnButtonClickListener onButtonClickListener;

    /**
     * Uses a fixed default title together with the given content.
     */
    public static ConfirmDialog newInstance(String content) {
        return newInstance("提醒", content);
    }

    /**
     * Title and content are kept in the arguments, so a dialog that the system recreates shows
     * them too.
     */
    public static ConfirmDialog newInstance(String title, String content) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before the dialog is made, or it does not take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the window's title area so only the inflated layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        // The text views stay null until this bind, so it must come before the setText calls
        // below.
        ButterKnife.bind(this, view);

        // The arguments bundle exists only when the dialog was built through newInstance, so a
        // dialog made with the bare constructor has null here.
        mTitle = getArguments().getString("title");
        mContent = getArguments().getString("content");
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        return view;
    }

    /**
     * Both buttons follow the same path: notify the listener if one is set, then dismiss. With no
     * listener the dialog still closes.
     */
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onLeftClick();
                }
                dismiss();
                break;
            case R.id.btn_right:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRightClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onLeftClick();
        void onRightClick();
    }
}
