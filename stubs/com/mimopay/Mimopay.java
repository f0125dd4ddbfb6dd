package com.mimopay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in, not the real thing: the Mimopay Android SDK's payment object, for the calls this
 * project makes. Billing is not rebuilt and no Mimopay screen is shown: every payment, in UI or
 * quiet mode, is answered once through MimopayInterface.onReturn on the calling thread, unpaid
 * ("ERROR" with the channel and "unpaid") unless a test has set {@link #paid}. A paid payment gives
 * "SUCCESS" with: for ATMs the channel, the virtual account, the amount and the transaction; for
 * UPoint and XL airtime the channel, the amount and the transaction; else "OK", the amount and the
 * transaction. A DPoint airtime payment started in quiet mode waits for its SMS code, which
 * completeDPointPayment takes; the waiting payment is kept across payment objects.
 */
public class Mimopay {

    /** Set by tests only: payments are paid. */
    public static boolean paid;
    /** The last execute call: its name, its arguments and the gateway or staging. */
    public static String lastRequest;
    private static String pendingDPoint;

    private final String transactionId;
    private final String secretKeyStaging;
    private final String secretKeyGateway;
    private final MimopayInterface mimopayInterface;
    private boolean gateway;
    private boolean log;
    private String[] uiLanguage;

    public Mimopay(Context context, String emailOrUserId, String merchantCode, String productName, String transactionId,
                   String secretKeyStaging, String secretKeyGateway, String currency, MimopayInterface mimopayInterface) {
        this.transactionId = transactionId;
        this.secretKeyStaging = secretKeyStaging;
        this.secretKeyGateway = secretKeyGateway;
        this.mimopayInterface = mimopayInterface;
    }

    public void enableGateway(boolean gateway) {
        this.gateway = gateway;
    }

    public void enableLog(boolean log) {
        this.log = log;
    }

    public void setUiLanguage(String[] uiLanguage) {
        this.uiLanguage = uiLanguage;
    }

    public void executeTopup(String channel) {
        executeTopup(channel, null);
    }

    public void executeTopup(String channel, String code) {
        request("executeTopup", channel, code);
        answer(channel, "OK", null);
    }

    public void executeATMs(String channel) {
        executeATMs(channel, null);
    }

    public void executeATMs(String channel, String amount) {
        request("executeATMs", channel, amount);
        String virtualAccount = "8808" + Math.abs((long) transactionId.hashCode());
        answer(channel, channel, virtualAccount, amount);
    }

    public void executeUPointAirtime() {
        executeUPointAirtime(null, null, false);
    }

    public void executeUPointAirtime(String amount) {
        executeUPointAirtime(amount, null, false);
    }

    public void executeUPointAirtime(String amount, String phoneNumber, boolean autoSendsms) {
        request("executeUPointAirtime", amount, phoneNumber, String.valueOf(autoSendsms));
        answer("upoint", "upoint", amount);
    }

    public void executeXLAirtime() {
        executeXLAirtime(null, null, false);
    }

    public void executeXLAirtime(String amount) {
        executeXLAirtime(amount, null, false);
    }

    public void executeXLAirtime(String amount, String phoneNumber, boolean autoSendsms) {
        request("executeXLAirtime", amount, phoneNumber, String.valueOf(autoSendsms));
        answer("xl_airtime", "xl_airtime", amount);
    }

    public void executeXLHrn() {
        executeXLHrn(null);
    }

    public void executeXLHrn(String code) {
        request("executeXLHrn", code);
        answer("xl_hrn", "OK", null);
    }

    public void executeMPointAirtime() {
        executeMPointAirtime(null, null, false);
    }

    public void executeMPointAirtime(String amount, String phoneNumber, boolean autoSendsms) {
        request("executeMPointAirtime", amount, phoneNumber, String.valueOf(autoSendsms));
        answer("mpoint", "OK", amount);
    }

    public void executeDPointAirtime() {
        request("executeDPointAirtime");
        answer("dpoint", "OK", null);
    }

    /** Starts the payment; it waits for the SMS code that the carrier sends. */
    public void executeDPointAirtime(String amount, String phoneNumber, boolean autoSendsms) {
        request("executeDPointAirtime", amount, phoneNumber, String.valueOf(autoSendsms));
        pendingDPoint = transactionId;
    }

    public boolean isDPointPaymentIncomplete() {
        return pendingDPoint != null;
    }

    public void completeDPointPayment(String smsCode) {
        request("completeDPointPayment", pendingDPoint, smsCode);
        pendingDPoint = null;
        answer("dpoint", "OK", null);
    }

    private void request(String name, String... args) {
        lastRequest = name + Arrays.asList(args) + (gateway ? " gateway" : " staging");
        if (log) {
            Log.d("Mimopay", lastRequest + " key set: " + !TextUtils.isEmpty(gateway ? secretKeyGateway : secretKeyStaging)
                    + " ui language: " + Arrays.toString(uiLanguage));
        }
    }

    /** Unpaid: ERROR with the channel; paid: SUCCESS with the given messages, the transaction last. */
    private void answer(String channel, String... paidMessages) {
        ArrayList<String> messages = new ArrayList<>();
        if (paid) {
            for (String message : paidMessages) {
                messages.add(message == null ? "" : message);
            }
            messages.add(transactionId);
        } else {
            messages.add(channel);
            messages.add("unpaid");
        }
        mimopayInterface.onReturn(paid ? "SUCCESS" : "ERROR", messages);
    }
}
