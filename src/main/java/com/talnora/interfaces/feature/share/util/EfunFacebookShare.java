package com.talnora.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

/**
 * Facebook 分享内容
 */
public class EfunFacebookShare {
    /** 分享本地图片 */
    public static EfunShareEntity getFBLocalPicShareEntity(Bitmap[] bitmaps, EfunShareCallback callback) {
        EfunShareEntity entity = new EfunShareEntity(EfunShareType.EFUN_SHARE_FACEBOOK, callback);
        entity.setBitmaps(bitmaps);
        return entity;
    }
}
