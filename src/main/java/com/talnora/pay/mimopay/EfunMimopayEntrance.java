/*
 * Runs Mimopay payments for a game client in two stages. First it asks the server to create an
 * order for a bill built from the caller's data. Then it turns that order's reply into an
 * EfunMimoPay object and starts either the Mimopay screens or a quiet payment for the chosen pay
 * type. Results come back through one PaymentCallback held in a static field. When that callback
 * is also an EfunPayParamCallback, it is sent the raw status codes as well. One older public entry
 * point instead fetches the available channel names and opens PymtMethodActivity so the user can
 * pick one.
 */
package com.talnora.pay.mimopay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.mimopay.bean.EfunMimoPay;
import com.talnora.pay.mimopay.bean.MimopayBillingParamBean;
import com.talnora.pay.mimopay.callback.EfunPayParamCallback;
import com.talnora.pay.mimopay.callback.PaymentCallback;
import com.talnora.pay.mimopay.execute.MimopayGetOrderCmd;
import com.talnora.pay.mimopay.execute.MimopayGetPayTypeCmd;
import com.talnora.pay.mimopay.ui.PymtMethodActivity;
import com.talnora.pay.mimopay.utils.EfunHelper;
import com.talnora.pay.mimopay.utils.MimopayConstants;
import com.mimopay.MimopayInterface;
import com.mimopay.merchant.Merchant;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton that holds the gateway switch; the payment callback is kept statically,
 * apart from the instance.
 */
public class EfunMimopayEntrance {
    /** 是否使用mimopay中间网关；默认为true */
    private boolean mEnableGateway = true;
    /**
     * Created on the first getInstance call and reused after that; the constructor is private, so
     * this is the only instance.
     */
    private static EfunMimopayEntrance mEfunMimopayEntrance;
    /**
     * Shared by every payment; each call to mimopay2 or the public mimopay replaces it, so the
     * last caller's callback receives all later results.
     */
    private static PaymentCallback callback;

    private EfunMimopayEntrance() {
    }

    /**
     * Read only when an EfunMimoPay is built, so a change affects payments started after it, not
     * one already running.
     */
    public void setEnableGateway(boolean enableGateway) {
        mEnableGateway = enableGateway;
    }

    public static EfunMimopayEntrance getInstance() {
        if (mEfunMimopayEntrance == null) {
            mEfunMimopayEntrance = new EfunMimopayEntrance();
        }
        return mEfunMimopayEntrance;
    }

    public static PaymentCallback getCallback() {
        return callback;
    }

    public static void setCallback(PaymentCallback callback) {
        EfunMimopayEntrance.callback = callback;
    }


    /**
     * Builds the bill and records the callback, then dispatches by pay type to one of the public
     * wrappers. For ATM_BCA, ATM_BERSAMA, UPOINT and XLAIRTIME it uses the quiet-mode wrappers;
     * the other dispatched types use the UI-mode wrappers. The wrapper starts the order request.
     */
    public void mimopay2(final Activity ctx,final MimopayConstants.PayType type,String emailOrUserId, String merchantCode, String productName, String transactionId, String currency,
                        String amount, String userID, String userName,String gamePay,String stone,final PaymentCallback mPaymentCallback) {

        MimopayBillingParamBean bean = new MimopayBillingParamBean(emailOrUserId, merchantCode, productName,
                transactionId, currency, amount);
        // userID is stored as payFrom and userName as moneyType; moneyType later becomes the
        // currency handed to Mimopay.
        bean.setPayFrom(userID);
        bean.setPayType("SDK");
        bean.setMoneyType(userName);
        // Must run before the switch, because each branch passes getCallback(), which returns this
        // value.
        setCallback(mPaymentCallback);
        bean.setGamePay(gamePay);
        bean.setStone(stone);

        // The payment method name is looked up per pay type, so the server learns which channel
        // the order is for.
        String paymentMethod = MimopayConstants.getChannelNames().get(type);
        bean.setPaymentMethod(paymentMethod);
        // Text shown as the product: the stone count followed directly by the game_currency string
        // resource, with no separator between them. For a stone of 100 it starts with "100" and
        // continues with the resource text.
        String efunsStor = stone + EfunResourceUtil.findStringByName(ctx, "game_currency");

        Log.i("pay", "SDK value ："+bean.toString());


        Log.e("efun","payType:"+type);
        // Each branch passes efunsStor as the wrapper's first string argument, and that value ends
        // up in the order method's productName parameter.
        switch (type){
            case TOPUP_SEVELIN:
                getInstance().mimopayTopupInUI(ctx, MimopayConstants.PayType.TOPUP_SEVELIN,efunsStor, true, null, getCallback(),bean);
                break;
            case TOPUP_SMARTFREN:
                // Topup smartfren
                getInstance().mimopayTopupInUI(ctx, MimopayConstants.PayType.TOPUP_SMARTFREN,efunsStor, true, null, getCallback(),bean);
                break;
            case ATM_BCA:
                // Transfer BCA ATM
                getInstance().mimopayATMInQuiet(ctx, MimopayConstants.PayType.ATM_BCA,efunsStor, true, getCallback(),bean);
                break;
            case ATM_BERSAMA:
                // Transfer Bank Bersama ATM
                getInstance().mimopayATMInQuiet(ctx, MimopayConstants.PayType.ATM_BERSAMA,efunsStor, true, getCallback(),bean);
                break;
            case UPOINT:
                // UPOINT runs quietly with auto-send SMS off and no phone number, so the
                // amount-only UPoint call is used later.
                getInstance().mimopayUpointInQuiet(ctx, MimopayConstants.PayType.UPOINT,efunsStor, false, null,
                        true, getCallback(),bean);
                break;
            case XLAIRTIME:
                // XLAIRTIME likewise passes no code and no phone number, so the later quiet call
                // is the amount-only XL airtime form.
                getInstance().mimopayXLInQuiet(ctx, MimopayConstants.PayType.XLAIRTIME,efunsStor, false, null, null,
                        true, getCallback(),bean);
                break;
            case XLHRN:
                getInstance().mimopayXLInUI(ctx,MimopayConstants.PayType.XLHRN,efunsStor, true, null, getCallback(),bean);
                break;
            // The remaining types (TOPUP, ATM, XL, MPOINT, DPOINT) are not started from here; the
            // call returns without starting a payment or invoking the callback.
            default:
                break;

        }




    }


    /**
     * Asks the server which payment channels the merchant has, then lets the user choose one in
     * PymtMethodActivity. The bean travels in the Intent and does not go through the order method
     * here.
     */
    @SuppressWarnings("unused")
    public void mimopay(final Activity ctx,  String emailOrUserId,
                        String merchantCode, String productName, String transactionId, String currency,
                        String amount, String userID, String userName,final PaymentCallback mPaymentCallback) {


        // Final because the command callback below, which runs later, reads it.
        final MimopayBillingParamBean mBean = new MimopayBillingParamBean(emailOrUserId, merchantCode, productName,
                transactionId, currency, amount);
        mBean.setPayFrom(userID);
        mBean.setPayType("SDK");
        mBean.setMoneyType(userName);
        setCallback(mPaymentCallback);

        Log.i("pay", "SDK value ："+mBean.toString());



        // The command runs on EfunCommandAsyncTask; the reply is handled in cmdCallBack, not in
        // this method.
        MimopayGetPayTypeCmd mimopayGetPayTypeCmd = new MimopayGetPayTypeCmd(ctx, merchantCode);
        mimopayGetPayTypeCmd.setCommandMsg("waiting...");
        mimopayGetPayTypeCmd.setCallback(new EfunCommandCallBack() {
            @SuppressWarnings("deprecation")
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                String responseString = null;
                // A null command leaves responseString null, which the isEmpty check below treats
                // like an empty reply.
                if(efunCommand == null){

                }else{
                    responseString = efunCommand.getResponse();
                }
                EfunLogUtil.logD("$$Mimopay : [responseString: " + responseString + "]");


                // No reply sends the user to the page named by the e_mimo_gameurl string resource
                // instead of a payment screen.
                if(TextUtils.isEmpty(responseString)){
                    EfunLogUtil.logI("网络链接失败...");
                    String url = EfunResourceUtil.findStringByName(ctx, "e_mimo_gameurl");
                    EfunHelper.gotoWeb(ctx, url);
                }else{
                    try {
                        JSONObject jasonObject=new JSONObject(responseString);
                        // Code 1000 means channels were returned; any other code goes to the same
                        // fallback page.
                        if(jasonObject.optString("code").equals("1000")){
                            String channelNames = jasonObject.optString("channelNames");
                            // With code 1000 but an empty channelNames string, nothing happens: no
                            // page opens and the callback is not invoked.
                            if(!TextUtils.isEmpty(channelNames)){
                                // The activity gets the bill under beanParam and the raw channel
                                // string under channelNameParam; putExtra requires the bean to be
                                // Serializable or Parcelable.
                                Intent intent=new Intent(ctx,PymtMethodActivity.class);
                                intent.putExtra("beanParam", mBean);
                                intent.putExtra("channelNameParam", channelNames);
                                ctx.startActivity(intent);
                            }
                        }else{
                            EfunLogUtil.logI("支付方式获取失败");
                            String url = EfunResourceUtil.findStringByName(ctx, "e_mimo_gameurl");
                            EfunHelper.gotoWeb(ctx, url);
                        }

                    } catch (JSONException e) {
                        // A malformed response opens the e_mimo_gameurl page, as a failed one does.
                        e.printStackTrace();
                        EfunHelper.gotoWeb(ctx, EfunResourceUtil.findStringByName(ctx, "e_mimo_gameurl"));
                    }
                }

            }

        });
        // Starting the task is the last step; the callback above has to be set before this.
        EfunCommandAsyncTask task = new EfunCommandAsyncTask(ctx, mimopayGetPayTypeCmd);
        task.asyncExcute();

    }



    /**
     * Creates the order on the server for the given bill and pay type, then on success starts the
     * Mimopay stage. Every public wrapper comes through here, and each passes its first string
     * argument into productName.
     */
    private void mimopay(final Activity ctx, final boolean isUIMode, final boolean isDPointNewTransaction, final MimopayConstants.PayType type,
                         final String productName, final boolean isAutoSendsms, String code, final String phoneNumber, final boolean isGateway,
                         final String[] customnLanguage, final PaymentCallback mPaymentCallback, final MimopayBillingParamBean bean) {

        // The paid value is looked up per pay type and stored on the bill before it is sent with
        // the order request.
        bean.setPaid(MimopayConstants.getPaids().get(type));


        Log.i("efun", "SDK value ："+bean.toString());
        /**
         * create order
         */
        MimopayGetOrderCmd mimopayGetOrderCmd = new MimopayGetOrderCmd(ctx, bean);
        mimopayGetOrderCmd.setCommandMsg("waiting...");
        // Failures reported here are an empty reply, a non-0000 code and bad JSON. Each one calls
        // onfinishfailPay; a non-0000 code also shows a dialog and reports to the param callback
        // first.
        mimopayGetOrderCmd.setCallback(new EfunCommandCallBack() {
            @SuppressWarnings("deprecation")
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                String responseString = null;
                if(efunCommand == null){

                }else{
                    responseString = efunCommand.getResponse();
                }
                EfunLogUtil.logD("$$Mimopay : [responseString: " + responseString + "]");

                // An empty order response ends in onfinishfailPay.
                if(TextUtils.isEmpty(responseString)){
                    EfunLogUtil.logI("网络链接失败...");
                    if(mPaymentCallback != null){
                        mPaymentCallback.onfinishfailPay();
                    }

                }else{
                    try {
                        JSONObject jasonObject=new JSONObject(responseString);
                        String resultCode = jasonObject.optString("code");
                        // Only code 0000 carries the order id, merchant id and the two encrypted
                        // key strings needed by the next stage.
                        if(resultCode.equals("0000")){
                            String efunOrderId = jasonObject.optString("efunOrderId");
                            String merchantId = jasonObject.optString("merchantId");
                            String stagingEncryptedStr = jasonObject.optString("StagingEncryptedText");
                            String gatewayEncryptedStr = jasonObject.optString("GatewayEncryptedText");

                            // The efun order id becomes the Mimopay transaction id, moneyType the
                            // currency and gamePay the amount.
                            mimopay(ctx, isUIMode, isDPointNewTransaction, type, bean.getUserId(), merchantId, productName,
                                    efunOrderId, bean.getMoneyType(), bean.getGamePay(), isAutoSendsms, code, customnLanguage, phoneNumber, isGateway,
                                    stagingEncryptedStr, gatewayEncryptedStr,mPaymentCallback);




                        }else{

                            EfunLogUtil.logI("创建订单失败");
                            // The dialog is shown before the callbacks, so the user sees it even
                            // when no callback is set.
                            EfunHelper.show(ctx,"create order failed","ok","").show();
                            // The param callback gets the server's code and the message looked up
                            // for it, tagged "efun" so it can be told apart from the "Mimopay"
                            // reports.
                            if(getParamCallback(mPaymentCallback) != null){
                                getParamCallback(mPaymentCallback)
                                        .payParamCallback(resultCode, MimopayConstants.getResultMessage().get(resultCode), "efun");
                            }
                            if(mPaymentCallback != null){
                                mPaymentCallback.onfinishfailPay();
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed order response ends in onfinishfailPay.
                        e.printStackTrace();
                        if(mPaymentCallback != null){
                            mPaymentCallback.onfinishfailPay();
                        }
                    }
                }

            }

        });
        // The order request runs asynchronously; this method returns before any callback fires.
        new EfunCommandAsyncTask(ctx, mimopayGetOrderCmd).asyncExcute();

    }



    /**
     * Starts the Mimopay payment matching the pay type, either with the Mimopay UI or quietly.
     */
    private void mimopay(final Activity ctx, boolean isUIMode, boolean isDPointNewTransaction,
                         MimopayConstants.PayType type, String[] customnLanguage, final EfunMimoPay mimoPay) {


        // Worked out once here and used to choose between the phone-number and amount-only
        // overloads for UPOINT and XLAIRTIME in quiet mode.
        boolean phoneNumberPresent = !TextUtils.isEmpty(mimoPay.getPhoneNumber());

        // In UI mode the Mimopay screens collect the remaining details, so only the channel is
        // passed.
        if(isUIMode){
            // A null language array leaves Mimopay's own UI language as it is.
            if (customnLanguage != null) {
                mimoPay.setUiLanguage(customnLanguage);
            }
            switch(type){
                case TOPUP_SEVELIN:
                    mimoPay.executeTopup(mimoPay.getChannel());
                    break;
                case TOPUP_SMARTFREN:
                    mimoPay.executeTopup(mimoPay.getChannel());
                    break;
                case ATM_BCA:
                    EfunLogUtil.logD("ATM_BCA");
                    mimoPay.executeATMs(mimoPay.getChannel());
                    break;
                case ATM_BERSAMA:
                    EfunLogUtil.logD("ATM_BERSAMA");
                    mimoPay.executeATMs(mimoPay.getChannel());
                    break;
                case UPOINT:
                    mimoPay.executeUPointAirtime();
                    break;
                case XLAIRTIME:
                    mimoPay.executeXLAirtime();
                    break;
                case XLHRN:
                    mimoPay.executeXLHrn();
                    break;
                // TOPUP, ATM and XL only write a log line in UI mode and start no payment, so the
                // callback never fires for them.
                case TOPUP:
                    EfunLogUtil.logD("executeTopup()3.2.3已去掉");
                    break;
                case ATM:
                    EfunLogUtil.logD("executeATMs()3.2.3已去掉");
                    break;
                case XL:
                    EfunLogUtil.logD("executeXL()3.2.3已去掉");
                    break;
                case MPOINT:
                    mimoPay.executeMPointAirtime();
                    break;
                case DPOINT:
                    mimoPay.executeDPointAirtime();
                    break;
                default:
                    break;

            }
        }else{
            // In quiet mode the values set on mimoPay earlier (channel, code, amount, phone
            // number, auto-send flag) go straight into the execute calls.
            switch(type){
                case TOPUP_SEVELIN:
                    mimoPay.executeTopup(mimoPay.getChannel(), mimoPay.getCode());
                    break;
                case TOPUP_SMARTFREN:
                    mimoPay.executeTopup(mimoPay.getChannel(), mimoPay.getCode());
                    break;
                case ATM_BCA:
                    EfunLogUtil.logD("isUIMode"+isUIMode+"ATM_BCA");
                    // getAmount returns what setAmount stored earlier, the bill's gamePay value.
                    mimoPay.executeATMs(mimoPay.getChannel(), mimoPay.getAmount());
                    break;
                case ATM_BERSAMA:
                    EfunLogUtil.logD("isUIMode"+isUIMode+"ATM_BERSAMA");
                    mimoPay.executeATMs(mimoPay.getChannel(), mimoPay.getAmount());
                    break;
                case UPOINT:
                    // UPoint with a phone number also passes the auto-send SMS flag; without one,
                    // only the amount is sent.
                    if(phoneNumberPresent){
                        mimoPay.executeUPointAirtime(mimoPay.getAmount(), mimoPay.getPhoneNumber(), mimoPay.isAutoSendsms());
                    }else{
                        Log.d("efun","======upoint2=========");
                        mimoPay.executeUPointAirtime(mimoPay.getAmount());
                    }
                    break;
                case XLAIRTIME:
                    if(phoneNumberPresent){
                        mimoPay.executeXLAirtime(mimoPay.getAmount(), mimoPay.getPhoneNumber(), mimoPay.isAutoSendsms());
                    }else{
                        Log.d("efun","======XLAIRTIME2=========");
                        mimoPay.executeXLAirtime(mimoPay.getAmount());
                    }
                    break;
                case XLHRN:
                    mimoPay.executeXLHrn(mimoPay.getCode());
                    break;
                case MPOINT:
                    // MPOINT always uses the phone-number overload, even when the phone number is
                    // empty.
                    mimoPay.executeMPointAirtime(mimoPay.getAmount(), mimoPay.getPhoneNumber(), mimoPay.isAutoSendsms());
                    break;
                case DPOINT:
                    // A new DPoint transaction starts at once; otherwise this branch tries to
                    // finish the last one.
                    if (isDPointNewTransaction) {
                        mimoPay.executeDPointAirtime(mimoPay.getAmount(), mimoPay.getPhoneNumber(), mimoPay.isAutoSendsms());
                    } else {
                        // An unfinished DPoint payment waits for an SMS code, so a no-title dialog
                        // from the digismscode layout asks for it.
                        if (mimoPay.isDPointPaymentIncomplete()) {
                            final Dialog smsdlg = new Dialog(ctx);
                            smsdlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            smsdlg.setContentView(EfunResourceUtil.findLayoutIdByName(ctx, "digismscode"));
                            Button btsmscode = (Button) smsdlg.findViewById(EfunResourceUtil.findViewIdByName(ctx, "smscodeTopup"));
                            btsmscode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditText edt = (EditText) smsdlg.findViewById(EfunResourceUtil.findViewIdByName(ctx, "smscodeEditText"));
                                    // The typed code finishes the pending payment before the
                                    // dialog closes; the result arrives through onReturn.
                                    mimoPay.completeDPointPayment(edt.getText().toString());
                                    smsdlg.dismiss();
                                }
                            });
                            smsdlg.show();
                        } else {
                            // Shown when the previous transaction is not an unfinished DPoint
                            // payment, so there is nothing to finish.
                            Toast.makeText(ctx, "The last transaction was not DPoint payment method", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Decrypts the two merchant keys from the order reply, builds the EfunMimoPay with a listener
     * that turns Mimopay results into PaymentCallback calls, sets the payment fields and runs the
     * pay-type dispatch. isGateway is only logged here; the gateway switch comes from
     * mEnableGateway.
     */
    private void mimopay(final Activity ctx, boolean isUIMode, boolean isDPointNewTransaction,
                         MimopayConstants.PayType type, String emailOrUserId, String merchantCode,String productName,String transactionId,
                         String currency, String amount, boolean isAutoSendsms, String code, String[] customnLanguage,
                         String phoneNumber, boolean isGateway, String stagingEncryptedStr,String gatewayEncryptedStr,final PaymentCallback mPaymentCallback) {

        // The encrypted strings are logged only as *** or as empty, so their contents do not
        // appear in the log.
        Log.e("efun",
                "isUIMode:"+isUIMode+
                        "\nisDPointNewTransaction:"+isDPointNewTransaction+
                        "\ntype:"+type+
                        "\nemailOrUserId:"+emailOrUserId+
                        "\nmerchantCode:"+merchantCode+
                        "\nproductName:"+productName+
                        "\ntransactionId:"+transactionId+
                        "\ncurrency:"+currency+
                        "\namount:"+amount+
                        "\nisAutoSendsms:"+isAutoSendsms+
                        "\ncode:"+code+
                        "\ncustomnLanguage:"+customnLanguage+
                        "\nphoneNumber:"+phoneNumber+
                        "\nisGateway:"+isGateway+
                        "\nstagingEncryptedStr:"+(TextUtils.isEmpty(stagingEncryptedStr) ? "" : "***")+
                        "\ngatewayEncryptedStr:"+(TextUtils.isEmpty(gatewayEncryptedStr) ? "" : "***")+"\n");

        String stagingKey = null;
        String gatewayKey = null;
        try {
            // true selects the staging key and false the gateway key. If either call throws, the
            // exception is only printed and that key, along with any key not yet read, stays null.
            stagingKey = Merchant.get(true, stagingEncryptedStr);
            gatewayKey = Merchant.get(false, gatewayEncryptedStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both keys are required. Without them the user sees a toast and the method returns, and
        // no PaymentCallback method is called.
        if (TextUtils.isEmpty(stagingKey) || TextUtils.isEmpty(gatewayKey)) {
            Toast.makeText(ctx, "secretKey problem!", Toast.LENGTH_LONG).show();
            return;
        }



        final EfunMimoPay mimoPay = new EfunMimoPay(ctx, emailOrUserId, merchantCode, productName, transactionId, stagingKey, gatewayKey, currency, new MimopayInterface() {

            @Override
            public void onReturn(String status, final ArrayList<String> messages) {
                // Joins the messages with a trailing semicolon after each one, e.g. ["OK","123"]
                // gives "OK;123;". A null list gives an empty string.
                final StringBuffer data = new StringBuffer();
                if (messages != null)
                    for (int i = 0; i < messages.size(); ++i)
                        data.append(messages.get(i)).append(";");

                // Every status, including ones not handled below, is first sent raw to the param
                // callback, tagged "Mimopay".
                if(getParamCallback(mPaymentCallback) != null){
                    getParamCallback(mPaymentCallback).payParamCallback(status, data.toString(), "Mimopay");
                }


                EfunLogUtil.logD("========onReturn=========");
                EfunLogUtil.logD(status+"=====支付流程 SUCCESS:"+data.toString());

                // The listener may run off the main thread, so each PaymentCallback call is posted
                // with runOnUiThread.
                if (status.equals("SUCCESS")) {
                    ctx.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            EfunLogUtil.logD("支付流程 SUCCESS:"+data.toString());
                            // A SUCCESS counts as paid only when the joined text contains OK, atm,
                            // upoint or xl_airtime anywhere. For example, "OK;123;" matches, while
                            // a SUCCESS with no messages calls onfinishfailPay.
                            if ((data.indexOf("OK")) != -1 || (data.indexOf("atm")!= -1 || (data.indexOf("upoint") != -1  ||
                                    (data.indexOf("xl_airtime")!=-1) ))) {
                                if(mPaymentCallback != null){
                                    mPaymentCallback.onfinishSuccessPay(data.toString());
                                }

                            } else {
                                if(mPaymentCallback != null){
                                    mPaymentCallback.onfinishfailPay();
                                }
                            }
                        }

                    });
                } else if (status.equals("ERROR")) {
                    // ERROR and FATALERROR both end in onError; the callback is not told which of
                    // the two occurred.
                    ctx.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            EfunLogUtil.logD("支付失败 ERROR");
                            if(mPaymentCallback != null){
                                mPaymentCallback.onError();
                            }
                        }

                    });
                } else if (status.equals("FATALERROR")) {
                    ctx.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            EfunLogUtil.logD("支付失败 FATALERROR");
                            if(mPaymentCallback != null){
                                mPaymentCallback.onError();
                            }
                        }

                    });
                }
            }
        });


        EfunLogUtil.logE("mEnableGateway:"+mEnableGateway);
        // These setters have to run before the dispatch below, because the quiet-mode execute
        // calls read the values back through the getters.
        mimoPay.setAmount(amount);
        mimoPay.setAutoSendsms(isAutoSendsms);
        mimoPay.setCode(code);
        mimoPay.setPhoneNumber(phoneNumber);
        // The gateway switch comes from the singleton's field, set through setEnableGateway (true
        // by default).
        mimoPay.enableGateway(mEnableGateway);


        mimoPay.enableLog(true);

        // The channel is looked up per pay type; the execute calls for topup and ATM types read it
        // back through getChannel.
        mimoPay.setChannel(MimopayConstants.getChannel().get(type));
        mimopay(ctx, isUIMode, isDPointNewTransaction, type, customnLanguage, mimoPay);
    }


    /**
     * UI-mode topup: no code and no phone number, auto-send off, and the custom language array
     * passed through for the Mimopay screens.
     */
    public void mimopayTopupInUI(Activity ctx, MimopayConstants.PayType type,String emailOrUserId, boolean isGateway,
                                 String[] customnLanguage,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, true, false, type, emailOrUserId, false, null, null, isGateway,
                customnLanguage, mPaymentCallback, beanparams);
    }

    /**
     * Quiet topup. phoneNumber goes into the productName parameter, and code is what executeTopup
     * later receives with the channel.
     */
    public void mimopayTopupInQuiet(Activity ctx,  MimopayConstants.PayType type,String phoneNumber, String code,
                                    boolean isGateway,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, false, false, type, phoneNumber, false, code, null, isGateway,
                null, mPaymentCallback, beanparams);
    }

    public void mimopayATMInUI(Activity ctx,MimopayConstants.PayType type, String emailOrUserId,
                               boolean isGateway, String[] customnLanguage,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, true, false, type, emailOrUserId, false, null, null, isGateway,
                customnLanguage, mPaymentCallback, beanparams);

    }

    /**
     * Quiet ATM. The amount argument goes into the productName parameter; the paid amount itself
     * comes from the bill's gamePay.
     */
    public void mimopayATMInQuiet(Activity ctx,MimopayConstants.PayType type, String amount, boolean isGateway,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, false, false, type, amount, false, null, null, isGateway,
                null, mPaymentCallback, beanparams);

    }

    public void mimopayUpointInUI(Activity ctx,MimopayConstants.PayType type, String emailOrUserId, boolean isGateway,
                                  String[] customnLanguage,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, true, false, type, emailOrUserId, false, null, null, isGateway,
                customnLanguage, mPaymentCallback, beanparams);

    }

    /**
     * Quiet UPoint. A non-empty phoneNumber selects the overload that sends the phone number and
     * the auto-send flag.
     */
    public void mimopayUpointInQuiet(Activity ctx,MimopayConstants.PayType type, String amount,
                                     boolean isAutoSendsms, String phoneNumber, boolean isGateway,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, false, false, type, amount, isAutoSendsms, null, phoneNumber, isGateway,
                null, mPaymentCallback, beanparams);

    }

    public void mimopayXLInUI(Activity ctx,MimopayConstants.PayType type, String emailOrUserId,
                              boolean isGateway, String[] customnLanguage,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, true, false, type, emailOrUserId, false, null, null, isGateway,
                customnLanguage, mPaymentCallback, beanparams);

    }

    /**
     * Quiet XL. code is used only by XLHRN; phoneNumber and isAutoSendsms are used only by
     * XLAIRTIME.
     */
    public void mimopayXLInQuiet(Activity ctx,MimopayConstants.PayType type, String amount, boolean isAutoSendsms,
                                 String code, String phoneNumber, boolean isGateway,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, false, false, type, amount, isAutoSendsms, code, phoneNumber, isGateway,
                null, mPaymentCallback, beanparams);

    }

    public void mimopayMpointInUI(Activity ctx,MimopayConstants.PayType type, String emailOrUserId, boolean isAutoSendsms,
                                  boolean isGateway, String[] customnLanguage,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, true, false, type, emailOrUserId, false, null, null, isGateway,
                customnLanguage, mPaymentCallback, beanparams);

    }

    /**
     * Quiet MPoint. phoneNumber and isAutoSendsms are forwarded to the MPoint call.
     */
    public void mimopayMpointInQuiet(Activity ctx,MimopayConstants.PayType type, String emailOrUserId, boolean isAutoSendsms,
                                     String phoneNumber, boolean isGateway,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, false, false, type, emailOrUserId, isAutoSendsms, null, phoneNumber, isGateway,
                null, mPaymentCallback, beanparams);

    }

    public void mimopayDpointInUI(Activity ctx,MimopayConstants.PayType type, String emailOrUserId, boolean isGateway,
                                  String[] customnLanguage,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, true, false, type, emailOrUserId, false, null, null, isGateway,
                customnLanguage, mPaymentCallback, beanparams);

    }

    /**
     * isNewTransaction is the only wrapper input that sets the DPoint flag. True starts a fresh
     * DPoint payment; false tries to finish an unfinished one with an SMS code.
     */
    public void mimopayDpointInQuiet(Activity ctx,boolean isNewTransaction, MimopayConstants.PayType type, String amount, boolean isAutoSendsms,
                                     String code, String phoneNumber, boolean isGateway,PaymentCallback mPaymentCallback,MimopayBillingParamBean beanparams) {
        mimopay(ctx, false, isNewTransaction, type, amount, isAutoSendsms, code, phoneNumber, isGateway,
                null, mPaymentCallback, beanparams);

    }


    /**
     * Returns the callback cast to EfunPayParamCallback when it implements that interface, and
     * null otherwise, including for a null callback. Callers check for null before sending raw
     * status codes.
     */
    private EfunPayParamCallback getParamCallback(PaymentCallback paymentCallback){
        if(paymentCallback != null && paymentCallback instanceof EfunPayParamCallback){
            return (EfunPayParamCallback) paymentCallback;
        }
        return null;
    }
}
