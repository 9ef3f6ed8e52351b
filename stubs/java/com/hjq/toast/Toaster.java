// Stand-in for Toaster (com.github.getActivity:Toaster, JitPack only): shows plain Android toasts
// on the main thread. Only the members the app calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static Application application;
    private static Handler mainHandler;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(int id) {
        show(text(id), Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(Object object) {
        show(object != null ? String.valueOf(object) : null, Toast.LENGTH_SHORT);
    }

    public static void showLong(int id) {
        show(text(id), Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static CharSequence text(int id) {
        checkInit();
        return application.getText(id);
    }

    private static void show(CharSequence text, int duration) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, duration).show();
        } else {
            mainHandler.post(() -> Toast.makeText(application, text, duration).show());
        }
    }

    private static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }
}
