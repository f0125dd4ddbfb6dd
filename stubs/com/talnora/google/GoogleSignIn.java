package com.talnora.google;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.EfunLocalUtil;

/**
 * Stand-in, not the real thing: Google sign-in. Sign-in services are not rebuilt here; this one
 * signs in a local test user whose id comes from this device, without any network. Only the
 * members the tree calls.
 */
public class GoogleSignIn {

    private final Activity activity;

    public GoogleSignIn(Activity activity) {
        this.activity = activity;
    }

    public void startSignIn(GoogleSignInCallBack callBack) {
        String id = "g" + Math.abs(EfunLocalUtil.getEfunUUid(activity).hashCode());
        callBack.success(id, "token-" + id, id + "@test.local");
    }

    /** There is no sign-in page to come back from. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface GoogleSignInCallBack {
        void success(String googleId, String accessToken, String email);

        void failure();
    }
}
