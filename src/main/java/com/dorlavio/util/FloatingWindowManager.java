package com.dorlavio.util;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows views over other apps through the WindowManager. Adding a view that is shown, or
 * removing one that is not, does nothing.
 */
public class FloatingWindowManager {

    private static FloatingWindowManager instance;

    private final WindowManager windowManager;
    private final Set<View> shown = new HashSet<>();

    private FloatingWindowManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatingWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatingWindowManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addView(View view, WindowManager.LayoutParams params) {
        if (!shown.contains(view)) {
            windowManager.addView(view, params);
            shown.add(view);
        }
    }

    public void removeView(View view) {
        if (shown.remove(view)) {
            windowManager.removeView(view);
        }
    }
}
