// Stand-in for DLNA-Cast's com.android.cast.dlna.dmc.control.DeviceControl (not served by Maven Central).
package com.android.cast.dlna.dmc.control;

import kotlin.Unit;

import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

public interface DeviceControl {
    void setAVTransportURI(String uri, String title, ServiceActionCallback<Unit> callback);

    void play(String speed, ServiceActionCallback<Unit> callback);

    void pause(ServiceActionCallback<Unit> callback);

    void stop(ServiceActionCallback<Unit> callback);

    void seek(long millSeconds, ServiceActionCallback<Unit> callback);

    void getPositionInfo(ServiceActionCallback<PositionInfo> callback);

    void getTransportInfo(ServiceActionCallback<TransportInfo> callback);
}
