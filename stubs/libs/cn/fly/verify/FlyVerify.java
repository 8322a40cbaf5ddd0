// Stand-in for FlyVerify one-tap sign-in (cn.fly.verify, MobTech; not on Maven Central).
// One-tap sign-in needs a carrier SIM and the operator gateway, which this machine has not:
// pre-verify and verify fail (as the real SDK does without a usable cellular network), so the
// app falls back to phone number + SMS code. Callbacks arrive on the main thread.
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;
import cn.fly.FlySDK;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.UiSettings;

public final class FlyVerify {

    /** No cellular data connection to the operator gateway. */
    public static final int CODE_NO_CELLULAR = 6119140;
    /** The privacy policy was not granted before use. */
    public static final int CODE_POLICY_NOT_GRANTED = 6119001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Class<?> adapterClass;
    private static UiSettings uiSettings;

    private FlyVerify() {}

    public static void preVerify(final PreVerifyCallback callback) {
        final VerifyException e = failure();
        MAIN.post(() -> callback.onFailure(e));
    }

    public static void verify(final VerifyCallback callback) {
        final VerifyException e = failure();
        MAIN.post(() -> callback.onFailure(e));
    }

    /**
     * This class and the settings below are stored but never read in this stub, so no adapter is
     * ever created; the SDK uses them to build its one-tap page.
     */
    public static void setAdapterClass(Class<?> clazz) {
        adapterClass = clazz;
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    /** No OAuth page is ever opened by this stand-in, so there is nothing to close. */
    public static void finishOAuthPage() {
    }

    private static VerifyException failure() {
        if (!FlySDK.isPolicyGranted()) {
            return new VerifyException(CODE_POLICY_NOT_GRANTED, "privacy policy not granted");
        }
        return new VerifyException(CODE_NO_CELLULAR, "no cellular network for one-tap sign-in");
    }
}
