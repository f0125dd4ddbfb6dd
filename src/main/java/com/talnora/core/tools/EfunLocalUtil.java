package com.talnora.core.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.talnora.core.db.EfunDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * 本机信息：设备 UUID 与应用版本
 */
public class EfunLocalUtil {

    private static final String UUID_KEY = "efun_uuid";

    /**
     * 设备 UUID：生成一次后保存在应用内；有存储权限时同时写在外部存储，换装后仍不变
     */
    public static String getEfunUUid(Context context) {
        String uuid = EfunDatabase.getSimpleString(context, "Efun.db", UUID_KEY);
        if (!EfunStringUtil.isEmpty(uuid)) {
            return uuid;
        }
        File shared = new File(Environment.getExternalStorageDirectory(), ".efun/uuid");
        boolean canShare = !isPrivateUUID(context)
                && PermissionUtil.hasSelfPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        try {
            if (canShare && shared.isFile()) {
                uuid = new String(Files.readAllBytes(shared.toPath()), StandardCharsets.UTF_8).trim();
            }
            if (EfunStringUtil.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                if (canShare && (shared.getParentFile().isDirectory() || shared.getParentFile().mkdirs())) {
                    try (FileOutputStream out = new FileOutputStream(shared)) {
                        out.write(uuid.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            EfunLogUtil.logE("uuid file: " + e);
        }
        if (EfunStringUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        EfunDatabase.saveSimpleInfo(context, "Efun.db", UUID_KEY, uuid);
        return uuid;
    }

    /**
     * 分区存储（targetSdk 29 起）下 UUID 只保存在应用内，不需要存储权限
     */
    public static boolean isPrivateUUID(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
