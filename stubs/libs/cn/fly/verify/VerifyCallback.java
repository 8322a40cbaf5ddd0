// Stand-in for FlyVerify's verify callback (cn.fly.verify, MobTech; not on Maven Central).
package cn.fly.verify;

import cn.fly.verify.datatype.VerifyResult;

public abstract class VerifyCallback extends OperationCallback<VerifyResult> {
    public abstract void onOtherLogin();

    public abstract void onUserCanceled();
}
