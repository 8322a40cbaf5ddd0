// Stand-in for FlyVerify's error type (cn.fly.verify, MobTech; not on Maven Central).
package cn.fly.verify.common.exception;

public class VerifyException extends Exception {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
