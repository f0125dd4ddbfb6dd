/*
 * Reports which optional login methods the app's own resources enable, and whether the current
 * login list includes phone login. EfunLoginUtils uses these checks to filter both its local and
 * server-built lists.
 */
package com.talnora.os.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.LoginOrderBean;

/**
 * 判断是否有google、fb、twitter、手机、vk登录
 */

public class ThirdSdkUtil {

    public static boolean hasGoogle(Context context) {
        // Any value other than "Y" or "y", including a missing resource, counts as not available.
        if ("Y".equalsIgnoreCase(EfunResourceUtil.findStringByName(context, "efun_show_google_login"))) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean hasFb(Context context) {
        // Only presence matters: any non-empty app id enables Facebook.
        if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "efunFBApplicationId"))) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean hasPhone(Context context) {
        if ("Y".equalsIgnoreCase(EfunResourceUtil.findStringByName(context, "efun_show_phone_login"))) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean hasTwitter(Context context) {
        if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "twitter_API_KEY"))) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean hasVk(Context context){
        // A value of zero or below means VK is not configured.
        if(EfunHelper.getIntResByName(context,"com_vk_sdk_AppId")>0){
            return true;
        }else{
            return false;
        }
    }

    //服务器配置是否有手机
    public static boolean hasServerPhone(){
        // Checks EfunLoginUtils' current list. That list is still the local default list if the
        // server switch has not answered or was rejected, so the result can come from either
        // source.
        for(LoginOrderBean bean:EfunLoginUtils.getInstance().getLoginOrderBeans()){
            if(bean.getLogintype().equals("phonelogin")){
                return true;
            }
        }
        return false;
    }

}
