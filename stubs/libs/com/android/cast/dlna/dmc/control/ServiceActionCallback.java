// Stand-in for DLNA-Cast's com.android.cast.dlna.dmc.control.ServiceActionCallback (not served by
// Maven Central). An abstract class, as the app instantiates it with `object : ServiceActionCallback<T>()`.
package com.android.cast.dlna.dmc.control;

public abstract class ServiceActionCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(String msg);
}
