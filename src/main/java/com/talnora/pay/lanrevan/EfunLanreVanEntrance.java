/*
 * Runs in-game payments through the LanreVan client in two stages. init starts the client and sets
 * isInit from its callback. lanreVan is the entry point: it checks isInit, checks SMS permissions,
 * and for SMS pay types can first show a confirmation dialog. lanrevanWithQuiet then creates a
 * server order through BlueGetOrderCmd on an async task. Once the order exists, it calls the
 * LanreVan pay method that matches the pay type. The results come back through one IPayCallback to
 * the caller's PaymentCallback. The instance holds the state shared across calls: isInit,
 * isShowConfirmDialog and a static moneyType.
 */
package com.talnora.pay.lanrevan;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanrevan.interfaceClass.BlueInitCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.core.tools.EfunTestConfig;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.pay.lanrevan.bean.BlueBillingParamBean;
import com.talnora.pay.lanrevan.bean.EfunLanreVanBean;
import com.talnora.pay.lanrevan.callback.EfunPayParamCallback;
import com.talnora.pay.lanrevan.callback.PaymentCallback;
import com.talnora.pay.lanrevan.execute.BlueGetOrderCmd;
import com.talnora.pay.lanrevan.utils.LanreVanConstants;
import com.talnora.pay.lanrevan.utils.LanreVanConstants.PayType;
import com.talnora.pay.lanrevan.utils.EfunParamsBuilder;
import com.talnora.pay.lanrevan.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * blue入口类
 */

public class EfunLanreVanEntrance {

    /**
     * Every lanreVan call checks this flag first. In this class it is only written by the callback
     * registered in init.
     */
    public boolean isInit = false;

    /**
     * Created on the first getInstance call and then reused, so isInit and isShowConfirmDialog
     * carry over between payments.
     */
    private static EfunLanreVanEntrance efunLanreVanEntrance;
    /**
     * Static, but written through the instance setter. Both the SMS confirm path and each
     * lanrevanWithQuiet call write it, so getMoneyType returns the currency of the most recent
     * payment attempt.
     */
    private static String moneyType;
    /**
     * The permission set for SMS payments in any currency other than IDR.
     */
    private static final String[] PERMISSIONS_PHONE_SMS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SEND_SMS};
    /**
     * Used only when moneyType equals "IDR" exactly. That currency also needs the two SMS
     * read/receive permissions.
     */
    private static final String[] PERMISSIONS_PHONE_SMS_IDR = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS};
    /**
     * Compared with equals, so a lower-case "idr" gets the shorter permission set.
     */
    private static final String IDR = "IDR";
    /**
     * Starts false, so SMS payments skip the confirmation dialog unless setShowConfirmDialog(true)
     * is called first.
     */
    private boolean isShowConfirmDialog = false;

    /**
     * Creates the instance lazily on the first call, then returns that same instance.
     */
    public static EfunLanreVanEntrance getInstance() {
        if (null == efunLanreVanEntrance) {
            efunLanreVanEntrance = new EfunLanreVanEntrance();
        }
        return efunLanreVanEntrance;
    }

    /**
     * 初始化
     *
     * @param ctx
     */
    public void init(final Activity ctx) {
        // Runs asynchronously. isInit becomes true only when the callback reports "200", so a
        // lanreVan call made before that shows the init-failure toast. "404" resets it to false,
        // and any other code leaves it unchanged.
        Client.init(ctx, new BlueInitCallback() {
            @Override
            public void initComplete(String loginResult, String resultDesc) {

                // Both values are logged for every init result, including codes other than "200"
                // and "404".
                Log.d("efun", "loginResult:" + loginResult + "\n"
                        + "resultDesc:" + resultDesc);
                if (loginResult.equals("200")) {//初始化成功
                    Log.e("efun", "init blue初始化成功！！！");
                    isInit = true;
                } else if (loginResult.equals("404")) {//初始化失败
                    Log.e("efun", "init blue初始化失败！！！");
                    isInit = false;
                }
            }
        });
    }

    /**
     * Unpacks the bean into lanreVan. Whether a dialog appears still depends on
     * setShowConfirmDialog(true) and an SMS pay type.
     */
    public void lanreVanWithDialog(final Activity ctx, final PayType payType, EfunLanreVanBean bean) {
        lanreVan(ctx, payType, bean.getUid(), bean.getGameCode(), bean.getServerCode(), bean.getCreditId(),
                bean.getEfunLevel(), bean.getRemark(), bean.getStone(), bean.getMoneyType(),
                bean.getPrice(), bean.getPropsName(),
                bean.getPaymentCallback());
    }

    /**
     * 开始充值
     *
     * @param ctx（界面）
     * @param payType（支付渠道例如BLUE_SMS短代）
     * @param uid：2000001（uid 登录的uid）
     * @param gameCode：100000(游戏code)
     * @param serverCode：1（区服code）
     * @param creditId：10000（球币id）
     * @param efunLevel：20（用户等级）
     * @param remark
     * @param stone：1000（数量）
     * @param moneyType：USD（美元）
     * @param price：20（金额）
     * @param propsName（显示商品详情）
     */
    public void lanreVan(final Activity ctx, PayType payType, final String uid, String gameCode, String serverCode, String creditId, String efunLevel, final String remark,
                        final String stone, final String moneyType, final int price,
                        final String propsName, final PaymentCallback paymentCallback) {
        // Permission result for the branch without a dialog: 1 means all permissions were already
        // held. It drops to 0 once a request is issued, and then no payment starts in this call.
        // The dialog branch keeps its own local flag for the same purpose.
        int granted = 1;
        if (!isInit) {
            Log.e("efun", "blue初始化失败！！！");
            // The currency is passed to the string lookup together with the resource name. The
            // payment stops here and paymentCallback is not invoked.
            Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_initfail"), Toast.LENGTH_LONG).show();
        } else {
            // In this branch the non-SMS types are listed one by one. A pay type that is in
            // neither list does nothing here, while the else branch's default case still sends it
            // on to lanrevanWithQuiet.
            if (isShowConfirmDialog) {
                switch (payType) {
                    //短代充值
                    case BLUE_SMS:
                    case BLUE_SMS_VN:
                    case BLUE_SMS_XL:
                    case BLUE_SMS_TELKOMSEL:
                    case BLUE_SMS_TEST:
                        EfunLogUtil.logD("短代储值:" + payType.name);
                        int permision = 1;
                        // The currency decides which permission set is checked: "IDR" uses the
                        // four-permission array and everything else uses the two-permission one.
                        if (moneyType.equals(IDR)) {
                            if (!PermissionUtil.hasSelfPermission(ctx, PERMISSIONS_PHONE_SMS_IDR)) {
                                // Both branches and both permission sets use request code 7002.
                                PermissionUtil.requestPermissions(ctx, PERMISSIONS_PHONE_SMS_IDR, 7002);
                                // Once the permission request is issued, nothing in this call
                                // resumes the payment. lanreVan has to be called again after the
                                // user answers.
                                permision = 0;
                            }
                        } else {
                            if (!PermissionUtil.hasSelfPermission(ctx, PERMISSIONS_PHONE_SMS)) {
                                PermissionUtil.requestPermissions(ctx, PERMISSIONS_PHONE_SMS, 7002);
                                permision = 0;
                            }
                        }
                        if (permision == 1) {
                            // On API 23 and above, Client.init runs again before each SMS payment.
                            // Its callback only logs, so it never changes isInit.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                Client.init(ctx, new BlueInitCallback() {
                                    @Override
                                    public void initComplete(String code, String desc) {
                                        Log.d("efun","initComplete");
                                    }
                                });
                            }
                            // Set before the dialog appears, so the currency is recorded even if
                            // the user never confirms.
                            setMoneyType(moneyType);
                            // The amount and currency are joined without a space. For example,
                            // price 20 with moneyType "USD" gives "20USD".
                            String message = price + moneyType;
                            // The message and propsName fill the format arguments of the
                            // "bluep_smspay_hint" string. The payment goes ahead only from this
                            // click listener.
                            UIHelper.showConfirmDialog(ctx, ctx.getString(EfunParamsBuilder.findStringIdByName(ctx, moneyType, "bluep_smspay_hint"), message, propsName), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming passes exactly the original arguments on, so the
                                    // order is created only after the user agrees.
                                    lanrevanWithQuiet(ctx, payType, uid, gameCode, serverCode, creditId, efunLevel, remark, stone, moneyType, price, propsName, paymentCallback);
                                }
                            });
                        }
                        break;
                    //其他充值
                    case BLUE_CARD_MOGPLAY:
                    case BLUE_CARD_MOBIFONE:
                    case BLUE_CARD_HOPE:
                    case BLUE_CARD_VIETTEL:
                    case BLUE_CARD_VTC:
                    case BLUE_CARD_VINAFONE:
                    case BLUE_CARD_TELKOMSEL:
                    case BLUE_BANK_VN:
                    case BLUE_OFFLINE_ATM:
                    case BLUE_OFFLINE_OTC:
                    case BLUE_HAPPY:
                    case BLUE_12Call:
                    case BLUE_TrueMoney:
                        EfunLogUtil.logD("其他储值");
                        // Card, bank and offline types never show the dialog, even when the
                        // confirm flag is on.
                        lanrevanWithQuiet(ctx, payType, uid, gameCode, serverCode, creditId, efunLevel, remark, stone, moneyType, price, propsName, paymentCallback);
                        break;
                }
            } else {
                switch (payType) {
                    //短代充值
                    case BLUE_SMS:
                    case BLUE_SMS_VN:
                    case BLUE_SMS_XL:
                    case BLUE_SMS_TELKOMSEL:
                    case BLUE_SMS_TEST:
                        EfunLogUtil.logD("短代储值：" + payType.name);
                        if (moneyType.equals(IDR)) {
                            if (!PermissionUtil.hasSelfPermission(ctx, PERMISSIONS_PHONE_SMS_IDR)) {
                                PermissionUtil.requestPermissions(ctx, PERMISSIONS_PHONE_SMS_IDR, 7002);
                                granted = 0;
                            }
                        } else {
                            if (!PermissionUtil.hasSelfPermission(ctx, PERMISSIONS_PHONE_SMS)) {
                                PermissionUtil.requestPermissions(ctx, PERMISSIONS_PHONE_SMS, 7002);
                                granted = 0;
                            }
                        }
                        if (granted == 1) {
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                Client.init(ctx, new BlueInitCallback() {
                                    @Override
                                    public void initComplete(String code, String desc) {
                                        Log.d("efun","initComplete");
                                    }
                                });
                            }
                            // Without the dialog, an SMS payment goes straight to order creation
                            // once the permissions are held.
                            lanrevanWithQuiet(ctx, payType, uid, gameCode, serverCode, creditId, efunLevel, remark, stone, moneyType, price, propsName, paymentCallback);
                        }
                        break;
                    //其他充值
                    default:
                        EfunLogUtil.logD("其他储值:" + payType.name);
                        // Covers every pay type that is not SMS, including any the dialog branch
                        // does not list.
                        lanrevanWithQuiet(ctx, payType, uid, gameCode, serverCode, creditId, efunLevel, remark, stone, moneyType, price, propsName, paymentCallback);
                        break;
                }
            }
        }
    }

    /**
     * Creates the order on the server first and calls LanreVan only after a "0000" reply. A
     * failure at either stage reaches paymentCallback through onfinishfailPay.
     */
    private void lanrevanWithQuiet(final Activity ctx, final PayType payType, final String uid, String gameCode, String serverCode, String creditId, String efunLevel, final String remark,
                                  final String stone, final String moneyType, final int price,
                                  final String propsName, final PaymentCallback paymentCallback) {

        // Receives the outcome from LanreVan after the order has been created. It is only used once
        // the server returns "0000".
        final IPayCallback iPayCallback = new IPayCallback() {
            @Override
            public void onFinished(BlueMessage blueMessage) {
                Log.d("efun", "code:" + blueMessage.getCode());
                // The raw LanreVan code and description are forwarded with source "Bluemobile" for
                // every result, before the success or failure handling below.
                if (getParamCallback(paymentCallback) != null) {
                    // The same object is returned by both getParamCallback calls. The code is an
                    // int, so it is turned into a string before being forwarded.
                    getParamCallback(paymentCallback).payParamCallback(blueMessage.getCode() + "", blueMessage.getDesc(), "Bluemobile");
                }
                // Only 200 and 201 count as success.
                switch (blueMessage.getCode()) {
                    case 200://付款成功
                        if (paymentCallback != null) {
                            // Success is reported with an empty string argument.
                            paymentCallback.onfinishSuccessPay("");
                        }
                        break;
                    case 201://等待
                        // A pending (201) result is reported as success as well. Only for the atm
                        // and otc publishers, which the offline flows below pass as their channel,
                        // is the offline payment code shown to the user first.
                        if (blueMessage.getPublisher().equals("atm") || blueMessage.getPublisher().equals("otc")) {
                            Map<String, String> results = new HashMap<String, String>();
                            results.put("payment channel", blueMessage.getPublisher());
                            results.put("price", blueMessage.getPrice());
                            results.put("paymentCode", blueMessage.getOfflinePaymentCode());
                            //透過dialog 告知使用者offline參數
                            UIHelper.createDetectDialog(ctx,
                                    results);
                        }
                        if (paymentCallback != null) {
                            paymentCallback.onfinishSuccessPay("");
                        }
                        break;
                    // Every code other than 200 and 201 counts as a failure. The dialog text comes
                    // from LanreVanConstants.getMessageObj.
                    default://付款失败
                        UIHelper.createDetectDialog(ctx,
                                LanreVanConstants.getMessageObj(blueMessage));
                        if (paymentCallback != null) {
                            paymentCallback.onfinishfailPay();
                        }
                        break;
                }
            }

            @Override
            public String onPrepared() {
                // Returning null here means no extra data is handed back to LanreVan before
                // payment.
                return null;
            }
        };
        // Records the currency again, so the path without a dialog also updates getMoneyType.
        setMoneyType(moneyType);

        // The price is sent as a decimal string, for example 20 becomes "20". "SDK" and "efun" are
        // fixed values, and the last argument is the pay type's name.
        BlueBillingParamBean bluebeanBill = new BlueBillingParamBean(
                uid,//2000001（uid 登录的uid）
                gameCode,//100000(游戏code)
                serverCode,//1（区服code）
                creditId,//10000（球币id）
                efunLevel,//20（用户等级）
                "SDK",
                remark,
                "efun",
                "" + price,//20（金额）
                stone,//1000（数量）
                moneyType,//USD（美元）
                payType.name);

        // The interface type is looked up by pay type. A pay type with no entry in that map gives
        // null.
        bluebeanBill.setInterfacetype(LanreVanConstants.getInterfaceType().get(payType));
        EfunLogUtil.logD("efun", bluebeanBill.toString());
        BlueGetOrderCmd blueGetOrderCmd = new BlueGetOrderCmd(ctx, bluebeanBill);
        // The progress text shown while the order request runs.
        blueGetOrderCmd.setCommandMsg("waiting...");
        blueGetOrderCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                // A null command is treated the same as an empty response.
                String responseString = efunCommand == null ? null : efunCommand.getResponse();
                EfunLogUtil.logD("$$LanreVan : [responseString: " + responseString + "]");
                // An empty response ends in onfinishfailPay.
                if (TextUtils.isEmpty(responseString)) {
                    EfunLogUtil.logI("网络链接失败...");
                    if (paymentCallback != null) {
                        paymentCallback.onfinishfailPay();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // optString returns "" for a missing key. A reply without a returnCode
                        // therefore takes the failure branch with an empty ErrorCode.
                        String code = jsonObject.optString("returnCode");
                        String desc = jsonObject.optString("errorMsg");
                        if (code.equals("0000")) {
                            // The order id issued by the server becomes the order code for every
                            // LanreVan pay call below.
                            String orderCode = jsonObject.optString("efunOrderId");

                            //调blue支付
                            if (EfunScreenUtil.getInStance(ctx).isPortrait(ctx)) {
                                setLandscape(false);
                            } else {
                                setLandscape(true);
                            }
                            switch (payType) {
                                //短代充值
                                case BLUE_SMS:
                                    // Only BLUE_SMS scales the amount by 100, so price 20 is sent
                                    // as "2000". The other SMS types send "20".
                                    EfunLogUtil.logD("传给金流的价格：" + price * 100);
                                    LanreVan.getInstance().payBySMS(ctx, orderCode, moneyType, price * 100 + "", 0, propsName,
                                            true, iPayCallback);
                                    break;
                                case BLUE_SMS_VN:
                                    // Client.telcoName must be one of the listed carriers, unless
                                    // test mode is on. Otherwise a toast appears and
                                    // paymentCallback is never called, even though the order
                                    // already exists.
                                    if (Client.telcoName.equals("viettel") || Client.telcoName.equals("vinaphone") || Client.telcoName.equals("mobifone")||isDebug()) {
                                        LanreVan.getInstance().payBySMS(ctx, orderCode, moneyType, price + "", 0, propsName,
                                                true, iPayCallback);
                                    } else {
                                        Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case BLUE_SMS_XL:
                                    // XL SMS payments go ahead only on the "xl" carrier or in test
                                    // mode.
                                    if (Client.telcoName.equals("xl")||isDebug()) {
                                        LanreVan.getInstance().payBySMS(ctx, orderCode, moneyType, price + "", 0, propsName,
                                                true, iPayCallback);
                                    } else {
                                        Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case BLUE_SMS_TELKOMSEL:
                                    // Telkomsel SMS payments go ahead only on the "telkomsel"
                                    // carrier or in test mode.
                                    if (Client.telcoName.equals("telkomsel")||isDebug()) {
                                        LanreVan.getInstance().payBySMS(ctx, orderCode, moneyType, price + "", 0, propsName,
                                                true, iPayCallback);
                                    } else {
                                        Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case BLUE_SMS_TEST:
                                    // Each card flow turns on LanreVan's card loading indicator
                                    // before starting.
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payBySMS(ctx, orderCode, moneyType, price + "", 0, propsName,
                                            true, iPayCallback);
                                    break;

                                //其他充值
                                case BLUE_CARD_MOGPLAY:
                                    LanreVan.setShowCardLoading(true);
                                    // payByCashcard gets the uid, the order code, the product name
                                    // and a fixed channel string, but no price or currency from
                                    // this code.
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode, propsName,
                                            "indomog", "", null, iPayCallback);
                                    break;
                                case BLUE_CARD_MOBIFONE:
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode, propsName,
                                            "mobifone", "", null, iPayCallback);
                                    break;
                                case BLUE_CARD_HOPE:
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode, propsName,
                                            "hope", "", null, iPayCallback);
                                    break;
                                case BLUE_CARD_VIETTEL:
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode, propsName,
                                            "viettel", "", null, iPayCallback);
                                    break;
                                case BLUE_CARD_VTC:
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode, propsName,
                                            "vtc", "", null, iPayCallback);
                                    break;
                                case BLUE_CARD_VINAFONE:
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode, propsName,
                                            "vinaphone", "", null, iPayCallback);
                                    break;
                                case BLUE_CARD_TELKOMSEL:
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode, propsName,
                                            "telkomsel", "", null, iPayCallback);
                                    break;
                                case BLUE_HAPPY:
                                    // BLUE_HAPPY only writes a log entry. The order exists, but no
                                    // payment starts and paymentCallback is not called.
                                    EfunLogUtil.logE("BLUE_HAPPY");
                                    break;
                                case BLUE_BANK_VN:
                                    // The bank wallet always sends "VND" as the currency, whatever
                                    // moneyType is, together with the unscaled price.
                                    LanreVan.getInstance().payByWallet(ctx, uid, orderCode, "VND",
                                            "" + price, propsName, "vnbank", "", true, iPayCallback);
                                    break;
                                case BLUE_12Call:
                                    EfunLogUtil.logE("BLUE_12Call");
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode,
                                            propsName, "12call", "", null, iPayCallback);
                                    break;
                                case BLUE_OFFLINE_ATM:
                                    // Offline payments pass orderCode before uid, the reverse of
                                    // the cash-card calls. The "atm" and "otc" strings are the
                                    // channel values the pending branch above checks against
                                    // getPublisher.
                                    LanreVan.getInstance().payByOffline(ctx, orderCode, uid,
                                            moneyType, price + "", propsName, "atm", true, iPayCallback);
                                    break;
                                case BLUE_OFFLINE_OTC:
                                    LanreVan.getInstance().payByOffline(ctx, orderCode, uid,
                                            moneyType, price + "", propsName, "otc", true, iPayCallback);
                                    break;
                                case BLUE_TrueMoney:
                                    EfunLogUtil.logE("BLUE_TrueMoney");
                                    LanreVan.setShowCardLoading(true);
                                    LanreVan.getInstance().payByCashcard(ctx, uid, orderCode,
                                            propsName, "truemoney", "", null, iPayCallback);
                                    break;
                            }

                        } else {
                            // Order creation failed: the server's code and message go to a dialog,
                            // then to the parameter callback under source "efun" and finally to
                            // onfinishfailPay.
                            Log.e("efun", "创建订单失败：" + responseString);
                            Map<String, String> results = new HashMap<String, String>();
                            results.put("ErrorCode", code);
                            results.put("Desc", desc);
                            //透過dialog 告知使用者錯誤訊息
                            UIHelper.createDetectDialog(ctx,
                                    results);
                            //获取参数
                            if (getParamCallback(paymentCallback) != null) {
                                getParamCallback(paymentCallback).payParamCallback(code, desc, "efun");
                            }
                            //支付失败
                            if (paymentCallback != null) {
                                paymentCallback.onfinishfailPay();
                            }

                        }

                    } catch (JSONException e) {
                        // A response that is not valid JSON is reported only as a failure, with no
                        // dialog and no parameter callback.
                        e.printStackTrace();
                        if (paymentCallback != null) {
                            paymentCallback.onfinishfailPay();
                        }
                    }
                }

            }
        });
        // The order request runs in the background, so lanrevanWithQuiet returns before any
        // callback.
        EfunCommandAsyncTask asyncTask = new EfunCommandAsyncTask(ctx, blueGetOrderCmd);
        // The command's callback above runs only after the order request completes.
        asyncTask.asyncExcute();
    }

    /**
     * LanreVan.setLandscape is static, so it applies to every later LanreVan screen until it is
     * changed.
     */
    public void setLandscape(boolean isLandScape) {
        // Called for every order before LanreVan is invoked, so each payment follows the current
        // screen orientation.
        LanreVan.setLandscape(isLandScape);
    }

    /**
     * 退出
     */
    public void blueExit() {
        // Only shuts down the client. isInit keeps its current value.
        Client.exit();
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Gives back the PaymentCallback only when it also implements EfunPayParamCallback, so plain
     * callbacks never receive the raw codes.
     */
    private EfunPayParamCallback getParamCallback(PaymentCallback callback) {
        if (callback == null || !(callback instanceof EfunPayParamCallback)) {
            return null;
        }
        return (EfunPayParamCallback) callback;
    }

    public String getMoneyType() {
        return moneyType;
    }

    /**
     * Writes the static field, so every caller sees the latest currency.
     */
    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    /**
     * 是否测试环境
     *
     * @return
     */
    private boolean isDebug() {
        // When the test flag is on, the carrier checks for the VN, XL and Telkomsel SMS types are
        // skipped. The value is logged each time it is checked.
        boolean isEfunTest = EfunTestConfig.isEfunTest();
        EfunLogUtil.logD("isDebug：isEfunTest" + isEfunTest);
        Log.d("efun", "isDebug：isEfunTest" + isEfunTest);
        return isEfunTest;
    }

    /**
     * Affects only later lanreVan calls, and only for SMS pay types, which then show a confirmation
     * dialog first.
     */
    public void setShowConfirmDialog(boolean showConfirmDialog) {
        isShowConfirmDialog = showConfirmDialog;
    }

    /**
     * Reports the flag that decides whether SMS payments show the confirmation dialog.
     */
    public boolean isShowConfirmDialog() {
        return isShowConfirmDialog;
    }
}
