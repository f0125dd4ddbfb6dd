package com.obvifen.x3dgame.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * 扩展文件（OBB）：游戏资源放在应用 OBB 目录下的 main.&lt;versionCode&gt;.&lt;包名&gt;.obb
 */
public class obbHelper {

    /** 游戏资源是否放在扩展文件中（布尔资源 x3dgame_use_obb） */
    public static boolean IsOpenObb(Context context) {
        int id = context.getResources().getIdentifier("x3dgame_use_obb", "bool", context.getPackageName());
        return id != 0 && context.getResources().getBoolean(id);
    }

    /** 扩展文件的路径（外部存储的 Android/obb/&lt;包名&gt;/ 下）；取不到版本号时为 null */
    public static String GetObbPath(Context context) {
        try {
            String packageName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
            return new File(obbDir, "main." + versionCode + "." + packageName + ".obb").getPath();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
