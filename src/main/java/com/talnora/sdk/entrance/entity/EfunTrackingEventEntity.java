package com.talnora.sdk.entrance.entity;

import android.os.Bundle;

/**
 * 埋点事件：事件名、用户、角色、服务器与附加数据；用 TrackingEventBuilder 创建
 */
public class EfunTrackingEventEntity {
    private final String eventName;
    private String userId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private Bundle extraData;

    private EfunTrackingEventEntity(String eventName) {
        this.eventName = eventName;
    }

    /** 上报的参数：事件名、用户、角色、服务器，加上附加数据的每一项 */
    public Bundle toParams() {
        Bundle params = extraData == null ? new Bundle() : new Bundle(extraData);
        params.putString("eventName", eventName);
        params.putString("userId", userId);
        params.putString("roleId", roleId);
        params.putString("roleName", roleName);
        params.putString("roleLevel", roleLevel);
        params.putString("serverCode", serverId);
        params.putString("serverName", serverName);
        return params;
    }

    public static class TrackingEventBuilder {
        private final EfunTrackingEventEntity entity;

        public TrackingEventBuilder(String eventName) {
            entity = new EfunTrackingEventEntity(eventName);
        }

        public TrackingEventBuilder setUserId(String userId) {
            entity.userId = userId;
            return this;
        }

        public TrackingEventBuilder setRoleInfo(String roleId, String roleName, String roleLevel) {
            entity.roleId = roleId;
            entity.roleName = roleName;
            entity.roleLevel = roleLevel;
            return this;
        }

        public TrackingEventBuilder setServerInfo(String serverId, String serverName) {
            entity.serverId = serverId;
            entity.serverName = serverName;
            return this;
        }

        public TrackingEventBuilder setExtraData(Bundle extraData) {
            entity.extraData = extraData;
            return this;
        }

        public EfunTrackingEventEntity build() {
            return entity;
        }
    }
}
