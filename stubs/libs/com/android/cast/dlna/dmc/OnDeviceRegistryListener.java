// Stand-in for DLNA-Cast's com.android.cast.dlna.dmc.OnDeviceRegistryListener (not served by Maven Central).
// A Java interface, so Kotlin implementers may declare the device parameter nullable or not.
package com.android.cast.dlna.dmc;

import org.fourthline.cling.model.meta.Device;

public interface OnDeviceRegistryListener {
    void onDeviceAdded(Device<?, ?, ?> device);

    void onDeviceRemoved(Device<?, ?, ?> device);
}
