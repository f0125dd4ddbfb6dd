package com.talnora.os.ui.view.base;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 按下时缩小的 ImageView，点击处理不变
 */
public class ZoomImageView extends ImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scale = event.getAction() == MotionEvent.ACTION_DOWN ? 0.95F : 1.0F;
        setScaleX(scale);
        setScaleY(scale);
        return super.onTouchEvent(event);
    }
}
