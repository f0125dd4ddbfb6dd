/*
 * Launch screen that shows a splash image from assets and then checks whether the game's expansion
 * (obb) file can be used. When obb checking is off, or the file at the helper's path exists, it
 * starts ObvifenMainActivity and finishes itself. When the path is null or is not a file, it shows
 * ObbDialog with a message from getTip in the device language instead. The dialog callback only
 * logs, so this activity does not move on in that case.
 */
package com.obvifen.x3dgame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obvifen.x3dgame.lib.ObbDialog;
import com.obvifen.x3dgame.lib.X3DListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 用于检测obb文件是否存在
 * 存在则进入游戏，不存在则显示提示信息
 */
public class ObbActivity extends Activity {
    private static final String TAG = "ObbActivity";
    private ImageView mImageView;

    /**
     * Shows the splash image, then either starts ObvifenMainActivity and finishes, or shows
     * ObbDialog with a localized tip and stays on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title-less and full-screen window settings come before setContentView, because a
        // window feature cannot be requested once content has been set.
        super.onCreate(savedInstanceState);

        //隐藏主标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LayoutInflater inflater = LayoutInflater.from(this);

        Resources resources = this.getResources();
        // The layout and image view are looked up by name at run time, so resources named
        // obb_layout and imageView2 must exist; getIdentifier returns 0 for a missing name and the
        // inflate or the later view use then fails.
        int viewId = resources.getIdentifier("obb_layout", "layout",this.getPackageName());
        View view = inflater.inflate(viewId, null);
        this.setContentView(view);

        InputStream is = null;
        try {
            is = this.getAssets().open("bin/Data/splash.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        int imageviewId = resources.getIdentifier("imageView2", "id", this.getPackageName());
        mImageView = (ImageView) view.findViewById(imageviewId);

        // If the asset could not be opened, is stays null, decodeStream returns null and the image
        // view is left without a picture.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        mImageView.setImageBitmap(bitmap);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (com.obvifen.x3dgame.lib.obbHelper.IsOpenObb(this)) {
            String obbFilePath = com.obvifen.x3dgame.lib.obbHelper.GetObbPath(this);
            if (obbFilePath != null) {
                Log.d(TAG,  "obb path: " + obbFilePath);
                File obbFile = new File(obbFilePath);
                // isFile is false both for a missing path and for a directory, and both lead to
                // the dialog.
                if (obbFile.isFile()) {
                    goMainActivity();
                }else {
                    ObbDialog.start(this, new X3DListener() {
                        @Override
                        public void x3dCallback() {
                            Log.d(TAG, "x3dCallback: obb no find call back");
                        }
                    },getTip());
                }
            }else{
                Log.e(TAG,  "get obb path fail");
                ObbDialog.start(this, new X3DListener() {
                    @Override
                    public void x3dCallback() {
                        Log.d(TAG, "x3dCallback: obb no find call back");
                    }
                },getTip());
            }
        }else{
            goMainActivity();
        }
    }

    public void goMainActivity() {
        Log.e(TAG, "goMainActivity");
        Intent intent = new Intent(this, ObvifenMainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing Back in the game does not
        // return to it.
        ObbActivity.this.finish();
    }

    private String getTip(){
        // Only the language part of the default locale is compared, so zh_CN and zh_TW both get
        // the Chinese text, and any language other than zh or th gets the English text.
        String language = Locale.getDefault().getLanguage();

        String tip = "";

        String zh = "zh";
        String th = "th";

        if (language.equals(zh)) {
            tip = "游戏资源不完整，请在Google Play中重新下载游戏。";
        } else if (language.equals(th)) {
            tip = "\u0e01\u0e32\u0e23\u0e42\u0e2b\u0e25\u0e14\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e44\u0e21\u0e48\u0e2a\u0e21\u0e1a\u0e39\u0e23\u0e13\u0e4c \u0e41\u0e19\u0e30\u0e19\u0e4d\u0e32\u0e44\u0e1b\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e40\u0e01\u0e21\u0e43\u0e2b\u0e21\u0e48\u0e17\u0e35\u0e48 Google Play";
        } else{
            tip = "The game resource is incomplete.Please install the game from Google Play again.";
        }
        return tip;
    }
}
