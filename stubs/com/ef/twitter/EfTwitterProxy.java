package com.ef.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.core.tools.EfunLocalUtil;

/**
 * Stand-in, not the real thing: the Twitter sign-in wrapper. Sign-in services are not rebuilt
 * here; this one signs in a local test user whose id comes from this device, without any network.
 * Only the members the tree calls.
 */
public class EfTwitterProxy {

    private final Context context;

    public EfTwitterProxy(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loginWithTwitter(Activity activity, TwitterCallback callback) {
        callback.success(new User(Math.abs((long) EfunLocalUtil.getEfunUUid(context).hashCode())));
    }

    /** There is no sign-in page to come back from. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface TwitterCallback {
        void success(User user);

        void failure(String errorMessage);
    }
}
