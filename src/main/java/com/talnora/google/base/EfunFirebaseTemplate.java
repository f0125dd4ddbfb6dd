/*
 * Serves as the base for Firebase messaging handlers. Subclasses implement the login, logout and
 * language-change hooks and use the protected helpers to subscribe to or unsubscribe from topics,
 * keep values in named SharedPreferences files, check for a stored token and build request
 * addresses. The helpers hold no state of their own; everything persists through SharedPreferences
 * or Firebase Messaging, so topic and cache changes made in one hook are visible in the next.
 * getRequestUrl returns its candidate addresses in order, with the preferred one before the spare.
 */
package com.talnora.google.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.google.EfunFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class EfunFirebaseTemplate {

    /**
     * 登录的时候调用
     *
     * @param activity activity
     * @param bean     EfunFirebaseBean
     */
    public abstract void loginIn(Context activity, EfunFirebaseBean bean);

    /**
     * 登出的时候调用
     *
     * @param activity activity
     * @param bean     EfunFirebaseBean
     */
    public abstract void loginOut(Context activity, EfunFirebaseBean bean);

    /**
     * 切换语言的时候调用
     *
     * @param activity activity
     * @param bean     EfunFirebaseBean
     */
    public abstract void changeLanguage(Context activity, EfunFirebaseBean bean);


    /**
     * 订阅信息
     *
     * @param topicName
     */
    protected void subTopic(String topicName) {
        // A null or empty topic name is skipped silently. subscribeToTopic returns a Task that is
        // not observed here, so a failure to subscribe goes unreported.
        if (!TextUtils.isEmpty(topicName)) {
            EfunLogUtil.logI("sub topicName:" + topicName);
            FirebaseMessaging.getInstance().subscribeToTopic(topicName);
        }
    }

    /**
     * 取消订阅
     *
     * @param topicName
     */
    protected void unSubTopic(String topicName) {
        // Uses the same guard as subTopic. The returned Task is also ignored, so a failed
        // unsubscribe is not reported either.
        if (!TextUtils.isEmpty(topicName)) {
            EfunLogUtil.logI("unSub topicName:" + topicName);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
        }
    }

    /**
     * 本地缓存
     *
     * @param fileName
     * @param key
     * @param value
     */
    protected void saveLocalCache(Context mContext, String fileName, String key, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before this method returns. Its
        // boolean result is discarded.
        editor.commit();
    }

    /**
     * 根据key 删除本地缓存
     *
     * @param fileName
     * @param key
     */
    protected void removeLocalCacheByKey(Context mContext, String fileName, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 删除本地缓存
     *
     * @param fileName
     */
    protected void removeLocalCache(Context mContext, String fileName) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear removes every key in the named file, not only the keys one subclass wrote.
        editor.clear();
        editor.commit();
    }

    /**
     * 本地缓存
     *
     * @param fileName
     * @param key
     * @return
     */
    protected String getLocalCacheByKey(Context mContext, String fileName, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // When the key is absent, the result is the default type from EfunSharespaceValueEnum
        // rather than null. A missing key therefore looks the same as one stored with that value.
        String result = sp.getString(key, EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType());
        return result;
    }

    /**
     * 获取本地缓存
     *
     * @param fileName
     * @return
     */
    protected Map<String, ?> getLocalCacheMap(Context mContext, String fileName) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // getAll returns every entry in the file. The SharedPreferences contract says the returned
        // map must not be modified.
        Map<String, ?> result = sp.getAll();
        return result;
    }

    /**
     * 获取本地语言
     *
     * @param context activity
     * @return
     */
    protected String getLocalLanguage(Context context) {
        return EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context);
    }

    /**
     * 判断是否已有token
     *
     * @return
     */
    protected boolean hasToken(Context context) {
        return EfunFirebaseMessagingService.hasToken(context);
    }

    /**
     * 获取地址
     *
     * @param context
     * @param path
     * @return
     */
    protected List<String> getRequestUrl(Context context, String path) {
        List<String> list = new ArrayList<>();

        //从多渠道分发获取首选和备用地址
        String mDistributePreferredUrl = EfunDynamicUrl.getDynamicUrl(context, "efunDistributePreferredUrl");
        String mDistributeSpareUrl = EfunDynamicUrl.getDynamicUrl(context, "efunDistributeSpareUrl");
        // Both distributed addresses must be non-empty. If only one is set, neither is used and
        // the older single address is taken instead.
        if (mDistributePreferredUrl != null && mDistributePreferredUrl.length() > 0 && mDistributeSpareUrl != null && mDistributeSpareUrl.length() > 0) {
            // The separator is chosen so that exactly one slash comes before firebase/. A base
            // ending in api/ and a base ending in api both become api/firebase/ followed by path.
            mDistributePreferredUrl = mDistributePreferredUrl + (mDistributePreferredUrl.endsWith("/") ? "firebase/" : "/firebase/") + path;
            mDistributeSpareUrl = mDistributeSpareUrl + (mDistributeSpareUrl.endsWith("/") ? "firebase/" : "/firebase/") + path;
            list.add(mDistributePreferredUrl);
            list.add(mDistributeSpareUrl);
        } else {//走老的
            String BASE_URL = EfunHttpInterfaceEnum.ADDRESS.getAddress(context);
            // An address of exactly / adds no entry, so the returned list may be empty as well as
            // hold one or two entries.
            if (!BASE_URL.equals("/")) {
                // firebase/ is appended only when the address does not already contain firebase
                // anywhere, and the trailing slash is not checked. A base ending in api/ becomes
                // api/firebase/ plus path, while a base that already names firebase gets path
                // appended directly.
                if (!BASE_URL.contains("firebase")) {
                    BASE_URL = BASE_URL + "firebase/";
                }
                BASE_URL += path;
                list.add(BASE_URL);
            }
        }
        return list;
    }

}
