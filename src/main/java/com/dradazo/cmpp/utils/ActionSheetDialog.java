/*
 * Builds a dialog anchored to the bottom of the screen from an inflated layout, and collects
 * choices in a list as they are added. The choices become rows only when show runs. builder must
 * be called first, because every other method uses the dialog and content layout it creates, and
 * calling them earlier fails with a NullPointerException. The cancel text and every row share the
 * one dialog, so any of them can close it.
 */
package com.dradazo.cmpp.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradazo.cmpp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices with a cancel button: new ActionSheetDialog(context).builder()
 * .addSheetItem(...)...show(). Tapping a choice dismisses the sheet and calls its listener with
 * the choice's number, counted from 1.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayoutContent;
    /**
     * Filled by addSheetItem in call order; it stays null until the first add, and setSheetItems
     * turns it into rows.
     */
    private List<SheetItem> sheetItemList;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.core_actionsheet, null);
        // The minimum width equals the screen width, so the sheet spans the display even when its
        // rows are narrow.
        view.setMinimumWidth(CommonUtils.getScreenWidth(context));
        lLayoutContent = (LinearLayout) view.findViewById(R.id.lLayout_content);
        TextView txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        // Cancel only dismisses the dialog; no item listener is called.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.CoreActionSheetDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity, x and y of 0 and a MATCH_PARENT width pin the window flush to the
        // bottom edge across the full width.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, OnSheetItemClickListener listener) {
        // An icon id of 0 gives the row no left drawable.
        return addSheetItem(strItem, 0, listener);
    }

    /**
     * A choice with an icon (a drawable resource) before its text; 0 shows none.
     */
    public ActionSheetDialog addSheetItem(String strItem, int iconResId, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, iconResId, listener));
        return this;
    }

    private void setSheetItems() {
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        // The loop counts from 1 so that index matches the number reported to listeners: the third
        // item added reports 3, and i - 1 maps back to its list position.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            // The row is inflated with the content layout as parent so it gets that layout's
            // params, but it is not attached; addView below attaches it.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.core_actionsheet_item, lLayoutContent, false);
            textView.setText(sheetItem.name);
            textView.setCompoundDrawablesWithIntrinsicBounds(sheetItem.iconResId, 0, 0, 0);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, and a row with a null listener still
                    // dismisses the dialog.
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            lLayoutContent.addView(textView);
        }
    }

    public void show() {
        // Rows are created only here, so every addSheetItem call must come before show.
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        int iconResId;
        OnSheetItemClickListener itemClickListener;

        SheetItem(String name, int iconResId, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.iconResId = iconResId;
            this.itemClickListener = itemClickListener;
        }
    }
}
