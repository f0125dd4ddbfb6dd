package com.talnora.os.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 登录界面的宿主：以动画加入新的页面（放入返回栈）。int 参数以 "sign" 放入页面的 arguments
 */
public interface PageContainer {

    void addFragmentWithAnimate(Fragment fragment, String tag);

    void addFragmentWithAnimate(Fragment fragment, String tag, Bundle bundle);

    void addFragmentWithAnimate(Fragment fragment, String tag, int sign);

    void addFragmentWithAnimate(Fragment fragment, String tag, int sign, Bundle bundle);

    /**
     * 加入 fragment，它的结果经 onActivityResult 回到 target
     */
    void addFragmentForResult(Fragment fragment, Fragment target, String tag, int sign);
}
