/*
 * Shows a permission request dialog and forwards the user's choice to a PermissionCallback:
 * confirm calls onGrant, the cancel icon calls onCancel, and layout problems call onError. show()
 * builds the dialog on the UI thread and dismiss() closes it there, so dismiss uses the dialog
 * that show's runnable created and must come after it. The remember checkbox writes its state to
 * preferences as soon as it changes.
 */
package com.lanrevan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevan.base.common.PrefUtils;
import com.lanrevan.sms.BlueUtils;
import com.lanrevan.data.Messages;
import com.lanrevan.interfaceClass.PermissionCallback;

public class GrantPermissionDialog {

    private AlertDialog dialog;
    private Activity activity;

    private TextView descText;
    private ImageView cancelView;
    private PermissionCallback listener;
    private Button confirmButton;
    private CheckBox rememberCheckBox;

    public GrantPermissionDialog(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.listener = callback;
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The dialog is shown before setContentView because AlertDialog installs its
                    // own content on first show, which would replace a view set earlier.
                    dialog = new AlertDialog.Builder(activity)
                            .create();
                    dialog.show();

                    View view;
                    try {
                        view = LayoutInflater
                                .from(activity)
                                .inflate(
                                        BlueUtils.getResId(activity,
                                                "layout", "bluep_permission_tips"),
                                        null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a missing layout, the dialog stays open with its default content and
                        // the callback receives onError.
                        listener.onError("missed layout which named bluep_indonesia_sms_portrait ");
                        return;
                    }
                    dialog.setContentView(view);

                    view.findViewById(BlueUtils.getResId(activity, "id", "iv_telco_logo")).setVisibility(View.GONE);
                    cancelView = (ImageView) view.findViewById(BlueUtils.getResId(activity, "id", "btn_cancel"));
                    confirmButton = (Button) view.findViewById(BlueUtils.getResId(activity, "id", "btn_lanrevan_grant_confirm"));
                    rememberCheckBox = (CheckBox) view.findViewById(BlueUtils.getResId(activity, "id", "cb_grant_remember"));

                    descText = (TextView) view.findViewById(BlueUtils.getResId(activity, "id", "tv_permission_desc"));
                    descText.setText(Messages.getMessage((byte) 71));
                    // One listener class serves both views and tells them apart by id in onClick.
                    cancelView.setOnClickListener(new onGrantListener());
                    confirmButton.setOnClickListener(new onGrantListener());
                    rememberCheckBox.setOnCheckedChangeListener(new onRemember());

                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("Something was wrong on bluep_indonesia_sms_portrait ");
                }

            }
        });
    }

    public void dismiss() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }

    class onGrantListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Neither branch closes the dialog itself; that is left to dismiss().
            if (view.getId() == confirmButton.getId()) {
                listener.onGrant();
            }
            if (view.getId() == cancelView.getId()) {
                listener.onCancel();
            }
        }
    }

    class onRemember implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Saved under IS_GRANTED_PERMISSION on every toggle, independent of whether confirm or
            // cancel is pressed.
            PrefUtils.saveBoolean("IS_GRANTED_PERMISSION",isChecked);
        }
    }
}
