package com.talnora.google;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

/**
 * firebase推送服务：保存下发的token
 */
public class EfunFirebaseMessagingService extends FirebaseMessagingService {

    private static final String FILE = "Efun.db";
    private static final String KEY_TOKEN = "firebase_token";

    @Override
    public void onNewToken(String token) {
        EfunLogUtil.logI("firebase token:" + token);
        EfunDatabase.saveSimpleInfo(this, FILE, KEY_TOKEN, token);
    }

    /** 是否已获得token */
    public static boolean hasToken(Context context) {
        return EfunStringUtil.isNotEmpty(EfunDatabase.getSimpleString(context, FILE, KEY_TOKEN));
    }
}
