/*
 * Progress dialog fragment: newInstance stores the text in the arguments, and onCreateDialog
 * builds a dialog from core_loading_dialog that shows that text.
 */
package com.dradazo.cmpp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradazo.cmpp.R;

/**
 * Loading dialog showing a spinner and the given text; BaseActivity adds and removes it by tag.
 */
public class LoadingDialog extends DialogFragment {

    private static final String KEY_CONTENT = "content";

    /**
     * Passing the text through the arguments rather than a field keeps it when the fragment
     * manager recreates the fragment.
     */
    public static LoadingDialog newInstance(String content) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.core_loading_dialog, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_loading_content);
        // Without arguments the text view is given null and shows nothing.
        tvContent.setText(getArguments() != null ? getArguments().getString(KEY_CONTENT) : null);
        Dialog dialog = new Dialog(getActivity(), R.style.CoreLoadingDialog);
        dialog.setContentView(view);
        // Taps outside the dialog do not close it; the back key keeps the dialog's default
        // behaviour.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
