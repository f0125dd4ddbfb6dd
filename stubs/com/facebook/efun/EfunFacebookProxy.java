package com.facebook.efun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, not the real thing: the Facebook sign-in wrapper. Sign-in services are not rebuilt
 * here; this one signs in a local test user whose id comes from this device, without any network,
 * logs out, and posts shared photos as that user (kept in memory). Only the members the tree calls.
 */
public class EfunFacebookProxy {

    private final Context context;
    private User user;

    public EfunFacebookProxy(Context context) {
        this.context = context.getApplicationContext();
    }

    public void fbLogin(Activity activity, EfunFbLoginCallBack callBack) {
        callBack.onSuccess(signIn());
    }

    private User signIn() {
        user = new User("fb" + Math.abs(EfunLocalUtil.getEfunUUid(context).hashCode()));
        return user;
    }

    /** The business id of the signed-in user; its token for business is written to Efun.db. */
    public void requestBusinessId(Activity activity, EfunFbBusinessIdCallBack callBack) {
        if (user == null) {
            callBack.onError();
            return;
        }
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "FB_TOKEN_FOR_BUSINESS", "token-" + user.getUserId());
        callBack.onSuccess("biz-" + user.getUserId());
    }

    /** Photos posted, one entry per share: the user and the number of photos. */
    public static final List<String> posts = new ArrayList<String>();

    /** Posts the photos as the local test user, signing in first if needed. */
    public void fbSharePhotos(Activity activity, Bitmap[] photos, EfunFbShareCallBack callBack) {
        if (photos == null || photos.length == 0 || photos[0] == null) {
            callBack.onError("no photo");
            return;
        }
        if (user == null) {
            signIn();
        }
        posts.add(user.getUserId() + ":" + photos.length);
        callBack.onSuccess();
    }

    public void fbLogout(Activity activity) {
        user = null;
    }

    /** There is no sign-in page to come back from. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public interface EfunFbLoginCallBack {
        void onSuccess(User user);

        void onError(String message);

        void onCancel();
    }

    public interface EfunFbShareCallBack {
        void onSuccess();

        void onError(String message);
    }

    public interface EfunFbBusinessIdCallBack {
        void onSuccess(String businessId);

        void onError();
    }

    public static class User {
        private final String userId;

        public User(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
