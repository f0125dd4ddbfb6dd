package com.lanrevan.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrevan.base.exception.ApiException;
import com.lanrevan.base.http.HttpRequester;
import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.ApiUrls;
import com.lanrevan.data.Billing;
import com.lanrevan.data.PayEntry;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.sms.BlueUtils;
import com.lanrevan.sms.CryptoUtils;
import com.lanrevan.sms.SignBuilder;
import com.lanrevan.sms.SmsSender;
import com.lanrevan.ui.BankActivity;
import com.lanrevan.ui.PayUIActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The carrier SDK's payments. Card and SMS payments open the payment screen PayUIActivity, bank
 * payments the bank's page in BankActivity; the screens pay through the same calls. Each result
 * goes to the IPayCallback the payment was started with.
 */
public class LanreVan {
    private static LanreVan instance;
    private static boolean landscape;
    private static boolean showCardLoading;
    private PayEntry entry;

    public static synchronized LanreVan getInstance() {
        if (instance == null) {
            instance = new LanreVan();
        }
        return instance;
    }

    public static boolean getLandscape() {
        return landscape;
    }

    public static void setLandscape(boolean isLandscape) {
        landscape = isLandscape;
    }

    /**
     * Whether a card, wallet or offline payment shows the loading dialog while it is sent.
     */
    public static void setShowCardLoading(boolean show) {
        showCardLoading = show;
    }

    /**
     * Opens the payment screen on the SMS channel.
     */
    public void payBySMS(Activity activity, String orderId, String currency, String price, int smsId,
                         String propsName, boolean showUI, IPayCallback callback) {
        open(activity, PayUIActivity.class, new PayEntry(orderId, "", currency, price, propsName, "sms", "SMS", smsId, ""), callback);
    }

    /**
     * Sends the payment SMS to the carrier's short code: keyword, price and transaction id. The
     * server is then asked until it knows the result.
     */
    public void payBySMSV2(Activity activity, String orderId, String currency, String price, int smsId,
                           String propsName, String extra, boolean showUI, IPayCallback callback) {
        BlueManager.setPayCallback(callback);
        Billing billing = new Billing(activity, currency, BlueUtils.toInt(price, 0), orderId(orderId));
        billing.setCPPayType("sms");
        billing.setSms(1, Client.m_DcbInfo.shortCode, price + " ", billing.getTransactionId(), showUI);
        try {
            SmsSender.sendPayment(billing, Client.m_DcbInfo.keyword + " ");
        } catch (ApiException e) {
            billing.desc = e.getMessage();
            BlueManager.mExecuteCallback.execute(14, e.getErrorCode(), 0, billing);
        }
    }

    /**
     * Without a card number the payment screen opens on the channel; with one the card is charged.
     */
    public void payByCashcard(Activity activity, String customId, String orderId, String propsName, String channel,
                              String cardNo, String serialNo, IPayCallback callback) {
        if (TextUtils.isEmpty(cardNo)) {
            open(activity, PayUIActivity.class, new PayEntry(orderId, customId, "", "0", propsName, channel, channel, 0, ""), callback);
            return;
        }
        charge(activity, customId, orderId(orderId), "", "0", channel, cardNo, serialNo, callback);
    }

    /**
     * vnbank and idbank open the bank's page; other wallets (line) are charged.
     */
    public void payByWallet(Activity activity, String customId, String orderId, String currency, String price,
                            String propsName, String channel, String scheme, boolean showUI, IPayCallback callback) {
        if ("vnbank".equalsIgnoreCase(channel) || "idbank".equalsIgnoreCase(channel)) {
            open(activity, BankActivity.class, new PayEntry(orderId(orderId), customId, currency, price, propsName, channel, channel, 0, scheme), callback);
            return;
        }
        charge(activity, customId, orderId(orderId), currency, price, channel, "", "", callback);
    }

    /**
     * ATM or store counter: the server gives a payment code to pay with (result 201).
     */
    public void payByOffline(Activity activity, String orderId, String customId, String currency, String price,
                             String propsName, String channel, boolean showUI, IPayCallback callback) {
        charge(activity, customId, orderId(orderId), currency, price, channel, "", "", callback);
    }

    /** A screen's payment has no order id of its own: it is the one the screen was opened for. */
    private String orderId(String orderId) {
        return TextUtils.isEmpty(orderId) && entry != null ? entry.getTransactionId() : orderId;
    }

    private void open(Activity activity, Class<?> screen, PayEntry payEntry, IPayCallback callback) {
        BlueManager.setPayCallback(callback);
        entry = payEntry;
        activity.startActivity(new Intent(activity, screen).putExtra("entry", payEntry));
    }

    /**
     * Sends a card, wallet or offline payment to the server. A payment that is being processed is
     * followed up (BlueUtils.pollTransactionStatus); any other answer is the result.
     */
    private void charge(final Activity activity, final String customId, final String transactionId, final String currency,
                        final String price, final String channel, final String cardNo, final String serialNo,
                        final IPayCallback callback) {
        BlueManager.setPayCallback(callback);
        if (showCardLoading) {
            BlueUtils.showLoading(activity, "", "Loading");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BlueMessage message = new BlueMessage();
                message.setPublisher(channel);
                message.setPrice(price);
                message.setTransactionId(transactionId);
                try {
                    Map<String, Object> params = new LinkedHashMap<String, Object>();
                    params.put("transactionId", transactionId);
                    params.put("customId", customId);
                    params.put("channel", channel);
                    params.put("cardNo", cardNo);
                    params.put("serialNo", serialNo);
                    params.put("price", price);
                    params.put("currency", currency);
                    params.put("productid", Client.getProductId());
                    String sign = SignBuilder.build(params).toString();
                    params.put("encrypt", CryptoUtils.encrypt(sign + Client.getEncrypt()));
                    // The form body carries the signed values URL-encoded, so the server reads them as signed.
                    for (Map.Entry<String, Object> param : params.entrySet()) {
                        param.setValue(Uri.encode(String.valueOf(param.getValue())));
                    }
                    JsonParser.ResponseData data = JsonParser.parse(
                            HttpRequester.request(activity, ApiUrls.getUrl(3), sign, params).getBody());
                    message.setCode(data.getInt("status"));
                    message.setDesc(data.getString("desc"));
                    message.setOfflinePaymentCode(data.getString("paymentCode"));
                } catch (ApiException e) {
                    message.setCode(e.getErrorCode());
                    message.setDesc(e.getMessage());
                }
                if (message.getCode() == ResultCodes.PROCESSING || message.getCode() == ResultCodes.PENDING) {
                    BlueUtils.pollTransactionStatus(activity, callback, transactionId, channel, 3);
                } else {
                    BlueManager.deliver(activity, callback, message);
                }
            }
        }).start();
    }
}
