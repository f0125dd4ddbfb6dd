package com.talnora.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

/**
 * 微信分享内容：发给好友或分享到朋友圈
 */
public class EfunWechatShare {

    public enum WxShareType {
        WxFriend, WxFriendCircle
    }

    /** 分享一张图片 */
    public static EfunShareEntity getWechatImageShareEntity(Bitmap bitmap, WxShareType type,
                                                            EfunShareCallback callback) {
        EfunShareEntity entity = new EfunShareEntity(EfunShareType.EFUN_SHARE_WECHAT, callback);
        entity.setBitmaps(new Bitmap[]{bitmap});
        entity.setWechatTimeline(type == WxShareType.WxFriendCircle);
        return entity;
    }
}
