package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

/**
 * LINE 分享内容：标题、文字与本地图片路径
 */
public class EfunLineShare {
    public static EfunShareEntity getLineShareEntity(String title, String content, String localPath,
                                                     EfunShareCallback callback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_LINE, title, content, localPath, callback);
    }
}
