package mp;

import android.content.Context;

/** Stand-in, not the real thing: the Fortumo Android SDK's utilities, only the one called here. */
public class MpUtils {

    static String permission;

    /** Status broadcasts go out from now on, to receivers holding this permission. */
    public static void enablePaymentBroadcast(Context context, String permission) {
        MpUtils.permission = permission;
    }
}
