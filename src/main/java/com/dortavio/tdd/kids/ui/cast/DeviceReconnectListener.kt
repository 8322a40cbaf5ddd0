/*
 * Registry listener used while reconnecting: it compares each added device's UDN with targetUdn.
 * On a match it cancels the helper's timeout, unregisters itself and clears the helper's listener
 * field, then passes the device and state to helper.scheduleReconnectDevice.
 */
package com.dortavio.tdd.kids.ui.cast

import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.OnDeviceRegistryListener
import com.dortavio.tdd.core.util.TddLogger
import org.fourthline.cling.model.meta.Device

/**
 * 重连时监听设备注册，发现目标 UDN 的设备后停止搜索并重新连接。
 */
class DeviceReconnectListener(
    private val targetUdn: String,
    private val helper: KidsCastScreenHelper,
    private val state: KidsCastScreenHelper.CastReconnectState,
) : OnDeviceRegistryListener {
    override fun onDeviceAdded(device: Device<*, *, *>) {
        val udn = device.identity.udn.identifierString
        if (udn == targetUdn) {
            helper.deviceFound = true
            // Removing the pending timeout first keeps it from running after the device has been
            // found.
            helper.reconnectTimeoutRunnable?.let { helper.reconnectHandler.removeCallbacks(it) }
            DLNACastManager.unregisterListener(this)
            helper.deviceRegistryListener = null
            helper.stopReconnecting()
            helper.scheduleReconnectDevice(device, state)
        }
    }

    override fun onDeviceRemoved(device: Device<*, *, *>) {
        TddLogger.d("KidsCastScreenHelper", "移除设备: ${device.details.friendlyName}")
    }
}
