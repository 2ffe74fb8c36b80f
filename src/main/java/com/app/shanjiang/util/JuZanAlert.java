/*
 * A dialog fragment with a title, a message and one button that opens this app's notification
 * settings and then dismisses itself. newInstance stores the horizontal margin in the arguments
 * and sets the no-title style. The three setters only fill fields that onCreateView copies into
 * the layout, so call them before the dialog is shown.
 */
package com.app.shanjiang.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanjiang.R;

/**
 * 提示框：标题、说明和一个按钮，按钮打开本应用的通知设置
 */
public class JuZanAlert extends DialogFragment {

    /**
     * These are plain fields read once in onCreateView; a setter called after the view is created
     * does not change the shown text.
     */
    private String hintContent;
    private String hintMessage;
    private String buttonName;

    /**
     * @param margin 左右留白，单位 20dp
     */
    public static JuZanAlert newInstance(float margin) {
        JuZanAlert alert = new JuZanAlert();
        Bundle args = new Bundle();
        args.putFloat("margin", margin);
        alert.setArguments(args);
        // Theme 0 keeps the default theme for the no-title style.
        alert.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return alert;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public void setHintMessage(String hintMessage) {
        this.hintMessage = hintMessage;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_juzan_alert, container, false);
        // The margin is in units of 20dp; for example, 1.5 gives 30dp, converted to pixels and
        // applied on both left and right. The top and bottom padding keep the layout's values.
        int margin = UITool.dip2px(20 * getArguments().getFloat("margin"));
        view.setPadding(margin, view.getPaddingTop(), margin, view.getPaddingBottom());
        ((TextView) view.findViewById(R.id.hint_content_tv)).setText(hintContent);
        ((TextView) view.findViewById(R.id.hint_message_tv)).setText(hintMessage);
        TextView button = (TextView) view.findViewById(R.id.hint_button_tv);
        button.setText(buttonName);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = v.getContext().getPackageName();
                Intent intent;
                // From Android O the system offers a per-app notification settings screen; older
                // versions open the app details screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null));
                }
                startActivity(intent);
                // The dialog dismisses after starting the settings screen, so it is gone when the
                // user returns.
                dismiss();
            }
        });
        return view;
    }
}
