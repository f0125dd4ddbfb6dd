package com.talnora.service.login.entity;

import java.io.Serializable;

/**
 * 登录、注册、第三方登录的应答，data 为会话令牌
 */
public class EfunLoginBean extends EfunBaseEntity<EfunLoginBean.LoginSessionToken> {

    public static class LoginSessionToken implements Serializable {
        private String sessionToken;
        private String status;
        private String event;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getStatus() {
            return status;
        }

        public String getEvent() {
            return event;
        }
    }
}
