package com.lanrevan.sms;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lanrevan.interfaceClass.MsisdnCallback;
import com.lanrevan.pay.Client;
import com.talnora.pay.lanrevan.LanreVanTestBase;
import com.talnora.stub.LanreVanPages;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The SMS side: verification codes, the phone number, reports kept offline, the wallet app. */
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
