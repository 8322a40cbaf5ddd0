/*
 * Keeps an ordered list of Cling UPnP devices for a RecyclerView, without duplicates. Each row
 * shows the device's normalized friendly name and reports taps to the listener. Callers change the
 * list through onDeviceAdded and onDeviceRemoved, which send per-item insert and remove
 * notifications, or reset it with clearDevices, which refreshes everything. Every bind logs the
 * raw name and, after layout, the row's alignment and measured widths.
 */
package com.dortavio.tdd.kids.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.ui.cast.DeviceNameDebugUtils
import org.fourthline.cling.model.meta.Device

/**
 * Kids端投屏设备列表适配器
 * 
 * 用于显示可投屏的设备列表
 */
class KidsCastDeviceAdapter(context: Context, private val listener: OnDeviceClickListener) : RecyclerView.Adapter<KidsCastDeviceAdapter.DeviceViewHolder>() {

    companion object {
        private const val TAG = "KidsCastDeviceAdapter"
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Membership uses Device equality, so adding a device equal to one already present changes
     * nothing.
     */
    private val deviceList = mutableListOf<Device<*, *, *>>()

    /**
     * 设备点击监听器
     */
    fun interface OnDeviceClickListener {
        /**
         * 设备被点击时回调
         */
        fun onDeviceClick(device: Device<*, *, *>)
    }

    /**
     * 设备列表项ViewHolder
     */
    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val deviceName: TextView = itemView.findViewById(R.id.deviceName)

        /**
         * 绑定设备数据到视图
         */
        fun bind(device: Device<*, *, *>, listener: OnDeviceClickListener) {
            // details may be null; the name then goes through normalization and, if that yields
            // null, shows the fixed placeholder.
            val rawFriendlyName = device.details?.friendlyName
            val normalizedFriendlyName = DeviceNameDebugUtils.normalizeFriendlyName(rawFriendlyName)
            val displayName = normalizedFriendlyName ?: "未知设备"
            deviceName.text = displayName

            TddLogger.d(TAG, "bind friendlyName -> ${DeviceNameDebugUtils.buildDebugInfo(rawFriendlyName)}")

            // Posting defers measurement until after layout, since a freshly inflated row may
            // still report width 0 during bind.
            deviceName.post {
                val viewWidth = deviceName.width
                // Example: viewWidth 300 with 16px padding on each side gives contentWidth 268,
                // which the log sets beside textWidth.
                val contentWidth = viewWidth - deviceName.paddingStart - deviceName.paddingEnd
                val text = deviceName.text?.toString().orEmpty()
                val textWidth = deviceName.paint.measureText(text)
                TddLogger.d(
                    TAG,
                    "bind textLayout -> text=\"$text\", gravity=${horizontalGravityName(deviceName.gravity and android.view.Gravity.HORIZONTAL_GRAVITY_MASK)}, textAlignment=${textAlignmentName(deviceName.textAlignment)}, viewWidth=$viewWidth, contentWidth=$contentWidth, textWidth=$textWidth"
                )
            }
            
            // Set on every bind so that a recycled row reports the device it now shows, not the
            // one it first held.
            itemView.setOnClickListener {
                listener.onDeviceClick(device)
            }
        }

        /**
         * Receives gravity already masked to its horizontal bits. Values not listed, such as 0,
         * are logged as UNSPECIFIED with the raw number.
         */
        private fun horizontalGravityName(gravity: Int): String {
            return when (gravity) {
                android.view.Gravity.START -> "START"
                android.view.Gravity.END -> "END"
                android.view.Gravity.LEFT -> "LEFT"
                android.view.Gravity.RIGHT -> "RIGHT"
                android.view.Gravity.CENTER_HORIZONTAL -> "CENTER_HORIZONTAL"
                else -> "UNSPECIFIED($gravity)"
            }
        }

        /**
         * Any alignment value not listed is logged as UNKNOWN with its number.
         */
        private fun textAlignmentName(textAlignment: Int): String {
            return when (textAlignment) {
                TextView.TEXT_ALIGNMENT_INHERIT -> "INHERIT"
                TextView.TEXT_ALIGNMENT_GRAVITY -> "GRAVITY"
                TextView.TEXT_ALIGNMENT_TEXT_START -> "TEXT_START"
                TextView.TEXT_ALIGNMENT_TEXT_END -> "TEXT_END"
                TextView.TEXT_ALIGNMENT_CENTER -> "CENTER"
                TextView.TEXT_ALIGNMENT_VIEW_START -> "VIEW_START"
                TextView.TEXT_ALIGNMENT_VIEW_END -> "VIEW_END"
                else -> "UNKNOWN($textAlignment)"
            }
        }
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself. Passing parent still
        // lets the item layout's layout params apply.
        val view = inflater.inflate(R.layout.item_kids_cast_device, parent, false)
        return DeviceViewHolder(view)
    }

    /**
     * 绑定数据到ViewHolder
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(deviceList[position], listener)
    }

    /**
     * 获取设备列表项数量
     */
    override fun getItemCount(): Int {
        return deviceList.size
    }

    /**
     * 清空设备列表
     */
    fun clearDevices() {
        deviceList.clear()
        // Clearing invalidates every position at once, so a full data-set notification is used.
        notifyDataSetChanged()
    }

    /**
     * 添加新设备到列表
     */
    fun onDeviceAdded(device: Device<*, *, *>?) {
        if (device == null) return
        
        if (!deviceList.contains(device)) {
            // The size read before add is the new item's index, e.g. with 3 devices it is inserted
            // at 3.
            val position = deviceList.size
            deviceList.add(device)
            notifyItemInserted(position)
        }
    }

    /**
     * 从列表中移除设备
     */
    fun onDeviceRemoved(device: Device<*, *, *>?) {
        if (device == null) return
        
        // indexOf returns -1 for a device not in the list, so removing it is a no-op.
        val position = deviceList.indexOf(device)
        if (position >= 0) {
            deviceList.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
