package com.lanrevan.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;

import com.lanrevan.base.exception.ApiException;
import com.lanrevan.base.common.Logger;
import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.Billing;
import com.lanrevan.data.Config;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.pay.Client;

import java.lang.reflect.Method;

public class SmsSender {
    private static final String sentAction = "SENT_SMS_ACTION";
    private static String deliveredAction = "SMS_DELIVERED_ACTION";

    public static boolean sendSms(Context context, String dest, String content) {
        try {
            sendSmsWithFallback(context, null, dest, content, null, null);
            return true;
        } catch (ApiException e) {
            Logger.error(e.getMessage());
            return false;
        }
    }

    public static boolean sendPayment(Billing billing, String content) throws ApiException {
        billing.desc = new String(content);
        Logger.debug("" + content);
        if (billing.getPayType() == 8) {
            Logger.debug("PayByBank");
            String smsContent = billing.getSmsContent();
            String price = "";
            if (Client.CONTRY_CODE == 86) {
                price = billing.getPrice() + "_";
            }
            return sendSmsViaBilling(billing, Client.m_BankChargeInfo.value, content + price + smsContent);
        }
        return sendToShortCode(billing, content);
    }

    public static boolean sendToShortCode(Billing billing, String content) throws ApiException {
        return sendSmsViaBilling(billing, billing.getShorCode(), content + billing.getPricePre() + billing.getSmsContent());
    }

    public static boolean sendSmsViaBilling(Billing billing, String operator, String content) throws ApiException {
        Activity activity = billing.getActivity();
        PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, new Intent(sentAction), 0);
        PendingIntent deliveryIntent = PendingIntent.getBroadcast(activity, 0, new Intent(deliveredAction), 0);
        Logger.debug("content:   " + content);
        sendSmsWithFallback(activity, billing, operator, content, sentIntent, deliveryIntent);
        return true;
    }

    private static boolean sendSmsWithFallback(Context context, Billing billing, String dest, String content, PendingIntent sentIntent, PendingIntent deliveryIntent) throws ApiException {
        try {
            Logger.debug("content:" + content + " length:" + content.length());
            if (BlueUtils.isValidMcc(Client.m_iIMSI)) {
                content = billing.getCurrency() + " " + content;
            }
            if (BlueUtils.isDefaultPhoneType()) {
                Logger.debug("sigle sim send,dest:" + dest + " content:" + content);
                SmsManager.getDefault().sendTextMessage(dest, null, content, sentIntent, deliveryIntent);
            } else {
                // Falls back to the default SmsManager if the SIM-specific send fails
                try {
                    sendSmsOnSim(context, dest, content, Config.MOBILE_PHONE_TYPE, sentIntent, deliveryIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.debug("sigle sim send,dest:" + dest + " content:" + content);
                    SmsManager.getDefault().sendTextMessage(dest, null, content, sentIntent, deliveryIntent);
                }
            }
            Logger.debug("send sms finish");
            String simInfo = !BlueUtils.isDefaultPhoneType()
                    ? "double sim|imsi1:" + Client.m_iIMSI1 + "|imsi2:" + Client.m_iIMSI2 + "|send_imsi:" + Client.m_iIMSI
                    : "single sim|imsi1:" + Client.m_iIMSI1 + "|imsi2:" + Client.m_iIMSI2 + "|send_imsi:" + Client.m_iIMSI;
            BlueUtils.reportTransaction(billing.getActivity(), billing.getTransactionId() + "|" + Client.telcoName + "|" + content + "|" + dest, "Phone Model:" + Client.m_Model, simInfo, 10);
            BlueManager.mExecuteCallback.execute(2, 0, 0, billing);
            return true;
        } catch (SecurityException e2) {
            throw new ApiException(ResultCodes.ERROR, "");
        } catch (Exception e3) {
            throw new ApiException(ResultCodes.ERROR, e3.getMessage());
        }
    }

    public static void sendSmsOnSim(Context context, String dest, String content, int simID, PendingIntent sentIntent, PendingIntent deliveryIntent) throws Exception {
        Class cls;
        Class[] parameterTypes = new Class[]{String.class, String.class, String.class, PendingIntent.class, PendingIntent.class};
        if (Build.VERSION.SDK_INT >= 21) {
            Method getSmsManager;
            cls = Class.forName("android.telephony.SmsManager");
            if (Build.VERSION.SDK_INT == 21) {
                getSmsManager = cls.getMethod("getSmsManagerForSubscriber", new Class[]{Long.TYPE});
            } else {
                getSmsManager = cls.getMethod("getSmsManagerForSubscriptionId", new Class[]{Integer.TYPE});
            }
            SmsManager smsManager = null;
            if (Build.VERSION.SDK_INT > 23) {
                smsManager = (SmsManager) getSmsManager.invoke(cls, new Object[]{Integer.valueOf(BlueUtils.defaultSimIndex)});
            } else {
                smsManager = (SmsManager) getSmsManager.invoke(cls, new Object[]{Integer.valueOf(BlueUtils.querySimSubId(context, BlueUtils.defaultSimIndex))});
            }
            cls.getDeclaredMethod("sendTextMessage", parameterTypes).invoke(smsManager, new Object[]{dest, null, content, sentIntent, deliveryIntent});
            return;
        }
        String methodName = "sendTextMessage";
        parameterTypes = new Class[]{String.class, String.class, String.class, PendingIntent.class, PendingIntent.class, Integer.TYPE};
        switch (simID) {
            case 0:
                cls = Class.forName("com.mediatek.telephony.SmsManagerEx");
                Method emMsgMethod = cls.getMethod("getDefault", new Class[0]);
                emMsgMethod.setAccessible(true);
                Object emMsg = emMsgMethod.invoke(cls, new Object[0]);
                cls.getMethod("sendTextMessage", parameterTypes).invoke(emMsg, new Object[]{dest, null, content, sentIntent, deliveryIntent, Integer.valueOf(BlueUtils.defaultSimIndex)});
                return;
            case 1:
                SmsManager smsMsg = SmsManager.getDefault();
                smsMsg.getClass().getDeclaredMethod(methodName, parameterTypes).invoke(smsMsg, new Object[]{dest, null, content, sentIntent, deliveryIntent, Integer.valueOf(BlueUtils.defaultSimIndex)});
                return;
            case 2:
                cls = Class.forName("android.telephony.SmsManager");
                Method method = cls.getDeclaredMethod("getSmsManagerForSubscriber", new Class[]{Long.TYPE});
                method.setAccessible(true);
                Object smsMsg2 = method.invoke(cls, new Object[]{Integer.valueOf(BlueUtils.defaultSimIndex)});
                parameterTypes = new Class[]{String.class, String.class, String.class, PendingIntent.class, PendingIntent.class};
                smsMsg2.getClass().getDeclaredMethod(methodName, parameterTypes).invoke(smsMsg2, new Object[]{dest, null, content, sentIntent, deliveryIntent});
                return;
            case 3:
                cls = Class.forName("android.telephony.MSimSmsManager");
                Object manager = cls.getMethod("getDefault", new Class[0]).invoke(cls, new Object[0]);
                cls.getDeclaredMethod("sendTextMessage", parameterTypes).invoke(manager, new Object[]{dest, null, content, sentIntent, deliveryIntent, Integer.valueOf(BlueUtils.defaultSimIndex)});
                return;
            default:
                return;
        }
    }

    public static boolean sendSmsWithSimFallback(Context context, String dest, String messageContent, PendingIntent sentIntent, PendingIntent deliveryIntent) throws ApiException {
        try {
            Logger.debug("content:" + messageContent + " length:" + messageContent.length());
            if (!BlueUtils.isDefaultPhoneType()) {
                try {
                    sendSmsOnSim(context, dest, messageContent, Config.MOBILE_PHONE_TYPE, sentIntent, deliveryIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    SmsManager.getDefault().sendTextMessage(dest, null, messageContent, sentIntent, deliveryIntent);
                }
            } else {
                Logger.debug("sigle sim send,dest:" + dest + " content:" + messageContent);
                SmsManager.getDefault().sendTextMessage(dest, null, messageContent, sentIntent, deliveryIntent);
            }
            Logger.debug("send sms finish");
            return true;
        } catch (SecurityException e2) {
            throw new ApiException(ResultCodes.ERROR, "");
        } catch (Exception e3) {
            throw new ApiException(ResultCodes.ERROR, e3.getMessage());
        }
    }
}
