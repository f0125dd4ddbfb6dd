package com.talnora.vk.sdk.entrance;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.vk.sdk.callback.VkLoginCallback;

/**
 * Stand-in, not the real thing: VK sign-in. Sign-in services are not rebuilt here; this one signs
 * in a local test user whose id comes from this device, without any network, and logs out. Only
 * the members the tree calls.
 */
public class VkManager {

    private static final VkManager instance = new VkManager();
    private String vkId;

    public static VkManager getInstance() {
        return instance;
    }

    public void vkLogin(Activity activity, VkLoginCallback callback) {
        vkId = String.valueOf(Math.abs(EfunLocalUtil.getEfunUUid(activity).hashCode()));
        callback.loginCallback(vkId);
    }

    public void vkLoginOut() {
        vkId = null;
    }

    /** There is no sign-in page to come back from. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
