/*
 * Static helpers for the payment SDK. They read the SIM's IMSI through several vendor dual-SIM
 * APIs by reflection, sort phone numbers into operators by prefix lists, poll the payment server
 * for transaction results on background threads, and show loading, alert and number-entry dialogs.
 * Shared static state links these parts: showLoading creates the loading dialog fields and
 * hideLoading clears them; initPrefixes or parsePrefixes must fill the prefix lists before any
 * number lookup; and getDualSimImsi writes the chosen slot to defaultSimIndex and the other slot's
 * IMSI to Client. Background results reach callers through BlueManager.mExecuteCallback or an
 * IPayCallback. Reports that fail are kept in OrderDatabase until reportPendingOrders resends
 * them.
 */
package com.lanrevan.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.base.common.Logger;
import com.lanrevan.base.common.PrefUtils;
import com.lanrevan.base.exception.ApiException;
import com.lanrevan.base.http.HttpRequester;
import com.lanrevan.core.database.OrderDatabase;
import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.ApiUrls;
import com.lanrevan.data.BlueOrder;
import com.lanrevan.data.Billing;
import com.lanrevan.data.Config;
import com.lanrevan.data.Messages;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.data.StoredOrder;
import com.lanrevan.interfaceClass.DebouncedClickListener;
import com.lanrevan.interfaceClass.MsisdnCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.pay.IPayCallback;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BlueUtils {
    /**
     * Slot index, 0 or 1, that getDualSimImsi picks as the active SIM. Every failed probe in that
     * method resets it to 0 before the next probe runs.
     */
    public static int defaultSimIndex = 0;
    public static int lastSimIndex = 0;
    public static int simModeFlag = 1;
    public static int cachedSimState = -1;
    public static int tempCode = 0;
    /**
     * The one shared loading dialog, null while none exists. showLoading builds it lazily and only
     * re-shows it afterwards. hideLoading dismisses it and sets this back to null, so the next
     * showLoading builds a new one from the layout.
     */
    static AlertDialog loadingDialog = null;
    /**
     * Prefix lists for each operator, null until initPrefixes or parsePrefixes creates them.
     * hasPrefix iterates a list directly, so any number lookup before one of those calls throws a
     * NullPointerException.
     */
    private static List<String> indosatPrefixes;
    private static List<String> hutchisonPrefixes;
    private static List<String> axisPrefixes;
    private static List<String> telkomselPrefixes;
    private static List<String> smartfrenPrefixes;
    /**
     * Upper-case hex alphabet, indexed by a nibble value from 0 to 15 in appendHex.
     */
    private static final String HEX_DIGITS = "0123456789ABCDEF";
    private static Animation loadingAnimation = null;
    private static ImageView loadingImage = null;
    private static TextView loadingText = null;
    /**
     * Sleep times in milliseconds between runPaymentQuery attempts, indexed by the number of
     * attempts still left. That count starts between 3 and 6 and the sleeps use the values down to
     * 1.
     */
    private static final int[] RETRY_DELAYS = {0, 1000, 1000, 1000, 1000, 1000, 1000};
    private static int counter = 0;
    public static String infoText = "";
    /**
     * Maps each code read from the ref asset to its price as text. loadPrefixCodes fills it, and
     * entries from later calls are added to earlier ones, never removed.
     */
    private static Map<String, String> prefixCodeMap = null;

    /**
     * Resolves a resource id by name and type in the app's own package through
     * Resources.getIdentifier. A missing resource gives 0 after an error log, so callers must
     * treat 0 as not found rather than as a valid id.
     */
    public static int getResId(Context context, String type, String name) {
        int identifier = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (identifier == 0) {
            Log.e("BLUE", "getIdByReflection error" + name);
        }
        return identifier;
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the source with 12-pixel rounded corners. A
     * rounded rectangle is drawn first as a mask, then the source is drawn with SRC_IN so only the
     * pixels inside the mask remain. The input bitmap is not modified.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent so the corners outside the mask stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this paint colour matters: SRC_IN keeps source pixels where the mask
        // drawn with it is opaque.
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, 12.0F, 12.0F, paint);
        // The transfer mode is set after the mask is drawn and before the source is drawn;
        // switching it earlier would apply SRC_IN to the mask itself.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Renders a drawable into a bitmap at its intrinsic size. RGB_565 is used only when the
     * drawable reports itself fully opaque, which halves memory use; otherwise ARGB_8888 keeps
     * transparency. Drawables without an intrinsic size report -1, which Bitmap.createBitmap
     * rejects.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Parses a decimal int. Any failure, such as null, text like "12a" or a value out of range
     * like "2147483648", is logged and returns defaultValue.
     */
    public static int toInt(String value, int defaultValue) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            Log.e("LanreVan", "toInt :" + value);
            return defaultValue;
        }
    }

    /**
     * Like toInt but takes any object and parses its toString, so a Long 42 gives 42. A null value
     * returns defaultValue without logging.
     */
    public static int toIntOrDefault(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.valueOf(value.toString());
        } catch (Exception e) {
            Log.e("LanreVan", "toInt :" + value);
            return defaultValue;
        }
    }

    /**
     * Looks only at the active network. With no active network, or one that isn't connected, the
     * initial name is returned unchanged.
     */
    public static String getNetworkName(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        String name = "";
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            String typeName = activeNetworkInfo.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {
                name = "";
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                name = TextUtils.isEmpty(Proxy.getDefaultHost()) ? isFastMobileNetwork(context) ? "" : "" : "";
            }
        }
        return name;
    }

    /**
     * Counts UMTS, the EVDO revisions, the HSPA family, LTE and eHRPD as fast. Every other type,
     * including GPRS, EDGE, CDMA 1x and unknown, counts as slow.
     */
    private static boolean isFastMobileNetwork(Context context) {
        switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            default:
                return false;
        }
    }

    public static boolean isDefaultPhoneType() {
        // Type 5 is the value getImsi stores when dual-SIM probing returns nothing and it falls
        // back to the standard single-SIM subscriber id.
        return 5 == Config.MOBILE_PHONE_TYPE;
    }

    /**
     * Debug aid: logs every public method of the class, each followed by its parameter type names
     * and a line of asterisks.
     */
    public static void logMethods(Class<?> clazz) {
        Log.i("LanreVan", "-------" + clazz.getSimpleName() + "-------");
        for (Method method : clazz.getMethods()) {
            Log.i("LanreVan", "" + method.getName());
            Class<?>[] parameterTypes = method.getParameterTypes();
            for (int index = 0; index < parameterTypes.length; index++) {
                Log.i("LanreVan", "" + parameterTypes[index].getName());
            }
            Log.i("LanreVan", "*****************************");
        }
    }

    /**
     * Tries the dual-SIM probes first. Only when they yield null or an empty string does it set
     * phone type 5 and read the standard subscriber id, which can itself be null. Any exception
     * there, for example a SecurityException without phone-state permission, returns a fixed
     * placeholder of ten zeros; isValidMcc rejects that placeholder.
     */
    public static String getImsi(Context context) {
        String imsi = getDualSimImsi(context);
        if (imsi == null || "".equals(imsi)) {
            Config.MOBILE_PHONE_TYPE = 5;
            try {
                imsi = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
            } catch (Exception e) {
                Logger.error("this Phone Don't have SIM!");
                return "0000000000";
            }
        }
        return imsi;
    }

    /**
     * Queries the system SIM-info provider for the row whose sim_id equals the given slot and
     * returns an integer column from it. A null cursor, no matching row or any exception gives -1,
     * which getDualSimImsi reads as "slot absent". The cursor is closed in finally on every path.
     */
    public static int querySimSubId(Context context, int simId) {
        Uri uri = Uri.parse("content://telephony/siminfo");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{"", "sim_id"}, "sim_id=?",
                    new String[]{String.valueOf(simId)}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(cursor.getColumnIndex(""));
        } catch (Exception e) {
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Probes the vendor specific dual SIM APIs by reflection; stores the second IMSI in Client.
    public static String getDualSimImsi(Context context) {
        // Boxed slot numbers, because the reflective invoke calls below take Integer arguments.
        Integer firstSlot = 0;
        // Provider ids for slots 0 and 1. A value of -1 means the provider had no row for that
        // slot, and the code below then skips reading the other slot's IMSI.
        int firstSubId = querySimSubId(context, 0);
        Integer secondSlot = 1;
        int secondSubId = querySimSubId(context, 1);
        // On SDK 21 and above, hidden TelephonyManager methods are tried first. Any exception in
        // this block falls through to the vendor probes after it, with defaultSimIndex reset to 0.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                Class managerClass = telephonyManager.getClass();
                // The assignment inside the argument stores getDefaultSim's result in
                // defaultSimIndex before that slot's provider id is looked up.
                int subId = querySimSubId(context, defaultSimIndex = ((Integer) managerClass.getMethod("getDefaultSim")
                        .invoke(telephonyManager)).intValue());
                Method getSubscriberId;
                // The hidden getSubscriberId takes an int argument above SDK 21 and a long
                // argument on SDK 21, so the signature is chosen by SDK level.
                if (Build.VERSION.SDK_INT > 21) {
                    getSubscriberId = managerClass.getMethod("getSubscriberId", int.class);
                } else if (Build.VERSION.SDK_INT == 21) {
                    getSubscriberId = managerClass.getMethod("getSubscriberId", long.class);
                } else {
                    getSubscriberId = null;
                }
                Method getSimCount = managerClass.getMethod("getSimCount");
                Method getSimState = managerClass.getMethod("getSimState", int.class);
                // Two or more SIM slots mark the phone as type 6.
                if (((Integer) getSimCount.invoke(telephonyManager)).intValue() >= 2) {
                    Config.MOBILE_PHONE_TYPE = 6;
                }
                // A READY SIM in slot 0 overrides the default slot; slot 1 is chosen only when
                // slot 0 isn't ready. If neither is ready, the getDefaultSim slot and its id stay
                // as they are.
                if (((Integer) getSimState.invoke(telephonyManager, Integer.valueOf(firstSubId))).intValue() == TelephonyManager.SIM_STATE_READY) {
                    defaultSimIndex = 0;
                    subId = firstSubId;
                } else if (((Integer) getSimState.invoke(telephonyManager, Integer.valueOf(secondSubId))).intValue() == TelephonyManager.SIM_STATE_READY) {
                    defaultSimIndex = 1;
                    subId = secondSubId;
                }
                String imsi;
                // Above SDK 23 the hidden getSubscriberId is called with a slot index; at 21 to 23
                // it is called with a provider id instead.
                if (Build.VERSION.SDK_INT > 23) {
                    imsi = (String) getSubscriberId.invoke(telephonyManager, defaultSimIndex);
                    if (defaultSimIndex == 0) {
                        // The other slot's IMSI goes to Client.m_iIMSI2 only when the SIM-info
                        // provider had a row for that slot.
                        if (secondSubId != -1) {
                            Client.m_iIMSI2 = (String) getSubscriberId.invoke(telephonyManager, secondSlot);
                        }
                    } else if (firstSubId != -1) {
                        Client.m_iIMSI2 = (String) getSubscriberId.invoke(telephonyManager, firstSlot);
                    }
                } else {
                    imsi = (String) getSubscriberId.invoke(telephonyManager, subId);
                    if (defaultSimIndex == 0) {
                        if (secondSubId != -1) {
                            Client.m_iIMSI2 = (String) getSubscriberId.invoke(telephonyManager, secondSubId);
                        }
                    } else if (firstSubId != -1) {
                        Client.m_iIMSI2 = (String) getSubscriberId.invoke(telephonyManager, firstSubId);
                    }
                }
                // Reading the phone number is best effort: a failure is ignored, so the IMSI is
                // still returned.
                try {
                    Client.setMsNum((String) managerClass.getMethod("", int.class).invoke(telephonyManager, defaultSimIndex));
                } catch (Exception e) {
                }
                return imsi;
            } catch (Exception e) {
                e.printStackTrace();
                defaultSimIndex = 0;
            }
        }
        try {
            // Second probe, a vendor TelephonyManagerEx class. It starts from the SMS default slot
            // and reads both slots through that class.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            defaultSimIndex = (Integer) telephonyManager.getClass().getMethod("getSmsDefaultSim").invoke(telephonyManager);
            Class managerExClass = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
            Object managerEx = managerExClass.getMethod("getDefault").invoke(managerExClass);
            // If the SMS default slot isn't READY, 1 - index switches to the other slot, so 0
            // becomes 1 and 1 becomes 0.
            if (TelephonyManager.SIM_STATE_READY != ((Integer) managerExClass.getDeclaredMethod("getSimState", int.class)
                    .invoke(managerEx, Integer.valueOf(defaultSimIndex))).intValue()) {
                defaultSimIndex = 1 - defaultSimIndex;
            }
            Method getSubscriberId = managerExClass.getMethod("getSubscriberId", int.class);
            String imsi = (String) getSubscriberId.invoke(managerEx, defaultSimIndex);
            // The other slot is always the opposite index, and its IMSI is stored as the second
            // one.
            Client.m_iIMSI2 = (String) getSubscriberId.invoke(managerEx, defaultSimIndex == 1 ? 0 : 1);
            Config.MOBILE_PHONE_TYPE = 0;
            return imsi;
        } catch (Exception e) {
            defaultSimIndex = 0;
            if ("" == "") {
                try {
                    // PhoneFactory probe: asks for the service name of slot 1's phone service,
                    // then reads one IMSI from the default TelephonyManager and one from that
                    // service. If the service isn't a TelephonyManager, the cast throws and the
                    // next probe runs.
                    Class factoryClass = Class.forName("com.android.internal.telephony.PhoneFactory");
                    String serviceName = (String) factoryClass.getMethod("getServiceName", String.class, int.class)
                            .invoke(factoryClass, "phone", secondSlot);
                    String firstImsi = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
                    String secondImsi = ((TelephonyManager) context.getSystemService(serviceName)).getSubscriberId();
                    String result;
                    // If only the second IMSI is present, slot 1 is chosen and its IMSI becomes
                    // the result, with the empty first one stored as the other.
                    if (TextUtils.isEmpty(firstImsi) && !TextUtils.isEmpty(secondImsi)) {
                        defaultSimIndex = 1;
                        Client.m_iIMSI2 = firstImsi;
                        result = secondImsi;
                    } else {
                        result = "";
                    }
                    // A non-empty first IMSI always wins: slot 0 is chosen, it is returned, and
                    // the second IMSI is stored as the other. Otherwise firstImsi takes the value
                    // chosen above, so the second IMSI is returned when only it exists.
                    if (!TextUtils.isEmpty(firstImsi)) {
                        defaultSimIndex = 0;
                        Client.m_iIMSI2 = secondImsi;
                    } else {
                        firstImsi = result;
                    }
                    Config.MOBILE_PHONE_TYPE = 1;
                    return firstImsi;
                } catch (Exception e2) {
                    defaultSimIndex = 0;
                }
            }
            if ("" == "") {
                try {
                    // MultiSimTelephonyManager probe: gets one manager per slot and starts from
                    // the default subscription. If that slot's SIM isn't READY, the other slot is
                    // used. The IMSIs come from each manager's hidden getSubscriberInfo object.
                    Class managerClass = Class.forName("android.telephony.MultiSimTelephonyManager");
                    Object manager = managerClass.getMethod("getDefault").invoke(managerClass);
                    defaultSimIndex = (Integer) managerClass.getMethod("getDefaultSubscription").invoke(manager);
                    Method getDefault = managerClass.getMethod("getDefault", int.class);
                    Object firstManager = getDefault.invoke(managerClass, firstSlot);
                    Object secondManager = getDefault.invoke(managerClass, secondSlot);
                    Method getSimState = managerClass.getDeclaredMethod("getSimState");
                    getSimState.setAccessible(true);
                    if (defaultSimIndex == 0) {
                        if (TelephonyManager.SIM_STATE_READY != ((Integer) getSimState.invoke(firstManager)).intValue()) {
                            defaultSimIndex = 1;
                        }
                    } else if (TelephonyManager.SIM_STATE_READY != ((Integer) getSimState.invoke(secondManager)).intValue()) {
                        defaultSimIndex = 0;
                    }
                    Method getSubscriberInfo = managerClass.getDeclaredMethod("getSubscriberInfo");
                    getSubscriberInfo.setAccessible(true);
                    Object firstInfo = getSubscriberInfo.invoke(firstManager);
                    Object secondInfo = getSubscriberInfo.invoke(secondManager);
                    Method getNumber = managerClass.getMethod("");
                    String imsi;
                    if (defaultSimIndex == 0) {
                        Client.setMsNum((String) getNumber.invoke(firstManager));
                        imsi = (String) firstInfo.getClass().getDeclaredMethod("getSubscriberId").invoke(firstInfo);
                        Client.m_iIMSI2 = (String) secondInfo.getClass().getDeclaredMethod("getSubscriberId").invoke(secondInfo);
                    } else {
                        Client.setMsNum((String) getNumber.invoke(secondManager));
                        // In the slot-1 case, the Method found on secondInfo's class is also
                        // invoked on firstInfo, which works only when both info objects share that
                        // class.
                        Method getSubscriberId = secondInfo.getClass().getDeclaredMethod("getSubscriberId");
                        imsi = (String) getSubscriberId.invoke(secondInfo);
                        Client.m_iIMSI2 = (String) getSubscriberId.invoke(firstInfo);
                    }
                    Config.MOBILE_PHONE_TYPE = 1;
                    return imsi;
                } catch (Exception e2) {
                    defaultSimIndex = 0;
                }
            }
            if ("" == "") {
                try {
                    // Static TelephonyManager.getDefault probe. defaultSimIndex is 0 here after
                    // the earlier resets, so it becomes 1 only when this manager's SIM isn't
                    // READY. A slot-indexed getSubscriberId with an int argument is tried first,
                    // and the long form on NoSuchMethodException.
                    Class managerClass = Class.forName("android.telephony.TelephonyManager");
                    Object manager = managerClass.getMethod("getDefault").invoke(managerClass);
                    Client.setMsNum((String) managerClass.getMethod("").invoke(manager));
                    if (((Integer) managerClass.getMethod("getSimState").invoke(manager)).intValue() != TelephonyManager.SIM_STATE_READY) {
                        defaultSimIndex = 1;
                    }
                    try {
                        Method getSubscriberId = managerClass.getMethod("getSubscriberId", int.class);
                        String imsi = (String) getSubscriberId.invoke(manager, defaultSimIndex);
                        Client.m_iIMSI2 = (String) getSubscriberId.invoke(manager, defaultSimIndex == 1 ? 0 : 1);
                        Config.MOBILE_PHONE_TYPE = 2;
                        return imsi;
                    } catch (NoSuchMethodException e2) {
                        Method getSubscriberId = managerClass.getMethod("getSubscriberId", long.class);
                        String imsi = (String) getSubscriberId.invoke(manager, defaultSimIndex);
                        Client.m_iIMSI2 = (String) getSubscriberId.invoke(manager, defaultSimIndex == 1 ? 0 : 1);
                        Config.MOBILE_PHONE_TYPE = 2;
                        return imsi;
                    }
                } catch (Exception e2) {
                    defaultSimIndex = 0;
                }
            }
            if ("" == "") {
                try {
                    // Last probe, through the "phone_msim" system service. It switches to the
                    // other slot when the default one isn't READY and marks phone type 3; a
                    // failure here ends the method with an empty result and slot 0.
                    Class<?> managerClass = Class.forName("android.telephony.MSimTelephonyManager");
                    Object manager = context.getSystemService("phone_msim");
                    defaultSimIndex = (Integer) managerClass.getMethod("getDefaultSubscription").invoke(manager);
                    Method getSubscriberId = managerClass.getMethod("getSubscriberId", int.class);
                    if (((Integer) managerClass.getMethod("getSimState", int.class)
                            .invoke(manager, Integer.valueOf(defaultSimIndex))).intValue() != TelephonyManager.SIM_STATE_READY) {
                        defaultSimIndex = 1 - defaultSimIndex;
                    }
                    String imsi = (String) getSubscriberId.invoke(manager, defaultSimIndex);
                    Client.m_iIMSI2 = (String) getSubscriberId.invoke(manager, defaultSimIndex == 1 ? 0 : 1);
                    Config.MOBILE_PHONE_TYPE = 3;
                    return imsi;
                } catch (Exception e2) {
                    defaultSimIndex = 0;
                    return "";
                }
            }
            return "";
        }
    }

    /**
     * Returns the stored user id. When it is missing or blank under isBlank, a new one from
     * ClientHelper.generateTid is used and saved under the same key, so later calls return that
     * same id.
     */
    public static final String getUserId(Context context) {
        String userId = PrefUtils.getString("user_id", "");
        if (isBlank(userId)) {
            userId = PrefUtils.getString("user_id", ClientHelper.generateTid());
            PrefUtils.putString("user_id", userId);
        }
        return userId;
    }

    /**
     * Reads the display metrics of the activity's default display and joins the pixel width and
     * height into one string.
     */
    public static String getScreenResolution(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getWidth();
        activity.getWindowManager().getDefaultDisplay().getHeight();
        new DisplayMetrics();
        DisplayMetrics probeMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(probeMetrics);
        int widthPixels = probeMetrics.widthPixels;
        float density = probeMetrics.density;
        int heightPixels = probeMetrics.heightPixels;
        float heightDensity = probeMetrics.density;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels + "" + metrics.heightPixels;
    }

    /**
     * Returns the default display's height in pixels, taken from its metrics.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getWidth();
        activity.getWindowManager().getDefaultDisplay().getHeight();
        new DisplayMetrics();
        DisplayMetrics probeMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(probeMetrics);
        int widthPixels = probeMetrics.widthPixels;
        float density = probeMetrics.density;
        int heightPixels = probeMetrics.heightPixels;
        float heightDensity = probeMetrics.density;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        return metrics.heightPixels;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /**
     * The model name with every space removed, so "Model X 1" becomes "ModelX1". Returns "unknown"
     * when the platform gives no model.
     */
    public static String getDeviceModel(Context context) {
        return Build.MODEL != null ? Build.MODEL.replace(" ", "") : "unknown";
    }

    /**
     * Display density scale factor, for example 2.0 on a screen with two physical pixels per dp.
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only space, tab, carriage return and line feed count as blank, so "  \t" is blank but " a "
     * is not. Other whitespace, such as a form feed or a non-breaking space, makes the string
     * non-blank.
     */
    public static boolean isBlank(String value) {
        if ((value == null) || ("".equals(value))) {
            return true;
        }
        for (int index = 0; index < value.length(); index++) {
            char c = value.charAt(index);
            if ((c != ' ') && (c != '\t') && (c != '\r') && (c != '\n')) {
                return false;
            }
        }
        return true;
    }

    /**
     * The app's own versionName from its package info, or an empty string if the package manager
     * can't find it.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Looks up the app's own ApplicationInfo and returns the label the package manager gives for
     * it.
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = null;
        PackageManager manager = null;
        try {
            manager = context.getApplicationContext().getPackageManager();
            info = manager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) manager.getApplicationLabel(info);
    }

    /**
     * Counts entries under /sys/devices/system/cpu named "cpu" plus exactly one digit, so cpu0 to
     * cpu9 count while cpufreq or cpu10 do not. Any failure, including listFiles returning null,
     * gives 1.
     */
    public static int getCpuCount() {
        try {
            return new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return Pattern.matches("cpu[0-9]", file.getName());
                }
            }).length;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Posts to the activity's UI thread, so it can be called from any thread. Shows a light-themed
     * dialog that can't be cancelled, with the message in a black TextView and button labels from
     * Messages ids 0 and 1.
     */
    public static void showAlert(final Activity activity, final String title, final String msg, final DialogInterface.OnClickListener okClick, final DialogInterface.OnClickListener cancelClick) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle(title);
                TextView textView = new TextView(activity);
                textView.setText(msg);
                textView.setTextColor(Color.BLACK);
                builder.setView(textView);
                builder.setPositiveButton(Messages.get((byte) 0), okClick);
                builder.setNegativeButton(Messages.get((byte) 1), cancelClick);
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }

    /**
     * Polls the payment-query endpoint on a new thread, after waiting 5 seconds, until the server
     * sends a final status or the attempts run out. Every outcome goes to
     * BlueManager.mExecuteCallback, mostly with first argument 14. The order must be a Billing,
     * because it is cast unconditionally before the try block. The optional delay sets the number
     * of attempts and the progress step.
     */
    public static void runPaymentQuery(final BlueOrder order, final String transactionId, final int... delay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Billing billing = (Billing) order;
                String url = ApiUrls.getPaymentQueryUrl();
                Map params = new HashMap();
                // Pay type 8 always queries with operator id 21; every other order uses Client's
                // current operator id.
                if ((billing != null) && (billing.getPayType() == 8)) {
                    params.put("operatorId", 21);
                } else {
                    params.put("operatorId", Client.m_iOperatorId);
                }
                params.put("", transactionId);
                params.put("productid", Client.getProductId());
                params.put("", 100040000);
                // The signature string is built from operatorId, productid and one more parameter.
                // It is sent both in plain form and encrypted together with Client.getEncrypt() in
                // the "encrypt" field.
                String sign = "" + params.get("operatorId").toString() + "&productid=" + params.get("productid").toString() + "" + params.get("");
                params.put("encrypt", CryptoUtils.encrypt(sign + Client.getEncrypt()));
                // Attempt count: 6 by default, 3 when delay[0] is below 3, and delay[0] itself
                // from 3 to 6; anything larger keeps 6. For example, a delay of 4 gives 4 attempts
                // and a delay of 10 gives 6.
                int execCount = 6;
                if (delay.length > 0) {
                    if (delay[0] < 3) {
                        execCount = 3;
                    } else if (delay[0] <= 6) {
                        execCount = delay[0];
                    }
                }
                try {
                    Thread.sleep(5000L);
                    int submitTime = 4;
                    String msgCode;
                    do {
                        if (billing.getShowUI()) {
                            // The progress number in the loading text starts at 4 and grows each
                            // round by 6 / delay[0] in integer division, or by 1 when no positive
                            // delay was given. With a delay of 2 it shows 7, 10, 13; with a delay
                            // of 4 it shows 5, 6, 7, 8.
                            submitTime += 6 / (delay.length > 0 && delay[0] > 0 ? delay[0] : 6);
                            BlueUtils.showLoading(billing.getActivity(), "", Messages.format((byte) 5, new Object[]{Integer.valueOf(submitTime)}));
                        }
                        try {
                            String result = HttpRequester.request(billing.getActivity(), url, sign, params).getBody();
                            Logger.info("result:" + result);
                            JsonParser.ResponseData data = JsonParser.parse(result);
                            try {
                                // The status is read as a string and trimmed, so a status with
                                // spaces around it still matches the comparisons below.
                                msgCode = new String(data.getString("status")).trim();
                            } catch (Exception e) {
                                msgCode = new String("" + data.getString("status")).trim();
                            }
                            // Statuses 404 and 201, like any status no branch below handles, fall
                            // through to the sleep at the loop's end and count as one attempt.
                            if (!msgCode.equals("404") && !msgCode.equals("201")) {
                                // Status "0" sleeps and uses up an attempt too; continue in a
                                // do-while jumps to the loop condition, so this path can't loop
                                // forever.
                                if (msgCode.equals("0")) {
                                    Logger.info("default code:" + msgCode);
                                    Thread.sleep(BlueUtils.RETRY_DELAYS[execCount]);
                                    execCount--;
                                    continue;
                                }
                                int payType = billing.getPayType();
                                // For pay types 3 and 4 when isGetResult is true, a 200 status
                                // first updates the price through BlueManager.resolvePrice and
                                // reports success with first argument 3. Every other status
                                // reports PENDING. The thread ends either way.
                                if ((payType == 3 || payType == 4) && billing.isGetResult()) {
                                    if (msgCode.equals("200")) {
                                        billing.setPrice(BlueManager.resolvePrice(billing.getOrderTID(), billing.getPrice()));
                                        BlueManager.mExecuteCallback.execute(3, ResultCodes.SUCCESS, 0, billing);
                                    } else if (msgCode.equals("605")) {
                                        BlueManager.mExecuteCallback.execute(14, ResultCodes.PENDING, 0, billing);
                                    } else {
                                        BlueManager.mExecuteCallback.execute(14, ResultCodes.PENDING, 0, billing);
                                    }
                                    return;
                                }
                                if (msgCode.equals("200")) {
                                    BlueManager.mExecuteCallback.execute(14, ResultCodes.SUCCESS, 0, billing);
                                    return;
                                }
                                if (msgCode.equals("601")) {
                                    BlueManager.mExecuteCallback.execute(14, ResultCodes.FAILED, 0, billing);
                                    return;
                                }
                                // The server status is compared with the decimal text of each
                                // ResultCodes constant, so, for example, a REJECTED constant of 7
                                // would match only the status "7".
                                if (msgCode.equals("" + ResultCodes.REJECTED)) {
                                    BlueManager.mExecuteCallback.execute(14, ResultCodes.REJECTED, 0, billing);
                                    return;
                                }
                                if (msgCode.equals("" + ResultCodes.BLOCKED)) {
                                    BlueManager.mExecuteCallback.execute(14, ResultCodes.BLOCKED, 0, billing);
                                    return;
                                }
                                if (msgCode.equals("" + ResultCodes.CANCELLED)) {
                                    BlueManager.mExecuteCallback.execute(14, ResultCodes.CANCELLED, 0, billing);
                                    return;
                                }
                                if (msgCode.equals("" + ResultCodes.EXPIRED)) {
                                    BlueManager.mExecuteCallback.execute(14, ResultCodes.EXPIRED, 0, billing);
                                    return;
                                }
                                if (msgCode.equals("" + ResultCodes.LIMITED)) {
                                    BlueManager.mExecuteCallback.execute(14, ResultCodes.LIMITED, 0, billing);
                                    return;
                                }
                            }
                        } catch (ApiException e2) {
                            e2.printStackTrace();
                            BlueManager.mExecuteCallback.execute(14, e2.getErrorCode(), 0, billing);
                            return;
                        }
                        Thread.sleep(BlueUtils.RETRY_DELAYS[execCount]);
                        execCount--;
                    } while (execCount != 0);
                    BlueManager.mExecuteCallback.execute(14, Integer.parseInt(msgCode), 0, billing);
                } catch (Exception e3) {
                    billing.desc = e3.getMessage();
                    BlueManager.mExecuteCallback.execute(14, ResultCodes.ERROR, 0, billing);
                }
            }
        }).start();
    }

    /**
     * Opens the named asset of another installed package through a package context created with
     * CONTEXT_IGNORE_SECURITY and walks its XML, printing each start-tag name to standard output.
     * A missing package, an unreadable asset or malformed XML is logged, and the map is returned
     * as it stands.
     */
    public static HashMap<String, String> loadPackageXml(Context context, String packageName, String fileName, ArrayList<String> paramArrayList) {
        HashMap<String, String> result = new HashMap<>();
        try {
            AssetManager assets = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getAssets();
            try {
                InputStream input = assets.open(fileName);
                XmlPullParser parser = Xml.newPullParser();
                try {
                    parser.setInput(input, "utf-8");
                    for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            System.out.println("key : " + parser.getName());
                        }
                    }
                } catch (XmlPullParserException ex) {
                    ex.printStackTrace();
                } finally {
                    // The asset stream is closed in finally, so a parse error doesn't leave it
                    // open.
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        return result;
    }

    /**
     * Reads two hex characters per byte, in either case, so "0AFF" gives {0x0A, (byte) 0xFF},
     * which is {10, -1}. With an odd length the last character is ignored. Non-hex characters
     * throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = new Integer(Integer.parseInt(hex.substring((index * 2) + 0, (index * 2) + 2), 16)).byteValue();
        }
        return bytes;
    }

    /**
     * Returns an empty string for null. Otherwise each byte becomes two upper-case hex digits, so
     * {10, -1} gives "0AFF", the reverse of hexToBytes.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        for (int index = 0; index < bytes.length; index++) {
            appendHex(hex, bytes[index]);
        }
        return hex.toString();
    }

    private static void appendHex(StringBuffer buffer, byte value) {
        // The mask with 15 is needed because >> sign-extends a negative byte: for -1, (value >> 4)
        // is -1 and the mask turns it into 15, giving "F".
        buffer.append(HEX_DIGITS.charAt((value >> 4) & 15)).append(HEX_DIGITS.charAt(value & 15));
    }

    /**
     * Seeds a SecureRandom with the key string's bytes in the platform default charset and has
     * KeyGenerator draw a 128-bit AES key from it. The key depends on the seed alone only if the
     * chosen SecureRandom provider lets setSeed replace its own seeding.
     */
    private static byte[] deriveKey(String seed) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom random = SecureRandom.getInstance("", "Crypto");
        random.setSeed(seed.getBytes());
        keyGenerator.init(128, random);
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * AES in ECB mode with zero-byte padding, so the ciphertext length must be a multiple of the
     * 16-byte block. Any trailing zero bytes remain in the returned plaintext.
     */
    private static byte[] aesDecrypt(byte[] key, byte[] data) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return cipher.doFinal(data);
    }

    /**
     * Handles two formats. When an underscore appears at index 0, 1 or 2, everything from index 2
     * on is read as hex and decrypted with AES/CBC/PKCS5Padding, using the key string's bytes
     * directly; "1_0AFF..." therefore decrypts "0AFF...". Any other string is read entirely as hex
     * and decrypted with the derived key. A null input or any failure prints an error and returns
     * null.
     */
    public static String decryptString(String encrypted, String key) {
        if (encrypted == null) {
            System.out.print("encrypted error!");
            return null;
        }
        int separatorIndex = encrypted.indexOf("_");
        if ((separatorIndex != -1) && (separatorIndex < 3)) {
            String hex = encrypted.substring(2);
            try {
                // Line breaks are removed first so hex text that was wrapped across lines still
                // parses.
                byte[] encrtpt_ = hexToBytes(hex.replace("\r", "").replace("\n", ""));
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The key string's default-charset bytes are the AES key itself, so the string
                // must encode to 16, 24 or 32 bytes or init throws, which leads to null.
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(emptyString().getBytes()));
                // The plaintext is trimmed, which removes leading and trailing spaces or control
                // characters that the padding left behind.
                return new String(cipher.doFinal(encrtpt_)).trim();
            } catch (Exception ex) {
                System.out.print("encrypted error!");
                return null;
            }
        }
        try {
            byte[] rawKey = deriveKey(key);
            byte[] encrtpt = hexToBytes(encrypted);
            byte[] decrypted = aesDecrypt(rawKey, encrtpt);
            // Unlike the CBC path, this result isn't trimmed, so zero bytes left by the zero-byte
            // padding remain part of the string.
            return new String(decrypted);
        } catch (Exception e) {
            System.out.print("encrypted error!");
            return null;
        }
    }

    /**
     * Returns the running platform's SDK level from Build.VERSION.
     */
    public static int getSdkVersion() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Shows the shared loading dialog on the UI thread. On first use it is built from the layout
     * bluep_dialog_loading, with an endless one-second linear rotation around the image's centre;
     * later calls re-show the same dialog. Each call sets the message and restarts the spin. If
     * the layout or a view is missing, the resulting exception is caught and a toast is shown
     * instead.
     */
    public static void showLoading(final Activity activity, final CharSequence title, final CharSequence msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("show loading:" + msg);
                try {
                    if (BlueUtils.loadingDialog == null) {
                        BlueUtils.loadingDialog = new AlertDialog.Builder(activity).create();
                        // The dialog is shown before setContentView because AlertDialog installs
                        // its own layout when it is first shown, which would replace a content
                        // view set earlier.
                        BlueUtils.loadingDialog.show();
                        View view = null;
                        try {
                            view = LayoutInflater.from(activity).inflate(BlueUtils.getResId(activity, "layout", "bluep_dialog_loading"), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BlueUtils.loadingImage = (ImageView) view.findViewById(BlueUtils.getResId(activity, "", "iv_loading_circle"));
                        BlueUtils.loadingText = (TextView) view.findViewById(BlueUtils.getResId(activity, "", "tv_loading"));
                        // Pivot types RELATIVE_TO_SELF at 0.5 and 0.5 turn the image around its
                        // own centre.
                        BlueUtils.loadingAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        BlueUtils.loadingAnimation.setRepeatCount(Animation.INFINITE);
                        BlueUtils.loadingAnimation.setDuration(1000L);
                        BlueUtils.loadingAnimation.setInterpolator(new LinearInterpolator());
                        BlueUtils.loadingDialog.setContentView(view);
                        BlueUtils.loadingDialog.setCancelable(false);
                        BlueUtils.loadingDialog.setCanceledOnTouchOutside(false);
                    } else {
                        BlueUtils.loadingDialog.show();
                    }
                    // Runs for both a new and a reused dialog, so the text and animation always
                    // reflect this call.
                    BlueUtils.loadingText.setText(msg);
                    BlueUtils.loadingImage.startAnimation(BlueUtils.loadingAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                    BlueUtils.showToast(activity, "You may not have the layout bluep_dialog_loading");
                }
            }
        });
    }

    /**
     * Alert that back can dismiss. Its positive button dismisses it and also hides the shared
     * loading dialog, so a pending loading state ends with the user's confirmation.
     */
    public static void showConfirmDialog(final Activity activity, final CharSequence title, final CharSequence msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = BlueUtils.createAlert(activity, title, msg);
                dialog.setCancelable(true);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        BlueUtils.hideLoading();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument:
     * BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE is -2. The negative button is added only when
     * buttons_num is 2.
     */
    public static void showChoiceDialog(final Activity activity, final CharSequence title, final CharSequence msg, final int buttons_num, final DialogInterface.OnClickListener click_listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = BlueUtils.createAlert(activity, title, msg);
                dialog.setCancelable(true);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "", click_listener);
                if (buttons_num == 2) {
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", click_listener);
                }
                dialog.show();
            }
        });
    }

    /**
     * Works on the dialog directly, so it must run on the UI thread, as it does from
     * notifyFinished and the confirm button. Nothing happens when no dialog exists. A dialog that
     * exists but isn't showing is kept, so the next showLoading re-shows that instance.
     */
    public static void hideLoading() {
        Logger.info("hide loading:" + loadingDialog);
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            // After cancelling and dismissing, the animation is reset and cleared from the image
            // so the spin stops, and loadingDialog is set to null so the next showLoading builds a
            // new dialog.
            loadingDialog.cancel();
            loadingDialog.dismiss();
            if (loadingAnimation != null) {
                loadingAnimation.reset();
            }
            if (loadingImage != null) {
                loadingImage.clearAnimation();
            }
            loadingDialog = null;
            Logger.info("hide loading:" + loadingDialog);
        }
    }

    /**
     * The context must be an Activity, since it is cast to post the toast on that activity's UI
     * thread; any other context throws ClassCastException.
     */
    public static void showToast(final Context context, final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finds the phone number for the current IMSI and reports it through the callback: -1 with
     * null when there is no IMSI, and 1 at once when Client already holds a number. Otherwise a
     * background thread asks the server up to three times, ten seconds apart, and after the first
     * miss sends one SMS to the channel's number so the server can pick it up. A found number is
     * stored and its operator mapping saved. Callbacks from the thread run off the UI thread.
     */
    public static void exploreMsisdn(final Context context, final MsisdnCallback callback) {
        if (!NetworkChecker.isNetworkAvailable(context)) {
            showToast(context, "network is invalid,please check your setting");
            return;
        }
        Logger.info("begin explore msisdn:" + Client.m_iIMSI);
        if (TextUtils.isEmpty(Client.m_iIMSI)) {
            callback.onResult(-1, null);
        } else if (!TextUtils.isEmpty(Client.phoneNum())) {
            saveTelco(context, Client.phoneNum());
            callback.onResult(1, Client.phoneNum());
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean hasSend = false;
                    // Trace with no number found: query, send the SMS, sleep 10 s; query, sleep 10
                    // s; query, sleep 10 s; then report -1 with an empty string. That is three
                    // queries in about 30 seconds.
                    int step = 3;
                    while (step > 0) {
                        try {
                            String msisdn = BlueUtils.queryMsisdn(Client.m_iIMSI);
                            if (msisdn != null) {
                                Client.setMsNum(msisdn);
                                Logger.info("" + msisdn);
                                BlueUtils.saveTelco(context, msisdn);
                                callback.onResult(1, msisdn);
                                return;
                            }
                            if (!hasSend) {
                                Logger.info("now send a message to server to explore msisdn");
                                SmsSender.sendSms(context, Client.m_DcbInfo.channelId, ClientHelper.getExploreContent());
                                hasSend = true;
                            }
                            step--;
                            try {
                                Thread.currentThread();
                                Thread.sleep(10000L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        } catch (ApiException ex) {
                            ex.printStackTrace();
                            callback.onResult(-1, null);
                            Logger.error("there is a error occured when explore the msisdn :" + ex.getMessage());
                            return;
                        }
                    }
                    callback.onResult(-1, "");
                }
            }).start();
        }
    }

    /**
     * Sends the IMSI and product id to the MSISDN endpoint. The number is returned only when the
     * JSON status equals ResultCodes.SUCCESS; any other status gives null. Request and parse
     * failures propagate as ApiException, which exploreMsisdn treats as final.
     */
    public static String queryMsisdn(String imsi) throws ApiException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("imsi", imsi);
        parameters.put("productid", Client.getProductId());
        String body = HttpRequester.request(ApiUrls.getMsisdnUrl(), parameters).getBody();
        JsonParser.ResponseData json = JsonParser.parse(body);
        int status = json.getInt("status");
        Logger.info("status:" + status);
        if (status == ResultCodes.SUCCESS) {
            return json.getString("");
        }
        return null;
    }

    /**
     * Neither the back key nor a touch outside dismisses the alert; callers that want back to work
     * call setCancelable(true) afterwards, as the confirm and choice dialogs do.
     */
    public static AlertDialog createAlert(Context context, CharSequence title, CharSequence msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        return alertDialog;
    }

    /**
     * The buttons are created with null listeners so that getButton returns them after show().
     * Listeners attached to those buttons replace the default handling, and the dialog then closes
     * only when the code dismisses it.
     */
    private static AlertDialog createInputDialog(Context context, CharSequence title, CharSequence msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setPositiveButton("", null).setNegativeButton("Cancel", null).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        return alertDialog;
    }

    /**
     * Prompts for the phone number on the activity's UI thread, first hiding the loading dialog
     * and pre-filling any stored number. Confirm rejects numbers for which getTelcoByNumber
     * returns an empty result, using message 18. Otherwise the number is saved and the callback
     * gets 1 and the number. Cancel reports 2 and null. The context must be an Activity.
     */
    public static void promptMsisdnInput(final Context context, final CharSequence msg, final MsisdnCallback callback) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BlueUtils.hideLoading();
                final AlertDialog alertDialog = BlueUtils.createInputDialog(context, Messages.get((byte) 33), msg);
                LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(BlueUtils.dpToPx(context, 10.0f), BlueUtils.dpToPx(context, 10.0f), BlueUtils.dpToPx(context, 10.0f), BlueUtils.dpToPx(context, 5.0f));
                final EditText numberEdit = new EditText(context);
                numberEdit.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // loadUserTelco is called twice, once to test for a stored number and once to fill
                // the field, so both calls read preferences.
                if (!TextUtils.isEmpty(BlueUtils.loadUserTelco(context))) {
                    numberEdit.setText(BlueUtils.loadUserTelco(context));
                }
                numberEdit.setHint(Messages.get((byte) 2));
                numberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                layout.addView(numberEdit);
                alertDialog.setView(layout);
                alertDialog.show();
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        final String number = numberEdit.getText().toString();
                        if (TextUtils.isEmpty(BlueUtils.getTelcoByNumber(number))) {
                            BlueUtils.showToast(context, Messages.format((byte) 18, new Object[0]));
                            // Setting lastClickTime to 0 after a rejection clears the listener's
                            // last tap time before returning.
                            lastClickTime = 0L;
                            return;
                        }
                        // Saving, the callback and dismiss run on a new thread, so callback code
                        // must not assume the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                BlueUtils.saveTelco(context, number);
                                callback.onResult(1, number);
                                alertDialog.dismiss();
                            }
                        }).start();
                    }
                });
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onResult(2, null);
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    public static boolean matchesEmpty(String event) {
        return Pattern.compile("").matcher(event).matches();
    }

    /**
     * Same flow as promptMsisdnInput, with two differences. The hint example depends on
     * Client.telcoName. The confirmed number is checked against the SIM operators: a Telkomsel
     * number is refused unless telcoName2 is telkomsel, and when telcoRestricted is 1 an Indosat
     * number needs telcoName or telcoName2 to be indosat. Refusals show message 25; an unknown or
     * empty number shows message 18.
     */
    public static void promptMsisdnValidated(final Context context, final CharSequence msg, final MsisdnCallback callback) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BlueUtils.hideLoading();
                final AlertDialog alertDialog = BlueUtils.createInputDialog(context, "Tips", msg);
                LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(BlueUtils.dpToPx(context, 10.0f), BlueUtils.dpToPx(context, 10.0f), BlueUtils.dpToPx(context, 10.0f), BlueUtils.dpToPx(context, 5.0f));
                final EditText numberEdit = new EditText(context);
                numberEdit.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (!TextUtils.isEmpty(BlueUtils.loadUserTelco(context))) {
                    numberEdit.setText(BlueUtils.loadUserTelco(context));
                }
                if (Client.telcoName.equals("")) {
                    numberEdit.setHint("(contoh:0818xxx)masukkan nomor hp anda");
                } else if (Client.telcoName.equals("indosat")) {
                    numberEdit.setHint("(contoh:0857xxx)masukkan nomor hp anda");
                } else if (Client.telcoName.equals("hutchison")) {
                    numberEdit.setHint("(contoh:0898xxx)masukkan nomor hp anda");
                } else if (Client.telcoName.equals("smartfren")) {
                    numberEdit.setHint("(contoh:0881xxx)masukkan nomor hp anda");
                } else {
                    numberEdit.setHint(Messages.get((byte) 2));
                }
                numberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                layout.addView(numberEdit);
                alertDialog.setView(layout);
                alertDialog.show();
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        final String number = numberEdit.getText().toString();
                        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(BlueUtils.getTelcoByNumber(number))) {
                            // A telcoName2 of null counts as not Telkomsel, so the number is
                            // refused.
                            if (BlueUtils.isTelkomselNumber(number) && (Client.telcoName2 == null || !Client.telcoName2.equals("telkomsel"))) {
                                BlueUtils.showToast(context, Messages.format((byte) 25, new Object[0]));
                                lastClickTime = 0L;
                                return;
                            }
                            if (Client.m_DcbInfo.telcoRestricted == 1 && BlueUtils.isIndosatNumber(number)) {
                                // With a second SIM name present, either SIM may be Indosat.
                                // Without one, only telcoName is checked.
                                if (Client.telcoName2 != null) {
                                    if (!Client.telcoName.equals("indosat") && !Client.telcoName2.equals("indosat")) {
                                        BlueUtils.showToast(context, Messages.format((byte) 25, new Object[0]));
                                        lastClickTime = 0L;
                                        return;
                                    }
                                } else if (!Client.telcoName.equals("indosat")) {
                                    BlueUtils.showToast(context, Messages.format((byte) 25, new Object[0]));
                                    lastClickTime = 0L;
                                    return;
                                }
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BlueUtils.saveTelco(context, number);
                                    callback.onResult(1, number);
                                    alertDialog.dismiss();
                                }
                            }).start();
                            return;
                        }
                        BlueUtils.showToast(context, Messages.format((byte) 18, new Object[0]));
                        lastClickTime = 0L;
                    }
                });
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onResult(2, null);
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.625 gives 26.25 + 0.5 = 26.75, so 26.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Inverse of dpToPx with the same rounding. For example, 27 px at density 2.0 gives 13.5 + 0.5
     * = 14.0, so 14.
     */
    public static int pxToDp(Context context, float px) {
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * True when the installed versionCode is at least the minimum, so 3018 passes a minimum of
     * 3018. A package that isn't installed returns false.
     */
    public static boolean isVersionAtLeast(Context context, String packageName, int minVersionCode) {
        PackageManager pm = context.getPackageManager();
        try {
            int versionCode = pm.getPackageInfo(packageName, 0).versionCode;
            Logger.info("app version code:" + versionCode);
            if (minVersionCode <= versionCode) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores a report that couldn't be sent, stamped with the current time, so reportPendingOrders
     * can resend it. A new OrderDatabase is opened for each call.
     */
    public static boolean saveOrder(Context context, String transactionId, String desc, String imsi, int actionType) {
        return new OrderDatabase(context).insert(transactionId, desc, imsi, currentTimestamp(), actionType);
    }

    /**
     * Removes the stored report with this transaction id once the server has accepted it.
     */
    public static boolean orderDone(Context context, String transactionId) {
        return new OrderDatabase(context).delete(transactionId);
    }

    public static List<StoredOrder> getStoredOrders(Context context) {
        return new OrderDatabase(context).queryAll();
    }

    /**
     * Formats the current time with a SimpleDateFormat built from the given pattern, using the
     * default locale and time zone.
     */
    public static String currentTimestamp() {
        return new SimpleDateFormat("").format(new Date());
    }

    /**
     * From SDK 23 the permission is checked through the context's runtime check; before that,
     * through the package manager for the app's own package. Any exception counts as not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        int result;
        try {
            result = Build.VERSION.SDK_INT >= 23 ? context.checkSelfPermission(permission)
                    : context.getPackageManager().checkPermission(permission, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Polls the transaction-status endpoint on a new thread, showing the loading dialog, and
     * delivers exactly one BlueMessage through notifyFinished. Missing arguments report ERROR with
     * "parameter error". An ApiException reports its own code and message, and any other failure
     * reports ERROR with message 13.
     */
    public static void pollTransactionStatus(final Activity activity, final IPayCallback callback, final String transactionId, final String publisher, final int retryCount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BlueMessage resp = new BlueMessage();
                resp.setPublisher(publisher);
                String description = "";
                resp.setOfflinePaymentCode("");
                resp.setTransactionId(transactionId);
                try {
                    if (callback != null && !TextUtils.isEmpty(transactionId) && activity != null) {
                        int operatorId = Client.m_iOperatorId;
                        BlueUtils.showLoading(activity, "", "Loading");
                        String url = ApiUrls.getTransactionStatusUrl();
                        // The publisher "line" always uses operator id 19. Two other publishers
                        // use the bank-charge operator id, and all the rest use Client's operator
                        // id.
                        int publisherOperatorId = publisher.equals("line") ? 19 : operatorId;
                        int chargeOperatorId = publisher.equals("") || publisher.equals("") ? Client.m_BankChargeInfo.chargeOperatorId : publisherOperatorId;
                        Map parameters = new HashMap();
                        parameters.put("operatorId", chargeOperatorId);
                        parameters.put("", transactionId);
                        parameters.put("productid", Client.getProductId());
                        parameters.put("", 100040000);
                        String sign = "" + parameters.get("operatorId").toString() + "&productid=" + parameters.get("productid").toString() + "" + parameters.get("");
                        parameters.put("encrypt", CryptoUtils.encrypt(sign + Client.getEncrypt()));
                        int retries = retryCount;
                        // Clamps the attempt count: 3 or less becomes 3, more than 6 becomes 6,
                        // and 4 to 6 are kept. For example, 0 becomes 3, 5 stays 5 and 9 becomes
                        // 6.
                        if (retries <= 3 || retries > 6) {
                            if (retries > 6) {
                                retries = 6;
                            } else {
                                retries = 3;
                            }
                        }
                        // The first wait is 2000 ms and each later wait is 1 ms longer: 2000,
                        // 2001, 2002.
                        int waitTime = 2000;
                        while (true) {
                            JsonParser.ResponseData data = null;
                            // The counter drops before each request, so a count of 3 allows
                            // exactly three requests, and the third reports whatever code it
                            // received.
                            retries--;
                            int resCode;
                            try {
                                data = JsonParser.parse(HttpRequester.request(activity, url, sign, parameters).getBody());
                                resCode = Integer.parseInt(data.getString("status"));
                            } catch (Exception e) {
                                // A failed request leaves data null, and the exception goes to the
                                // outer catch. If parsing succeeded but the status wasn't numeric
                                // text, it is read as an int and the exception message becomes the
                                // description.
                                if (data == null) {
                                    throw e;
                                }
                                resCode = data.getInt("status");
                                description = e.getMessage();
                            }
                            resp.setCode(resCode);
                            resp.setPrice("0");
                            // When the last attempt is used up, its code is reported as it stands,
                            // even PROCESSING or PENDING, without a description.
                            if (retries == 0) {
                                BlueUtils.notifyFinished(callback, activity, resp);
                                return;
                            }
                            // Any code other than PROCESSING or PENDING is final and is reported
                            // at once with the collected description.
                            if (resCode != ResultCodes.PROCESSING && resCode != ResultCodes.PENDING) {
                                resp.setDesc(description);
                                BlueUtils.notifyFinished(callback, activity, resp);
                                return;
                            }
                            int nextWaitTime = waitTime + 1;
                            Thread.sleep(waitTime);
                            if (retries == 0) {
                                resp.setCode(ResultCodes.PENDING);
                                resp.setDesc(description);
                                BlueUtils.notifyFinished(callback, activity, resp);
                                return;
                            }
                            waitTime = nextWaitTime;
                        }
                    }
                    // Reached only when the argument check fails: no callback, an empty
                    // transaction id or no activity.
                    resp.setCode(ResultCodes.ERROR);
                    resp.setDesc("parameter error");
                    BlueUtils.notifyFinished(callback, activity, resp);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    if (e2 instanceof ApiException) {
                        ApiException ex = (ApiException) e2;
                        resp.setCode(ex.getErrorCode());
                        resp.setDesc(ex.getMessage());
                    } else {
                        resp.setCode(ResultCodes.ERROR);
                        resp.setDesc(Messages.get((byte) 13));
                    }
                    BlueUtils.notifyFinished(callback, activity, resp);
                }
            }
        }).start();
    }

    /**
     * Hides the loading dialog and calls onFinished on the UI thread, so every IPayCallback result
     * arrives on the main thread after the spinner is gone.
     */
    private static void notifyFinished(final IPayCallback callback, Activity activity, final BlueMessage message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BlueUtils.hideLoading();
                callback.onFinished(message);
            }
        });
    }

    /**
     * Reads the asset LanreVan.ref as XML and finds the element whose tag is the section prefix
     * plus the channel. Each price child inside it with a value attribute becomes "price:text",
     * and the entries are joined with commas when the section's end tag is reached. For example,
     * <price value="1000">A1</price><price value="2000">B2</price> gives "1000:A1,2000:B2". A
     * missing or empty section, or any error, gives an empty string.
     */
    public static String readRefValue(Context context, String channel) {
        if (channel == null) {
            return "";
        }
        InputStream is = null;
        try {
            String sectionPrefix;
            if ("default".equals(channel)) {
                sectionPrefix = "";
            } else {
                sectionPrefix = "";
            }
            if (channel.equals("default")) {
                channel = "";
            }
            if ((channel.equals("")) || (channel.equals(""))) {
                channel = "";
            }
            StringBuffer prices = new StringBuffer();
            is = context.getResources().getAssets().open("LanreVan.ref");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            boolean inSection = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Once the section's start tag is seen, inSection stays true until the
                    // matching end tag returns the result.
                    if (parser.getName().equals(sectionPrefix + channel)) {
                        inSection = true;
                    }
                    if ((parser.getName().equals("price")) && inSection) {
                        // Only the first attribute is examined. A price tag with no attributes
                        // makes getAttributeName(0) throw, which ends the whole parse with an
                        // empty result.
                        String attributeName = parser.getAttributeName(0);
                        if ((attributeName == null) || (attributeName.equals("value"))) {
                            String value = parser.getAttributeValue(0);
                            int price;
                            try {
                                price = Integer.parseInt(value);
                            } catch (Exception e) {
                                // A price that isn't a plain integer is converted by
                                // BlueOrder.getSafePrice instead of failing the parse.
                                price = BlueOrder.getSafePrice("", value);
                            }
                            // nextText reads the element's text and moves the parser to the price
                            // end tag, and the text is trimmed so indentation in the file isn't
                            // kept.
                            String entry = price + ":" + parser.nextText().trim();
                            prices.append(entry + ",");
                        }
                    }
                } else if ((eventType == XmlPullParser.END_TAG) && (parser.getName().equals(sectionPrefix + channel))) {
                    String list = prices.toString();
                    if (TextUtils.isEmpty(prices) || !list.contains(",")) {
                        return "";
                    }
                    // Drops the trailing comma: "1000:A1,2000:B2," becomes "1000:A1,2000:B2".
                    return list.substring(0, list.lastIndexOf(","));
                }
                eventType = parser.next();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("parse ref for  error");
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the live shared map, not a copy; it stays null until loadPrefixCodes has run once.
     */
    public static Map<String, String> getPrefixCodeMap() {
        return prefixCodeMap;
    }

    /**
     * Maps "SMS" to the default section and returns the codes of its "price:code" entries in file
     * order, recording each code's price in prefixCodeMap. For example, "1000:A1,2000:B2" returns
     * ["A1", "B2"] and maps A1 to 1000 and B2 to 2000. An entry without a colon makes the index-1
     * lookup throw, so null is returned; a null channel ends the same way.
     */
    public static String[] loadPrefixCodes(Context context, String channel) {
        try {
            if (channel.equals("SMS")) {
                channel = "default";
            }
            if (channel.equals("")) {
                channel = "default";
            }
            String[] arr = readRefValue(context, channel).split(",");
            String[] prefixs = new String[arr.length];
            for (int p = 0; p < arr.length; p++) {
                String[] tmps = arr[p].split(":");
                prefixs[p] = tmps[1];
            }
            if (prefixCodeMap == null) {
                prefixCodeMap = new HashMap<>();
            }
            for (String s : arr) {
                String[] tmps2 = s.split(":");
                prefixCodeMap.put(tmps2[1], tmps2[0]);
            }
            return prefixs.length == 0 ? null : prefixs;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For every channel except SMS, line, idbank and one more, returns one single-entry map per
     * ref entry, keyed by price with the code as value, in file order. For example, "1000:A1"
     * gives [{1000=A1}]. Excluded channels, an empty ref value or any error give an empty list.
     */
    public static List<Map<String, String>> getPrefixList(Context context, String channel) {
        try {
            if (!("SMS".equalsIgnoreCase(channel)) && (!("line".equalsIgnoreCase(channel))) && (!("".equalsIgnoreCase(channel))) && (!("idbank".equalsIgnoreCase(channel)))) {
                List<Map<String, String>> list_prefixs = new ArrayList<>();
                String refValue = readRefValue(context, channel);
                if (TextUtils.isEmpty(refValue)) {
                    return new ArrayList<>();
                }
                String[] arr_prexixs = refValue.split(",");
                for (String s : arr_prexixs) {
                    Log.i("LanreVan", s);
                    Map<String, String> price = new HashMap<>();
                    price.put(s.split(":")[0], s.split(":")[1]);
                    list_prefixs.add(price);
                }
                return list_prefixs;
            }
            return new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static String getLanguageName(Context context) {
        // Compares the locale's language code in groups. A language matching none of the groups
        // gets the name of English as displayed in the device's default locale.
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        Logger.info("locale:" + lang);
        String ln = "";
        if (lang.equalsIgnoreCase("") || (lang.equalsIgnoreCase(""))
                || lang.equalsIgnoreCase("") || lang.equalsIgnoreCase("")) {
            ln = "";
        } else if (lang.equalsIgnoreCase("") || lang.equals("")) {
            ln = "";
        } else if (lang.equalsIgnoreCase("") || lang.equalsIgnoreCase("")) {
            ln = "";
        } else {
            ln = Locale.ENGLISH.getDisplayLanguage();
        }
        return ln;
    }

    /**
     * Adds the country code to a local number. With code 62, "08123" loses its leading 0 and
     * becomes "628123", and "6208123" becomes "628123". String.replace changes every occurrence of
     * the code-plus-zero sequence, not only the leading one.
     */
    public static String toInternationalNumber(String number) {
        if (number.startsWith("0")) {
            number = number.substring(1, number.length());
        }
        if (number.startsWith(Client.CONTRY_CODE + "0")) {
            return number.replace(Client.CONTRY_CODE + "0", "" + Client.CONTRY_CODE);
        }
        if (number.startsWith(String.valueOf(Client.CONTRY_CODE))) {
            return number;
        }
        return Client.CONTRY_CODE + number;
    }

    /**
     * Strips a leading "+" and then the country code, without adding a local 0: with code 62,
     * "+628123" becomes "8123".
     */
    public static String toLocalNumber(String number) {
        if (number.startsWith("+")) {
            number = number.substring(1, number.length());
        }
        if (number.startsWith(String.valueOf(Client.CONTRY_CODE))) {
            return number.substring(String.valueOf(Client.CONTRY_CODE).length());
        } else {
            return number;
        }
    }

    /**
     * Reports a failure synchronously through BlueManager.mExecuteCallback with first argument 14
     * and the given code. The Billing carries the transaction id, description and CP pay type. A
     * price that isn't numeric is logged and the Billing's price is left as the constructor set
     * it.
     */
    public static void notifyFailure(Activity activity, String tid, String price, int code, String paytype, String description) {
        final Billing callbackData = new Billing(activity, "", 0, tid);
        callbackData.desc = description;
        callbackData.setCPPayType(paytype);
        try {
            callbackData.setPrice(Integer.parseInt(price));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        BlueManager.mExecuteCallback.execute(14, code, 0, callbackData);
    }

    /**
     * True only when the default zone id is one of the listed ids and its short standard-time
     * display name is exactly "GMT+08:00"; both checks must pass.
     */
    public static boolean isChinaTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        if (!tz.getID().equals("Asia/Shanghai") && !tz.getID().equals("Asia/Chongqing") && !tz.getID().equals("Asia/Harbin") && !tz.getID().equals("Asia/Hong_Kong") && !tz.getID().equals("Asia/Shanghai") && !tz.getID().equals("Asia/Taipei")) {
            return false;
        }
        String gmt = tz.getDisplayName(false, TimeZone.SHORT);
        if (gmt.equals("GMT+08:00")) {
            return true;
        }
        return false;
    }

    /**
     * Appends the built-in prefixes to each list. Calling it twice adds every entry again;
     * hasPrefix still works, but joinPrefixes would repeat entries. parsePrefixes clears the lists
     * before filling them.
     */
    public static void initPrefixes() {
        addAxisPrefixes();
        addIndosatPrefixes();
        addSmartfrenPrefixes();
        addHutchisonPrefixes();
        addTelkomselPrefixes();
    }

    /**
     * Empties all five lists first, so server data replaces the built-in prefixes, then fills them
     * from the telcoPrefix object in the order indosat, axis, hutchison, smartfren, telkomsel. A
     * JSON error part way through leaves the lists filled so far and the rest empty, with no
     * built-in fallback.
     */
    public static void parsePrefixes(JsonParser.ResponseData json) {
        if (indosatPrefixes == null) {
            indosatPrefixes = new ArrayList<>();
        }
        indosatPrefixes.clear();
        if (hutchisonPrefixes == null) {
            hutchisonPrefixes = new ArrayList<>();
        }
        hutchisonPrefixes.clear();
        if (smartfrenPrefixes == null) {
            smartfrenPrefixes = new ArrayList<>();
        }
        smartfrenPrefixes.clear();
        if (axisPrefixes == null) {
            axisPrefixes = new ArrayList<>();
        }
        axisPrefixes.clear();
        if (telkomselPrefixes == null) {
            telkomselPrefixes = new ArrayList<>();
        }
        telkomselPrefixes.clear();
        try {
            JSONObject jsonObject = ((JSONObject) json.get("telcoPrefix")).getJSONObject("");
            JSONArray indosatArr = jsonObject.getJSONArray("indosat");
            for (int i1 = 0; i1 < indosatArr.length(); i1++) {
                indosatPrefixes.add(indosatArr.getString(i1));
            }
            JSONArray axisArr = jsonObject.getJSONArray("");
            for (int i2 = 0; i2 < axisArr.length(); i2++) {
                axisPrefixes.add(axisArr.getString(i2));
            }
            JSONArray hutchisonArr = jsonObject.getJSONArray("hutchison");
            for (int i3 = 0; i3 < hutchisonArr.length(); i3++) {
                hutchisonPrefixes.add(hutchisonArr.getString(i3));
            }
            JSONArray smartfrenArr = jsonObject.getJSONArray("smartfren");
            for (int i4 = 0; i4 < smartfrenArr.length(); i4++) {
                smartfrenPrefixes.add(smartfrenArr.getString(i4));
            }
            JSONArray telkomselArr = jsonObject.getJSONArray("telkomsel");
            for (int i5 = 0; i5 < telkomselArr.length(); i5++) {
                telkomselPrefixes.add(telkomselArr.getString(i5));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Operator codes: 1 telkomsel, 2 axis, 3 indosat, 4 hutchison, 5 smartfren; any other code
     * gives an empty list. The built-in hutchison list gives "0895,0896,0897,0898,0899". The
     * trailing comma is cut, and an empty list gives an empty string. A list still null before
     * initialisation throws.
     */
    public static String joinPrefixes(int telcoCode) {
        List<String> list;
        switch (telcoCode) {
            case 1:
                list = telkomselPrefixes;
                break;
            case 2:
                list = axisPrefixes;
                break;
            case 3:
                list = indosatPrefixes;
                break;
            case 4:
                list = hutchisonPrefixes;
                break;
            case 5:
                list = smartfrenPrefixes;
                break;
            default:
                list = new ArrayList<>();
                break;
        }
        StringBuilder sb = new StringBuilder();
        for (String prefix : list) {
            sb.append(prefix + ",");
        }
        String prefixes = sb.toString();
        return prefixes.substring(0, prefixes.length() > 0 ? prefixes.length() - 1 : 0);
    }

    /**
     * Built-in four-digit local prefixes, used until parsePrefixes replaces them with server data.
     */
    private static void addIndosatPrefixes() {
        if (indosatPrefixes == null) {
            indosatPrefixes = new ArrayList<>();
        }
        indosatPrefixes.add("0814");
        indosatPrefixes.add("0815");
        indosatPrefixes.add("0816");
        indosatPrefixes.add("0855");
        indosatPrefixes.add("0856");
        indosatPrefixes.add("0857");
        indosatPrefixes.add("0858");
    }

    private static void addHutchisonPrefixes() {
        if (hutchisonPrefixes == null) {
            hutchisonPrefixes = new ArrayList<>();
        }
        hutchisonPrefixes.add("0895");
        hutchisonPrefixes.add("0896");
        hutchisonPrefixes.add("0897");
        hutchisonPrefixes.add("0898");
        hutchisonPrefixes.add("0899");
    }

    private static void addSmartfrenPrefixes() {
        if (smartfrenPrefixes == null) {
            smartfrenPrefixes = new ArrayList<>();
        }
        smartfrenPrefixes.add("0881");
        smartfrenPrefixes.add("0882");
        smartfrenPrefixes.add("0883");
        smartfrenPrefixes.add("0884");
        smartfrenPrefixes.add("0885");
        smartfrenPrefixes.add("0886");
        smartfrenPrefixes.add("0887");
        smartfrenPrefixes.add("0888");
        smartfrenPrefixes.add("0889");
    }

    private static void addAxisPrefixes() {
        if (axisPrefixes == null) {
            axisPrefixes = new ArrayList<>();
        }
        axisPrefixes.add("0817");
        axisPrefixes.add("0818");
        axisPrefixes.add("0819");
        axisPrefixes.add("0831");
        axisPrefixes.add("0832");
        axisPrefixes.add("0838");
        axisPrefixes.add("0859");
        axisPrefixes.add("0877");
        axisPrefixes.add("0878");
        axisPrefixes.add("0879");
    }

    private static void addTelkomselPrefixes() {
        if (telkomselPrefixes == null) {
            telkomselPrefixes = new ArrayList<>();
        }
        telkomselPrefixes.add("0811");
        telkomselPrefixes.add("0812");
        telkomselPrefixes.add("0813");
        telkomselPrefixes.add("0821");
        telkomselPrefixes.add("0822");
        telkomselPrefixes.add("0823");
        telkomselPrefixes.add("0852");
        telkomselPrefixes.add("0853");
    }

    /**
     * Normalises the number, checks its length is 10 to 15, then tests it against the named
     * operator's list. When the number starts with the non-zero country code, the first two
     * characters are cut, so with code 62, "62081234567890" becomes "081234567890" (length 12) and
     * matches telkomsel's "0812". Cutting exactly two characters assumes a two-digit country code.
     * Country code 86 accepts any number of valid length.
     */
    public static boolean isValidForTelco(String tel, String prefix) {
        if ((tel.startsWith(Client.CONTRY_CODE + "0") || tel.startsWith("" + Client.CONTRY_CODE)) && Client.CONTRY_CODE != 0) {
            tel = tel.substring(2, tel.length());
        }
        if (!tel.startsWith("0")) {
            tel = "" + tel;
        }
        if (tel.length() < 10 || tel.length() > 15) {
            return false;
        } else if (Client.CONTRY_CODE == 86) {
            return true;
        } else {
            boolean exists = false;
            if (prefix.equals("indosat")) {
                exists = hasPrefix(indosatPrefixes, tel);
            }
            if (prefix.equals("smartfren")) {
                exists = hasPrefix(smartfrenPrefixes, tel);
            }
            if (prefix.equals("hutchison")) {
                exists = hasPrefix(hutchisonPrefixes, tel);
            }
            // Unlike the earlier checks, the axis and telkomsel tests form an if/else-if chain;
            // since the operator names differ, at most one test matches in either form.
            if (prefix.equals("")) {
                exists = hasPrefix(axisPrefixes, tel);
            } else if (prefix.equals("telkomsel")) {
                exists = hasPrefix(telkomselPrefixes, tel);
            }
            return exists;
        }
    }

    /**
     * Uses the same normalisation and length rule as isValidForTelco. The first list that matches
     * wins, in the order indosat, smartfren, hutchison, axis, telkomsel. Country code 86 returns
     * "china" for any number of valid length, and a bad length gives an empty string.
     */
    public static String getTelcoByNumber(String number) {
        String code = "";
        if ((number.startsWith(Client.CONTRY_CODE + "0") || number.startsWith("" + Client.CONTRY_CODE)) && Client.CONTRY_CODE != 0) {
            number = number.substring(2, number.length());
        }
        if (!number.startsWith("0")) {
            number = "" + number;
        }
        if (number.length() < 10 || number.length() > 15) {
            return "";
        } else if (Client.CONTRY_CODE == 86) {
            return "china";
        } else {
            if (hasPrefix(indosatPrefixes, number)) {
                code = "";
            } else if (hasPrefix(smartfrenPrefixes, number)) {
                code = "";
            } else if (hasPrefix(hutchisonPrefixes, number)) {
                code = "";
            } else if (hasPrefix(axisPrefixes, number)) {
                code = "";
            } else if (hasPrefix(telkomselPrefixes, number)) {
                code = "";
            }
            return code;
        }
    }

    /**
     * Same normalisation and 10-to-15 length rule as getTelcoByNumber, checked against the
     * Telkomsel list only.
     */
    public static boolean isTelkomselNumber(String number) {
        if ((number.startsWith(Client.CONTRY_CODE + "0") || number.startsWith("" + Client.CONTRY_CODE)) && Client.CONTRY_CODE != 0) {
            number = number.substring(2, number.length());
        }
        if (!number.startsWith("0")) {
            number = "" + number;
        }
        if (number.length() < 10 || number.length() > 15) {
            return false;
        }
        return hasPrefix(telkomselPrefixes, number);
    }

    /**
     * Same normalisation and length rule, checked against the axis list only.
     */
    public static boolean isAxisNumber(String number) {
        if ((number.startsWith(Client.CONTRY_CODE + "0") || number.startsWith("" + Client.CONTRY_CODE)) && Client.CONTRY_CODE != 0) {
            number = number.substring(2, number.length());
        }
        if (!number.startsWith("0")) {
            number = "" + number;
        }
        if (number.length() < 10 || number.length() > 15) {
            return false;
        }
        return hasPrefix(axisPrefixes, number);
    }

    /**
     * Same normalisation and length rule, checked against the Indosat list only;
     * promptMsisdnValidated uses it for the telcoRestricted check.
     */
    public static boolean isIndosatNumber(String number) {
        if ((number.startsWith(Client.CONTRY_CODE + "0") || number.startsWith("" + Client.CONTRY_CODE)) && Client.CONTRY_CODE != 0) {
            number = number.substring(2, number.length());
        }
        if (!number.startsWith("0")) {
            number = "" + number;
        }
        if (number.length() < 10 || number.length() > 15) {
            return false;
        }
        return hasPrefix(indosatPrefixes, number);
    }

    /**
     * Linear scan that returns true on the first prefix the number starts with. A null list
     * throws, so the lists must be initialised first.
     */
    private static boolean hasPrefix(List<String> prefixes, String number) {
        for (String prefix : prefixes) {
            if (number.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static String getLanguage(Context context) {
        // ISO language code of the current configuration's locale, without a country part.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The country code the carrier's server gave for this SIM, or "unknow" when it gave none.
     */
    public static String getCountry(Context context) {
        return Client.CONTRY_CODE == 0 ? "unknow" : String.valueOf(Client.CONTRY_CODE);
    }

    /**
     * Does nothing for an empty transaction id. When getNetworkName gives "unknow", the report is
     * saved at once for later; otherwise it is sent on a new thread, and an ApiException saves it
     * to OrderDatabase. The signature is built by SignBuilder from the parameters and sent
     * encrypted with Client.getEncrypt() appended. Here the HTTP status code isn't checked after
     * sending.
     */
    public static void reportTransaction(final Context context, final String transactionId, final String description, final String imsi, final int actionType) {
        if (TextUtils.isEmpty(transactionId)) {
            return;
        }
        if (!"unknow".equals(getNetworkName(context))) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = ApiUrls.getReportUrl();
                        Map params = new HashMap();
                        params.put("fwflag", "yes");
                        params.put("transactionid", transactionId);
                        params.put("desc", description);
                        params.put("actiontype", Integer.valueOf(actionType));
                        params.put("productid", Client.getProductId());
                        params.put("promotinId", Client.getPromotionId());
                        params.put("imsi", imsi);
                        params.put("", BlueUtils.getUserId(context));
                        params.put("timestamp", BlueUtils.currentTimestamp());
                        params.put("", 100040000);
                        params.put("", Integer.valueOf(BlueUtils.getSdkVersion()));
                        String sign = SignBuilder.build(params).toString();
                        params.put("encrypt", CryptoUtils.encrypt(sign + Client.getEncrypt()));
                        HttpRequester.request(context, url, sign, params).getStatusCode();
                    } catch (ApiException e) {
                        e.printStackTrace();
                        saveOrder(context, transactionId, description, imsi, actionType);
                    }
                }
            }).start();
        } else {
            saveOrder(context, transactionId, description, imsi, actionType);
        }
    }

    /**
     * Resends stored reports on the calling thread, one request after another. Only an HTTP 200
     * deletes a stored report; any other status keeps it for a later call. The loop stops at the
     * first report without a transaction id, and an ApiException aborts all remaining reports.
     */
    public static void reportPendingOrders(Context context) {
        List<StoredOrder> orders = getStoredOrders(context);
        if ((orders == null) || (orders.size() < 0)) {
            return;
        }
        try {
            for (StoredOrder order : orders) {
                if (order.transactionId == null) {
                    break;
                }
                String url = ApiUrls.getReportUrl();
                Map parameters = new HashMap();
                parameters.put("fwflag", "yes");
                parameters.put("transactionid", order.transactionId);
                parameters.put("desc", order.desc);
                parameters.put("actiontype", Integer.valueOf(order.actionType));
                parameters.put("productid", order.productId);
                parameters.put("promotinId", order.promotionId);
                parameters.put("imsi", order.imsi);
                parameters.put("", order.userId);
                parameters.put("timestamp", order.timestamp);
                parameters.put("", order.version);
                parameters.put("", order.sdkVersion);
                String sign = SignBuilder.build(parameters).toString();
                parameters.put("encrypt", CryptoUtils.encrypt(sign + Client.getEncrypt()));
                if (HttpRequester.request(context, url, sign, parameters).getStatusCode() == 200) {
                    orderDone(context, order.transactionId);
                }
            }
            return;
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "erCode" array as ints. On a JSON or API error, the codes read so far are
     * returned, so the list may be partial or empty.
     */
    public static List<Integer> parseErrorCodes(JsonParser.ResponseData responseData) {
        List<Integer> codes = new ArrayList<Integer>();
        try {
            JSONArray ercode = (JSONArray) responseData.get("erCode");
            for (int i2 = 0; i2 < ercode.length(); i2++) {
                codes.add(Integer.valueOf(ercode.getInt(i2)));
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
        } catch (JSONException ex2) {
            ex2.printStackTrace();
        }
        return codes;
    }

    /**
     * Stores the number twice: under the key that getTelcoByNumber gives for it, and under a fixed
     * key. PrefUtils is pointed at the "LanreVan" preferences before each write, and apply commits
     * both writes. The operator lookup needs the prefix lists to be initialised.
     */
    public static void saveTelco(Context context, String msisdn) {
        PrefUtils.init(context, "LanreVan");
        PrefUtils.putString(getTelcoByNumber(msisdn), msisdn);
        PrefUtils.putString("", msisdn);
        PrefUtils.apply();
    }

    /**
     * The preference key is the current value of Client.telcoName and the value is the given name,
     * so a later change to telcoName changes which entry loadTelcoName reads.
     */
    public static void saveTelcoName(Context context, String name) {
        PrefUtils.init(context, "LanreVan");
        PrefUtils.putString(Client.telcoName, name);
        PrefUtils.apply();
    }

    /**
     * Reads the entry stored under the current Client.telcoName key, or an empty string when there
     * is none.
     */
    public static String loadTelcoName(Context context) {
        PrefUtils.init(context, "LanreVan");
        return PrefUtils.getString(Client.telcoName, "");
    }

    /**
     * If an entry exists under the Client.telcoName key, the number is read from that same key;
     * otherwise it is read from the fixed fallback key that saveTelco also writes.
     */
    public static String loadUserTelco(Context context) {
        PrefUtils.init(context, "LanreVan");
        String key = PrefUtils.getString(Client.telcoName, "");
        if (TextUtils.isEmpty(key)) {
            key = "";
        } else {
            key = Client.telcoName;
        }
        return PrefUtils.getString(key, "");
    }

    /**
     * When the wallet package at version code 3018 or later is installed, the wallet's launch URI
     * is opened with a VIEW intent on the UI thread. Otherwise WalletInstaller offers the download
     * URL. Every exception is logged and swallowed, so the caller never sees a failure.
     */
    public static void openWallet(final Activity activity) {
        try {
            if (isVersionAtLeast(activity, "asia.lanrevan.client", 3018)) {
                try {
                    final String launchUri = Client.m_BlueWallet.launchUri;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(launchUri));
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.info("call wallet error");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                WalletInstaller.promptInstall(activity, Client.m_BlueWallet.downloadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the channel name without regard to case and replaces known names with their labels.
     * An unmatched name is returned unchanged.
     */
    public static String mapPaymentType(String channel) {
        if (channel.equalsIgnoreCase("line")) {
            channel = "";
        } else if (channel.equalsIgnoreCase("indomog")) {
            channel = "";
        } else if (channel.equalsIgnoreCase("lytocard")) {
            channel = "";
        } else if (channel.equalsIgnoreCase("")) {
            channel = "";
        } else if (channel.equalsIgnoreCase("bankcharge")) {
            channel = "";
        } else if (channel.equalsIgnoreCase("")) {
            channel = "";
        } else if (channel.equalsIgnoreCase("idbank")) {
            channel = "";
        }
        return channel;
    }

    /**
     * Adds a comma every three digits from the right by grouping the reversed string. For
     * "1234567": the reverse "7654321" becomes "765,432,1", which reverses to "1,234,567". For
     * "123456", the last group is empty, the trailing comma is stripped, and the result is
     * "123,456".
     */
    public static String formatGrouped3(String digits) {
        if (TextUtils.isEmpty(digits)) {
            return "";
        }
        String reversed = new StringBuilder(digits).reverse().toString();
        String grouped = "";
        for (int group = 0; group < reversed.length(); group++) {
            if (group * 3 + 3 > reversed.length()) {
                grouped = grouped + reversed.substring(group * 3, reversed.length());
                break;
            } else {
                grouped = grouped + reversed.substring(group * 3, (group * 3) + 3) + ",";
            }
        }
        if (grouped.endsWith(",")) {
            grouped = grouped.substring(0, grouped.length() - 1);
        }
        return new StringBuilder(grouped).reverse().toString();
    }

    /**
     * Same as formatGrouped3 but with four-digit groups and spaces. "12345678" gives "1234 5678",
     * and "123456789" gives "1 2345 6789".
     */
    public static String formatGrouped4(String digits) {
        if (TextUtils.isEmpty(digits)) {
            return "";
        }
        String reversed = new StringBuilder(digits).reverse().toString();
        String grouped = "";
        for (int group = 0; group < reversed.length(); group++) {
            if (group * 4 + 4 > reversed.length()) {
                grouped = grouped + reversed.substring(group * 4, reversed.length());
                break;
            } else {
                grouped = grouped + reversed.substring(group * 4, (group * 4) + 4) + " ";
            }
        }
        if (grouped.endsWith(" ")) {
            grouped = grouped.substring(0, grouped.length() - 1);
        }
        return new StringBuilder(grouped).reverse().toString();
    }

    /**
     * Compares the IMSI's first five digits, the three-digit MCC followed by a two-digit MNC, with
     * a fixed list. Empty input and the ten-zero placeholder from getImsi are rejected. An IMSI
     * shorter than five characters throws StringIndexOutOfBoundsException, and the repeated list
     * entry has no effect on contains.
     */
    public static boolean isValidMcc(String imsi) {
        if (TextUtils.isEmpty(imsi)) {
            return false;
        }
        if ("0000000000".equals(imsi)) {
            return false;
        }
        List<String> validCodes = new ArrayList<String>();
        validCodes.add("46000");
        validCodes.add("46001");
        validCodes.add("46002");
        validCodes.add("46003");
        validCodes.add("46004");
        validCodes.add("46005");
        validCodes.add("46006");
        validCodes.add("46007");
        validCodes.add("46009");
        validCodes.add("46011");
        validCodes.add("46020");
        validCodes.add("45412");
        validCodes.add("46000");
        String mccMnc = imsi.substring(0, 5);
        return validCodes.contains(mccMnc);
    }

    /**
     * Maps each operator name in closeTelcos.telcos to that name followed by the tips text. For
     * example, telcos ["a"] with tips " closed" gives a → "a closed". A missing closeTelcos object
     * gives an empty map, and a JSON or API error returns whatever was added before it.
     */
    public static HashMap<String, String> parseCloseTelcos(JsonParser.ResponseData json) {
        HashMap clostTelcos = new HashMap();
        try {
            if (json.get("closeTelcos") != null) {
                JSONObject closeTelcos = (JSONObject) json.get("closeTelcos");
                String closeMsg = "";
                if (closeTelcos.has("tips")) {
                    closeMsg = closeTelcos.getString("tips");
                }
                if (closeTelcos.has("telcos")) {
                    JSONArray telcosArray = closeTelcos.getJSONArray("telcos");
                    for (int i2 = 0; i2 < telcosArray.length(); i2++) {
                        clostTelcos.put(telcosArray.getString(i2), telcosArray.getString(i2) + closeMsg);
                    }
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clostTelcos;
    }

    /**
     * When the current operator is in taxedTelcos, the price is multiplied by taxRate as a double,
     * so 1000 at a rate of 1.25 gives "1250.0(include tax)". Otherwise the plain integer text,
     * such as "1000", is returned.
     */
    public static String formatPriceWithTax(int price) {
        String str = "" + price;
        if ((Client.m_DcbInfo.taxedTelcos != null) && (Client.m_DcbInfo.taxedTelcos.contains(Client.telcoName))) {
            double amount = price;
            double rate = Client.m_DcbInfo.taxRate;
            str = amount * rate + "(include tax)";
        }
        return str;
    }

    /**
     * String version of formatPriceWithTax without the tax suffix. Text that isn't an integer,
     * when the operator is taxed, is logged and returned unchanged.
     */
    public static String formatPriceWithTaxString(String str) {
        try {
            if ((Client.m_DcbInfo.taxedTelcos != null) && (Client.m_DcbInfo.taxedTelcos.contains(Client.telcoName))) {
                double amount = Integer.parseInt(str);
                double rate = Client.m_DcbInfo.taxRate;
                str = new StringBuilder().append(amount * rate).append("").toString();
            }
            return str;
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Country codes 62 and 66 share one label and 84 has its own; any other code keeps the initial
     * label.
     */
    public static String codeToLabel(int countryCode) {
        String label = "";
        switch (countryCode) {
            case 62:
            case 66:
                label = "";
                break;
            case 84:
                label = "";
        }
        return label;
    }

    private static String emptyString() {
        return "";
    }
}
