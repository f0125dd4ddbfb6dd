package com.talnora.sdk.entrance.entity;

/**
 * 游戏回传的登录凭证
 */
public class EfunLoginAuthEntity {
    private final String userId;
    private final String accessToken;

    public EfunLoginAuthEntity(String userId, String timestamp, String expired, String sign,
                               String accessToken, String event) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
