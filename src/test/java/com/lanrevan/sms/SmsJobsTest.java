package com.lanrevan.sms;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.lanrevan.data.Messages;
import com.lanrevan.interfaceClass.MsisdnCallback;
import com.lanrevan.interfaceClass.PermissionCallback;
import com.lanrevan.pay.Client;
import com.lanrevan.ui.GrantPermissionDialog;
import com.talnora.pay.lanrevan.LanreVanTestBase;
import com.talnora.stub.LanreVanPages;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The SMS side: verification codes, the phone number, reports kept offline, the wallet app, the permission dialog. */
public class SmsJobsTest extends LanreVanTestBase {
    private final List<String> results = new ArrayList<>();

    private final VerificationHelper.SmsCallback sms = new VerificationHelper.SmsCallback() {
        @Override
        public void onResult(int result, String phone) {
            results.add("result " + result);
        }

        @Override
        public void onStatus(int status) {
            results.add("status " + status);
        }
    };

    @Test
    public void verificationCodeIsSentAndChecked() throws Exception {
        VerificationHelper.requestSmsCode(activity, "081234567890", sms);
        String code = LanreVanPages.otpCodes.get("100086");
        VerificationHelper.submitSmsCode(activity, "081234567890", "0000", sms);
        VerificationHelper.submitSmsCode(activity, "081234567890", code, sms);
        assertEquals(List.of("status 1", "result -1", "result 1"), results);
    }

    @Test
    public void knownNumberIsKeptAndPromptCanBeCancelled() throws Exception {
        MsisdnCallback callback = (result, msisdn) -> results.add(result + " " + msisdn);
        Client.setMsNum("081234567890");
        BlueUtils.exploreMsisdn(activity, callback);
        assertEquals("081234567890", BlueUtils.loadUserTelco(activity));

        BlueUtils.promptMsisdnInput(activity, "Tips", callback);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of("1 081234567890", "2 null"), results);
        Client.setMsNum(null);
    }

    @Test
    public void reportsKeptOfflineAreSentLater() {
        BlueUtils.saveOrder(activity, "T-offline-1", "sent by SMS", "510101234567890", 10);
        assertEquals(1, BlueUtils.getStoredOrders(activity).size());
        BlueUtils.reportPendingOrders(activity);
        assertEquals("sent by SMS", LanreVanPages.reports.get("T-offline-1").get("desc"));
        assertTrue(BlueUtils.getStoredOrders(activity).isEmpty());
    }

    @Test
    public void permissionDialogExplainsAndAnswers() {
        GrantPermissionDialog dialog = new GrantPermissionDialog(activity, new PermissionCallback() {
            @Override
            public void onError(String msg) {
                results.add("error " + msg);
            }

            @Override
            public void onGrant() {
                results.add("grant");
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        });
        dialog.show();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Messages.getMessage((byte) 71), ((TextView) view.findViewById(BlueUtils.getResId(activity, "id", "tv_permission_desc"))).getText());
        view.findViewById(BlueUtils.getResId(activity, "id", "cb_grant_remember")).performClick();
        view.findViewById(BlueUtils.getResId(activity, "id", "btn_lanrevan_grant_confirm")).performClick();
        view.findViewById(BlueUtils.getResId(activity, "id", "btn_cancel")).performClick();
        dialog.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("grant", "cancel"), results);
        assertTrue(activity.getSharedPreferences("LanreVan", 0).getBoolean("IS_GRANTED_PERMISSION", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void walletIsOpenedOrOfferedForDownload() throws Exception {
        BlueUtils.openWallet(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Client.m_BlueWallet.downloadUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "asia.lanrevan.client";
        wallet.versionCode = 3018;
        shadowOf(activity.getPackageManager()).installPackage(wallet);
        BlueUtils.openWallet(activity);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Client.m_BlueWallet.launchUri, open.getDataString());
    }
}
