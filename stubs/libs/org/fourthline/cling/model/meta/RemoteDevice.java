// Stand-in for Cling's org.fourthline.cling.model.meta.RemoteDevice (cling-core is not served by Maven Central):
// a device found on the network, with only the identity and details the app reads.
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device<DeviceIdentity, RemoteDevice, Object> {
    public RemoteDevice(DeviceIdentity identity, DeviceDetails details) {
        super(identity, details);
    }
}
