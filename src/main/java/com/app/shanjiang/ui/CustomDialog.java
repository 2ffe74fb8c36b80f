/*
 * Dialog built on the app's dialog style; createDialog sets the waiting layout, and setMessage
 * then writes into that layout's text view.
 */
package com.app.shanjiang.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.app.shanjiang.R;

/**
 * 应用的对话框；createDialog 创建带转圈和文字的等待框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static CustomDialog createDialog(Context context) {
        CustomDialog dialog = new CustomDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.custom_progress_dialog);
        return dialog;
    }

    /**
     * 等待框的文字
     */
    public void setMessage(String message) {
        // The view is looked up on each call; when the content view has no loading_msg, as in a
        // dialog not made by createDialog, the message is ignored.
        TextView messageTv = (TextView) findViewById(R.id.loading_msg);
        if (messageTv != null) {
            messageTv.setText(message);
        }
    }
}
