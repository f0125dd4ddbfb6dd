package com.talnora.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;

/**
 * 分享内容：渠道、图片（位图或本地路径）、标题、文字、微信场景与结果回调；由各渠道的分享工具类创建
 */
public class EfunShareEntity {
    private final EfunShareType shareType;
    private final EfunShareCallback callback;
    private Bitmap[] bitmaps;
    private String title;
    private String content;
    private String localPath;
    private boolean wechatTimeline;

    public EfunShareEntity(EfunShareType shareType, EfunShareCallback callback) {
        this.shareType = shareType;
        this.callback = callback;
    }

    /** 以发送 Intent 交给该应用的分享（LINE、WhatsApp）：标题、文字与本地图片路径 */
    public EfunShareEntity(EfunShareType shareType, String title, String content, String localPath,
                           EfunShareCallback callback) {
        this(shareType, callback);
        this.title = title;
        this.content = content;
        this.localPath = localPath;
    }

    public EfunShareType getShareType() {
        return shareType;
    }

    public EfunShareCallback getCallback() {
        return callback;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLocalPath() {
        return localPath;
    }

    /** 微信：true 分享到朋友圈，false 发给好友 */
    public boolean isWechatTimeline() {
        return wechatTimeline;
    }

    public void setWechatTimeline(boolean wechatTimeline) {
        this.wechatTimeline = wechatTimeline;
    }
}
