package com.talnora.sdk.entrance.entity;

import android.net.Uri;

import com.talnora.sdk.callback.EfunWebviewCallback;

/**
 * 要打开的网页：平台服务器上的页面（如应用评论）或任意地址，可附加一对自定义参数
 */
public class EfunWebPageEntity {
    private final String page;
    private final String url;
    private final EfunWebviewCallback callback;
    private String customizedKey;
    private String customizedValue;

    private EfunWebPageEntity(String page, String url, EfunWebviewCallback callback) {
        this.page = page;
        this.url = url;
        this.callback = callback;
    }

    /** 应用评论页：平台地址下的 appComment.shtml，带角色信息 */
    public static EfunWebPageEntity getAppCommentEntity(String roleId, String roleName, String serverCode,
                                                        String roleLevel, EfunWebviewCallback callback) {
        String query = new Uri.Builder().appendQueryParameter("roleId", roleId)
                .appendQueryParameter("roleName", roleName)
                .appendQueryParameter("serverCode", serverCode)
                .appendQueryParameter("roleLevel", roleLevel).build().getEncodedQuery();
        return new EfunWebPageEntity("appComment.shtml", query, callback);
    }

    public static EfunWebPageEntity getWebPageEntityWithUrl(String url, EfunWebviewCallback callback) {
        return new EfunWebPageEntity(null, url, callback);
    }

    public void setCustomizedKey(String customizedKey) {
        this.customizedKey = customizedKey;
    }

    public void setCustomizedValue(String customizedValue) {
        this.customizedValue = customizedValue;
    }

    /** 页面地址；平台页面接在 platformUrl 之后 */
    public String getUrl(String platformUrl) {
        Uri uri = Uri.parse(page == null ? url : platformUrl + page + "?" + url);
        if (customizedKey != null) {
            uri = uri.buildUpon().appendQueryParameter(customizedKey, customizedValue).build();
        }
        return uri.toString();
    }

    public EfunWebviewCallback getCallback() {
        return callback;
    }
}
