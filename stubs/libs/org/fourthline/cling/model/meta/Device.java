// Stand-in for Cling's org.fourthline.cling.model.meta.Device (cling-core is not served by Maven Central).
// Only the identity and descriptive details the app reads.
package org.fourthline.cling.model.meta;

public abstract class Device<DI, D, S> {
    private final DeviceIdentity identity;
    private final DeviceDetails details;

    protected Device(DeviceIdentity identity, DeviceDetails details) {
        this.identity = identity;
        this.details = details;
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public String getDisplayString() {
        // Cling builds this string from the manufacturer and model details, not from the friendly
        // name.
        return details != null && details.getFriendlyName() != null ? details.getFriendlyName() : String.valueOf(identity);
    }
}
