package com.obvifen.x3dgame.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 扩展文件缺失提示框：显示提示，点确定后回调 listener
 */
public class ObbDialog {
    public static void start(Activity activity, final X3DListener listener, String tip) {
        new AlertDialog.Builder(activity)
                .setMessage(tip)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.x3dCallback();
                    }
                })
                .show();
    }
}
