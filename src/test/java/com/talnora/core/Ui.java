package com.talnora.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The SDK's tests on Robolectric's UI thread: waiting for work on other threads, and finding views. */
public class Ui {

    /** Runs the UI thread until done holds (asked once a round, at most about 20 s), else fails. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean holds = done.getAsBoolean();
        for (int i = 0; i < 2000 && !holds; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            holds = done.getAsBoolean();
        }
        assertTrue("timed out", holds);
    }

    /** Adds the views of the given type under root, root included, to found. */
    public static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
