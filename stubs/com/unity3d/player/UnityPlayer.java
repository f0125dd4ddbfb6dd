package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, not the real thing: the game engine's player. The engine is not rebuilt here; this is
 * a plain view the game activity shows, and UnitySendMessage, which prints each message that Java
 * sends to the game script and keeps it in {@link #messages} for whoever plays the script.
 */
public class UnityPlayer extends FrameLayout {

    /** Every message sent to the script, as "object.method(arg)", oldest first. */
    public static final List<String> messages = new ArrayList<String>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(20, 40, 60));
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        String message = gameObject + "." + method + "(" + arg + ")";
        System.out.println("UnitySendMessage " + message);
        synchronized (messages) {
            messages.add(message);
        }
    }
}
