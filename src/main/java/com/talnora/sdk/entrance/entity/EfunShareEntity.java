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

    public void setText(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** 微信：true 分享到朋友圈，false 发给好友 */
    public boolean isWechatTimeline() {
        return wechatTimeline;
    }

    public void setWechatTimeline(boolean wechatTimeline) {
        this.wechatTimeline = wechatTimeline;
    }
}
