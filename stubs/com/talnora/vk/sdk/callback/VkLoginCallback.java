package com.talnora.vk.sdk.callback;

/**
 * Stand-in, not the real thing: the VK sign-in result, for the VkManager stand-in.
 */
public interface VkLoginCallback {
    void loginCallback(String vkId);
}
