package com.talnora.sdk.entrance.entity;

/**
 * 游戏回传的登录凭证
 */
public class EfunLoginAuthEntity {
    private final String userId;
    private final String timestamp;
    private final String expired;
    private final String sign;
    private final String accessToken;
    private final String event;

    public EfunLoginAuthEntity(String userId, String timestamp, String expired, String sign,
                               String accessToken, String event) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.expired = expired;
        this.sign = sign;
        this.accessToken = accessToken;
        this.event = event;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
