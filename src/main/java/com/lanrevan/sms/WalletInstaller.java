package com.lanrevan.sms;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanrevan.data.Messages;

public class WalletInstaller {

    /**
     * Offers to get the wallet app, which is missing or too old, from downloadUrl.
     */
    public static void promptInstall(final Activity activity, final String downloadUrl) {
        BlueUtils.showAlert(activity, "Wallet", Messages.get((byte) 52), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            }
        }, null);
    }
}
