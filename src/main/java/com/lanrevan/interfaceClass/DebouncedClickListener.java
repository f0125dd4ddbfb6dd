package com.lanrevan.interfaceClass;

import android.view.View;

/**
 * Passes on a click only when the last one is more than a second ago. Setting lastClickTime to 0
 * lets the next click through at once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
