// Stand-in for DLNA-Cast's com.android.cast.dlna.dmc.DLNACastManager (not served by Maven Central).
// There is no UPnP network here: a search finds no renderer, so no listener is ever told of a device,
// and a connection never comes up (every control action fails).
package com.android.cast.dlna.dmc;

import com.android.cast.dlna.dmc.control.DeviceControl;
import com.android.cast.dlna.dmc.control.OnDeviceControlListener;
import com.android.cast.dlna.dmc.control.ServiceActionCallback;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

public final class DLNACastManager {
    private static final String NO_RENDERER = "no DLNA renderer available";
    private static final CopyOnWriteArrayList<OnDeviceRegistryListener> listeners = new CopyOnWriteArrayList<>();

    private DLNACastManager() {
    }

    public static void registerDeviceListener(OnDeviceRegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterListener(OnDeviceRegistryListener listener) {
        listeners.remove(listener);
    }

    /** Starts a search; with no renderer on the network nothing is ever found. */
    public static void search(Object type) {
    }

    public static DeviceControl connectDevice(Device<?, ?, ?> device, OnDeviceControlListener listener) {
        return new UnreachableDeviceControl();
    }

    public static void disconnectDevice(Device<?, ?, ?> device) {
    }

    /** The control of a renderer that cannot be reached: every action reports failure. */
    private static final class UnreachableDeviceControl implements DeviceControl {
        @Override
        public void setAVTransportURI(String uri, String title, ServiceActionCallback<Unit> callback) {
            callback.onFailure(NO_RENDERER);
        }

        @Override
        public void play(String speed, ServiceActionCallback<Unit> callback) {
            callback.onFailure(NO_RENDERER);
        }

        @Override
        public void pause(ServiceActionCallback<Unit> callback) {
            callback.onFailure(NO_RENDERER);
        }

        @Override
        public void stop(ServiceActionCallback<Unit> callback) {
            callback.onFailure(NO_RENDERER);
        }

        @Override
        public void seek(long millSeconds, ServiceActionCallback<Unit> callback) {
            callback.onFailure(NO_RENDERER);
        }

        @Override
        public void getPositionInfo(ServiceActionCallback<PositionInfo> callback) {
            callback.onFailure(NO_RENDERER);
        }

        @Override
        public void getTransportInfo(ServiceActionCallback<TransportInfo> callback) {
            callback.onFailure(NO_RENDERER);
        }
    }
}
