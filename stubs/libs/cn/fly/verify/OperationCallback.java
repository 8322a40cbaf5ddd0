// Stand-in for FlyVerify's callback base (cn.fly.verify, MobTech; not on Maven Central).
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
