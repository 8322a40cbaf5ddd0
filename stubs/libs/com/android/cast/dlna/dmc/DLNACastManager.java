// Stand-in for DLNA-Cast's com.android.cast.dlna.dmc.DLNACastManager (not served by Maven Central).
// There is no UPnP network here, so the network holds one stand-in TV (a media renderer that shows
// nothing): a search tells the registered listeners of it, and a connection controls it. The TV keeps
// its own transport state from the commands it is sent: the medium's URI, the state, and a position
// that grows with the clock while it plays. Its medium is as long as the player stand-in's (system
// property aliyun.standin.duration_ms, 60 s by default). Once the clock passes the medium's end while
// it plays, the TV has stopped, like some renderers: it tells of STOPPED and from then on reports
// 0 s of 0 s, until it is sent a new medium. With the system property dlna.standin.no_tv set to true
// the network holds no TV and a search finds nothing. Every reply and event arrives on the main
// thread, as posted events.
package com.android.cast.dlna.dmc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.android.cast.dlna.dmc.control.DeviceControl;
import com.android.cast.dlna.dmc.control.OnDeviceControlListener;
import com.android.cast.dlna.dmc.control.ServiceActionCallback;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

public final class DLNACastManager {
    private static final CopyOnWriteArrayList<OnDeviceRegistryListener> listeners = new CopyOnWriteArrayList<>();

    /** The stand-in TV on the network. */
    private static final RemoteDevice TV = new RemoteDevice(
            new DeviceIdentity(new UDN("6c1a3e2f-5b7d-4c9e-8f10-2a4b6d8e0c11")),
            new DeviceDetails("客厅的电视", new ManufacturerDetails("Stand-in"),
                    new ModelDetails("Media Renderer", "DLNA media renderer")));

    // The TV's transport state.
    private static String uri;
    private static TransportState state = TransportState.NO_MEDIA_PRESENT;
    private static long positionMs;
    private static long playingSinceMs;
    private static long durationMs;
    /** The connected sender, told of the TV's state changes; null when none is connected. */
    private static OnDeviceControlListener connected;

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

    /** Starts a search: the listeners registered when the answer comes are told of the TV, if there is one. */
    public static void search(Object type) {
        if (Boolean.getBoolean("dlna.standin.no_tv")) return;
        post(() -> {
            for (OnDeviceRegistryListener listener : listeners) listener.onDeviceAdded(TV);
        });
    }

    public static DeviceControl connectDevice(Device<?, ?, ?> device, OnDeviceControlListener listener) {
        connected = listener;
        post(() -> {
            if (connected == listener) listener.onConnected(device);
        });
        return new RendererControl();
    }

    public static void disconnectDevice(Device<?, ?, ?> device) {
        OnDeviceControlListener listener = connected;
        if (listener == null) return;
        connected = null;
        post(() -> listener.onDisconnected(device));
    }

    private static long elapsedMs() {
        long at = state == TransportState.PLAYING ? positionMs + SystemClock.uptimeMillis() - playingSinceMs : positionMs;
        return Math.min(at, durationMs);
    }

    /** Past the medium's end while playing, the TV has stopped and reports 0 s of 0 s. */
    private static void endAtMediumEnd() {
        if (state != TransportState.PLAYING || elapsedMs() < durationMs) return;
        positionMs = 0L;
        durationMs = 0L;
        changeState(TransportState.STOPPED);
    }

    private static void setState(TransportState next) {
        endAtMediumEnd();
        positionMs = elapsedMs();
        playingSinceMs = SystemClock.uptimeMillis();
        if (state != next) changeState(next);
    }

    private static void changeState(TransportState next) {
        state = next;
        OnDeviceControlListener listener = connected;
        if (listener != null) post(() -> listener.onAvTransportStateChanged(next));
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    private static <T> void reply(ServiceActionCallback<T> callback, T result) {
        post(() -> callback.onSuccess(result));
    }

    /** An action that needs a medium: without one it fails, else the TV applies {@code change} and replies. */
    private static void onMedium(ServiceActionCallback<Unit> callback, Runnable change) {
        if (uri == null) {
            post(() -> callback.onFailure("no media"));
            return;
        }
        change.run();
        reply(callback, Unit.INSTANCE);
    }

    /** One connection's control of the TV: each action changes the TV's state, then replies. */
    private static final class RendererControl implements DeviceControl {
        @Override
        public void setAVTransportURI(String newUri, String newTitle, ServiceActionCallback<Unit> callback) {
            setState(TransportState.STOPPED);
            uri = newUri;
            durationMs = Long.getLong("aliyun.standin.duration_ms", 60_000L);
            positionMs = 0L;
            reply(callback, Unit.INSTANCE);
        }

        @Override
        public void play(String speed, ServiceActionCallback<Unit> callback) {
            onMedium(callback, () -> setState(TransportState.PLAYING));
        }

        @Override
        public void pause(ServiceActionCallback<Unit> callback) {
            onMedium(callback, () -> setState(TransportState.PAUSED_PLAYBACK));
        }

        @Override
        public void stop(ServiceActionCallback<Unit> callback) {
            if (uri != null) {
                setState(TransportState.STOPPED);
                positionMs = 0L;
            }
            reply(callback, Unit.INSTANCE);
        }

        @Override
        public void seek(long millSeconds, ServiceActionCallback<Unit> callback) {
            onMedium(callback, () -> {
                positionMs = Math.max(0L, Math.min(millSeconds, durationMs));
                playingSinceMs = SystemClock.uptimeMillis();
            });
        }

        @Override
        public void getPositionInfo(ServiceActionCallback<PositionInfo> callback) {
            endAtMediumEnd();
            reply(callback, new PositionInfo(elapsedMs() / 1000L, durationMs / 1000L));
        }

        @Override
        public void getTransportInfo(ServiceActionCallback<TransportInfo> callback) {
            endAtMediumEnd();
            reply(callback, new TransportInfo(state));
        }
    }
}
