package com.talnora.core.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 运行时权限
 */
public class PermissionUtil {

    public static boolean hasSelfPermission(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * @return true 已有存储权限；false 已发起申请，结果回到 onRequestPermissionsResult(requestCode)
     */
    public static boolean requestPermissions_STORAGE(Activity activity, int requestCode) {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (hasSelfPermission(activity, storage)) {
            return true;
        }
        requestPermissions(activity, storage, requestCode);
        return false;
    }
}
