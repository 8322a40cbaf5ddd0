// Stand-in for Toaster (com.github.getActivity:Toaster, not on Maven Central): shows plain
// android.widget.Toast messages on the main thread. Only the members the app calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Messages appear in the platform's stock Toast look, not in the library's own black rounded
 * style.
 */
public final class Toaster {

    private static Application application;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {}

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public static void show(int id) {
        post(text(id), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        post(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int id) {
        post(text(id), Toast.LENGTH_LONG);
    }

    public static void cancel() {
        runOnMain(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    private static CharSequence text(int id) {
        checkInit();
        return application.getText(id);
    }

    private static void post(CharSequence text, int duration) {
        checkInit();
        if (text == null || text.length() == 0) return;
        runOnMain(() -> {
            if (current != null) current.cancel();
            current = Toast.makeText(application, text, duration);
            current.show();
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    private static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }
}
