package com.talnora.vk.sdk.entrance;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.vk.sdk.callback.VkLoginCallback;

/**
 * Stand-in, not the real thing: VK sign-in. Sign-in services are not rebuilt here; this one signs
 * in a local test user whose id comes from this device, without any network. Only
 * the members the tree calls.
 */
public class VkManager {

    private static final VkManager instance = new VkManager();

    public static VkManager getInstance() {
        return instance;
    }

    public void vkLogin(Activity activity, VkLoginCallback callback) {
        callback.loginCallback(String.valueOf(Math.abs(EfunLocalUtil.getEfunUUid(activity).hashCode())));
    }

    /** No sign-in is kept here, so there is nothing to end. */
    public void vkLoginOut() {
    }

    /** There is no sign-in page to come back from. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
