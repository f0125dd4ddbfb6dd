package com.talnora.google.invite;

import android.net.Uri;

/**
 * firebase邀请内容；邀请人和域名都有时才生成动态链接
 */
public class EfunFirebaseInviteBean {
    /** 邀请标题 */
    private String inviteTitle;
    /** 邀请内容 */
    private String inviteMessage;
    /** 自定义图片 */
    private Uri imageUri;
    /** 下载按钮文字 */
    private String downloadText;
    /** 邀请人用户id */
    private String userId;
    /** 邀请人服务器 */
    private String serverCode;
    /** 邀请人角色id */
    private String roleId;
    /** 官网地址，邀请参数加在其后 */
    private String officialUrl;
    /** 动态链接域名，如 https://xxx.page.link */
    private String deepLinkUrl;
    /** iOS客户端id */
    private String iosClientId;
    /** iOS包名 */
    private String iosBundleId;

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteMessage(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getDownloadText() {
        return downloadText;
    }

    public void setDownloadText(String downloadText) {
        this.downloadText = downloadText;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getIosClientId() {
        return iosClientId;
    }

    public void setIosClientId(String iosClientId) {
        this.iosClientId = iosClientId;
    }

    public String getIosBundleId() {
        return iosBundleId;
    }

    public void setIosBundleId(String iosBundleId) {
        this.iosBundleId = iosBundleId;
    }
}
