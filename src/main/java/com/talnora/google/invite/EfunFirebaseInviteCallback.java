package com.talnora.google.invite;

/**
 * firebase邀请回调
 */
public interface EfunFirebaseInviteCallback {
    public void inviteSuccess(String result);
}
