// Stand-in for FlyVerify's pre-verify callback (cn.fly.verify, MobTech; not on Maven Central).
package cn.fly.verify;

public abstract class PreVerifyCallback extends OperationCallback<Void> {
}
