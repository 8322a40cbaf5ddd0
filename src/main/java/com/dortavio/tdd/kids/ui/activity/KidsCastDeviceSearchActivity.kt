/*
 * Runs a time-boxed DLNA renderer search, lists what it finds except devices that look like
 * domestic smart speakers, and returns the user's pick to the caller. The activity registers
 * itself as the cast manager's device listener and starts a 15-second window; discovery callbacks
 * are moved onto the main thread, where they update both a local list and the adapter. A
 * main-looper handler runs a 5-second log heartbeat and the window timeout, and both are cancelled
 * when the window closes or the screen is destroyed. Selecting a device stores it in the cast
 * helper together with the request id and finishes with RESULT_OK; otherwise onDestroy reports
 * RESULT_CANCELED with the same id.
 */
package com.dortavio.tdd.kids.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.OnDeviceRegistryListener
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.LandscapeActivity
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsCastDeviceSearchPageBinding
import com.dortavio.tdd.kids.ui.adapter.KidsCastDeviceAdapter
import com.dortavio.tdd.kids.ui.cast.DeviceNameDebugUtils
import com.dortavio.tdd.kids.ui.cast.KidsCastScreenHelper
import org.fourthline.cling.model.meta.Device

class KidsCastDeviceSearchActivity : LandscapeActivity(), OnDeviceRegistryListener {

    companion object {
        private const val TAG = "KidsCastDeviceSearch"
        private const val EXTRA_CAST_SEARCH_REQUEST_ID = "cast_search_request_id"

        /**
         * Length of one search window; when it elapses, searchTimeout closes the window through
         * finishSearchWindow.
         */
        private const val SEARCH_WINDOW_MS = 15_000L

        /**
         * A single substring hit from this list in the lowercased device text is enough to hide
         * the device.
         */
        private val EXPLICIT_DOMESTIC_SPEAKER_KEYWORDS = listOf(
            "小度",
            "xiaodu",
            "天猫精灵",
            "tmall genie",
            "小爱音箱",
            "xiaoai speaker",
            "小米ai音箱",
            "xiaomi ai speaker",
            "京东叮咚",
            "叮咚音箱",
            "huawei sound",
            "sound x",
            "sound se",
            "小豹ai音箱",
            "若琪",
            "rokid speaker",
            "荣耀音箱"
        )

        /**
         * These two lists only filter a device in combination: it needs at least one speaker word
         * and at least one brand word.
         */
        private val SPEAKER_WORDS = listOf("音箱", "音响", "speaker")
        private val DOMESTIC_BRAND_WORDS = listOf(
            "小度",
            "百度",
            "天猫精灵",
            "阿里",
            "小爱",
            "小米",
            "京东",
            "叮咚",
            "华为",
            "荣耀",
            "若琪",
            "rokid"
        )
    }

    private lateinit var binding: ActivityKidsCastDeviceSearchPageBinding

    /**
     * Mirrors the adapter's contents so that duplicates can be detected and the empty-result tip
     * can be chosen when the window ends.
     */
    private val deviceList = ArrayList<Device<*, *, *>>()
    private lateinit var deviceAdapter: KidsCastDeviceAdapter

    /**
     * True only between startSearch and finishSearchWindow; it blocks overlapping searches and
     * stops the heartbeat from rescheduling itself.
     */
    private var isSearching = false
    private var refreshAnimator: ObjectAnimator? = null

    /**
     * Search start time and per-window counters, reset by startSearch and used only in log output.
     */
    private var searchStartElapsedMs = 0L
    private var deviceAddedCount = 0
    private var deviceRemovedCount = 0
    private var filteredSpeakerCount = 0
    /**
     * Uses the main looper, so the heartbeat and the timeout run on the same thread as the
     * runOnUiThread discovery callbacks and share state without locking.
     */
    private val searchLogHandler = Handler(Looper.getMainLooper())
    private val searchTimeout = Runnable { finishSearchWindow("timeout") }
    private var requestId = 0L
    /**
     * Set once a result has been set, so that onDestroy does not replace a successful selection
     * with a cancel.
     */
    private var resultDispatched = false
    /**
     * Reposts itself every 5 s while searching, so a 15 s window logs at roughly 5 s and 10 s
     * before the timeout removes it.
     */
    private val searchHeartbeat = object : Runnable {
        override fun run() {
            if (!isSearching) return
            val elapsed = SystemClock.elapsedRealtime() - searchStartElapsedMs
            TddLogger.d(
                TAG,
                "searchHeartbeat -> elapsedMs=$elapsed, deviceCount=${deviceList.size}, added=$deviceAddedCount, removed=$deviceRemovedCount, filteredSpeaker=$filteredSpeakerCount"
            )
            searchLogHandler.postDelayed(this, 5_000L)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityKidsCastDeviceSearchPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Defaults to 0 when the caller passed no id; the id is echoed back in both the OK and the
        // CANCELED results.
        requestId = intent.getLongExtra(EXTRA_CAST_SEARCH_REQUEST_ID, 0L)
        TddLogger.d(TAG, "initView requestId=$requestId")

        binding.ivBack.setOnClickListener { finish() }

        binding.ivCastRefresh.setOnClickListener {
            startSearch()
        }

        binding.rvDevices.layoutManager = LinearLayoutManager(this)
        deviceAdapter = KidsCastDeviceAdapter(this) { device ->
            onDeviceSelected(device)
        }
        binding.rvDevices.adapter = deviceAdapter

        // Registers the listener before the search starts so that devices announced right away
        // still reach onDeviceAdded.
        registerListenerAndSearch()
    }

    private fun registerListenerAndSearch() {
        TddLogger.d(TAG, "registerListenerAndSearch")
        DLNACastManager.registerDeviceListener(this)
        startSearch()
    }

    /**
     * Does nothing while a window is open; otherwise it resets the counters and the list, updates
     * the UI, starts discovery and schedules the heartbeat and the timeout.
     */
    private fun startSearch() {
        TddLogger.d(TAG, "startSearch called -> isSearching=$isSearching")
        if (isSearching) {
            TddLogger.d(TAG, "startSearch ignored because searching is already in progress")
            return
        }
        isSearching = true
        searchStartElapsedMs = SystemClock.elapsedRealtime()
        deviceAddedCount = 0
        deviceRemovedCount = 0
        filteredSpeakerCount = 0
        deviceList.clear()
        // Clears both the local list and the adapter, so each refresh begins with an empty screen.
        deviceAdapter.clearDevices()

        binding.ivCastSearchTip.visibility = View.VISIBLE
        binding.ivCastSearchTip.setText(R.string.kids_cast_searching_device)
        // Disables refresh until finishSearchWindow enables it again, which matches the
        // isSearching guard.
        binding.ivCastRefresh.isEnabled = false
        startRefreshRotateAnimation()

        TddLogger.d(TAG, "startSearch begin -> clear list and invoke DLNACastManager.search(null)")
        // Search all renderers; domestic speakers are filtered locally via the denylist.
        DLNACastManager.search(null)

        // Removing any pending copy before posting keeps a single heartbeat chain and a single
        // timeout per window.
        searchLogHandler.removeCallbacks(searchHeartbeat)
        searchLogHandler.postDelayed(searchHeartbeat, 5_000L)

        searchLogHandler.removeCallbacks(searchTimeout)
        searchLogHandler.postDelayed(searchTimeout, SEARCH_WINDOW_MS)
    }

    override fun onDeviceAdded(device: Device<*, *, *>) {
        // Discovery callbacks can arrive off the main thread; posting to it keeps the list, the
        // counters and the views on one thread.
        runOnUiThread {
            deviceAddedCount++
            val elapsed = SystemClock.elapsedRealtime() - searchStartElapsedMs
            TddLogger.d(
                TAG,
                "onDeviceAdded #$deviceAddedCount -> elapsedMs=$elapsed, " +
                    "friendlyName=${DeviceNameDebugUtils.buildDebugInfo(device.details?.friendlyName)}"
            )
            // Filtered devices are counted but never added to the list, so a later removal event
            // for them is logged as missing.
            if (shouldFilterDomesticSpeaker(device)) {
                filteredSpeakerCount++
                TddLogger.d(
                    TAG,
                    "onDeviceAdded filtered domestic speaker -> filteredSpeakerCount=$filteredSpeakerCount, " +
                        "friendlyName=${DeviceNameDebugUtils.buildDebugInfo(device.details?.friendlyName)}"
                )
                return@runOnUiThread
            }
            // Membership uses the Device equality, so a device that is announced again is not
            // listed twice.
            if (!deviceList.contains(device)) {
                deviceList.add(device)
                deviceAdapter.onDeviceAdded(device)
                TddLogger.d(
                    TAG,
                    "onDeviceAdded accepted -> currentDeviceCount=${deviceList.size}"
                )
                // A device that arrives after the window closed hides the "no device found" tip
                // that finishSearchWindow may have shown.
                if (!isSearching) {
                    binding.ivCastSearchTip.visibility = View.GONE
                }
            } else {
                TddLogger.d(
                    TAG,
                    "onDeviceAdded ignored duplicate -> currentDeviceCount=${deviceList.size}"
                )
            }
        }
    }

    override fun onDeviceRemoved(device: Device<*, *, *>) {
        runOnUiThread {
            deviceRemovedCount++
            val elapsed = SystemClock.elapsedRealtime() - searchStartElapsedMs
            TddLogger.d(
                TAG,
                "onDeviceRemoved #$deviceRemovedCount -> elapsedMs=$elapsed, " +
                    "friendlyName=${DeviceNameDebugUtils.buildDebugInfo(device.details?.friendlyName)}"
            )
            // remove returns false for devices that were filtered or never listed, and the adapter
            // is then left unchanged.
            if (deviceList.remove(device)) {
                deviceAdapter.onDeviceRemoved(device)
                TddLogger.d(
                    TAG,
                    "onDeviceRemoved accepted -> currentDeviceCount=${deviceList.size}"
                )
            } else {
                TddLogger.d(
                    TAG,
                    "onDeviceRemoved ignored missing -> currentDeviceCount=${deviceList.size}"
                )
            }
        }
    }

    private fun onDeviceSelected(device: Device<*, *, *>) {
        // Falls back to a fixed label when the normalized name is null, and this label is what the
        // result and the toast carry.
        val deviceName = DeviceNameDebugUtils.normalizeFriendlyName(device.details?.friendlyName) ?: "未知设备"
        TddLogger.d(TAG, "onDeviceSelected friendlyName -> ${DeviceNameDebugUtils.buildDebugInfo(device.details?.friendlyName)}")
        // Stores the device with the request id so that the caller can match the stored selection
        // against the id returned in the result.
        KidsCastScreenHelper.setSelectedDevice(device, requestId)
        TddLogger.d(
            TAG,
            "onDeviceSelected commit requestId=$requestId, deviceUdn=${device.identity?.udn?.identifierString}, deviceName=$deviceName"
        )
        val resultIntent = Intent().apply {
            putExtra("device_selected", true)
            putExtra("device_name", deviceName)
            putExtra(EXTRA_CAST_SEARCH_REQUEST_ID, requestId)
        }
        // Marked before finish so that the onDestroy fallback skips the cancel result.
        resultDispatched = true
        setResult(RESULT_OK, resultIntent)
        ToastUtils.show("已选择设备：$deviceName")
        finish()
    }

    override fun onDestroy() {
        TddLogger.d(
            TAG,
            "onDestroy enter finishing=$isFinishing, resultDispatched=$resultDispatched, requestId=$requestId, deviceCount=${deviceList.size}, isSearching=$isSearching"
        )
        // Only applies when the activity is really finishing without a selection, such as after
        // the back button, and not to other destroy cases.
        if (isFinishing && !resultDispatched) {
            resultDispatched = true
            val fallbackIntent = Intent().apply {
                putExtra(EXTRA_CAST_SEARCH_REQUEST_ID, requestId)
            }
            setResult(RESULT_CANCELED, fallbackIntent)
        }
        super.onDestroy()
        // If searchStartElapsedMs is still 0, no search ever started, so the elapsed time is
        // logged as 0 instead of the full uptime.
        val elapsed = if (searchStartElapsedMs > 0L) SystemClock.elapsedRealtime() - searchStartElapsedMs else 0L
        TddLogger.d(
            TAG,
            "onDestroy -> isSearching=$isSearching, elapsedMs=$elapsed, deviceCount=${deviceList.size}, added=$deviceAddedCount, removed=$deviceRemovedCount, filteredSpeaker=$filteredSpeakerCount"
        )
        searchLogHandler.removeCallbacks(searchTimeout)
        searchLogHandler.removeCallbacks(searchHeartbeat)
        stopRefreshRotateAnimation()
        // Unregistering the listener stops discovery callbacks from reaching this destroyed
        // activity.
        DLNACastManager.unregisterListener(this)
    }

    /**
     * Returns at once when no window is open, so a late timeout or repeated calls have no effect;
     * the tip reports "no device" only if nothing survived filtering.
     */
    private fun finishSearchWindow(reason: String) {
        if (!isSearching) return
        isSearching = false
        val elapsed = SystemClock.elapsedRealtime() - searchStartElapsedMs
        TddLogger.d(TAG, "finishSearchWindow -> reason=$reason, elapsedMs=$elapsed, deviceCount=${deviceList.size}")
        searchLogHandler.removeCallbacks(searchHeartbeat)
        searchLogHandler.removeCallbacks(searchTimeout)
        stopRefreshRotateAnimation()
        binding.ivCastRefresh.isEnabled = true

        if (deviceList.isEmpty()) {
            binding.ivCastSearchTip.visibility = View.VISIBLE
            binding.ivCastSearchTip.setText(R.string.kids_cast_no_device_found)
        } else {
            binding.ivCastSearchTip.visibility = View.GONE
        }
        TddLogger.d(
            TAG,
            "finishSearchWindow done -> reason=$reason, requestId=$requestId, resultDispatched=$resultDispatched, deviceCount=${deviceList.size}"
        )
    }

    private fun startRefreshRotateAnimation() {
        // Returns while a spin is still running, so the animators do not stack.
        if (refreshAnimator?.isRunning == true) return
        // One full turn per second with linear timing and infinite repeat gives a steady spin
        // until it is cancelled.
        refreshAnimator = ObjectAnimator.ofFloat(binding.ivCastRefresh, View.ROTATION, 0f, 360f).apply {
            duration = 1000L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun stopRefreshRotateAnimation() {
        refreshAnimator?.cancel()
        refreshAnimator = null
        // Cancelling leaves the icon at whatever angle it had reached, so it is set back upright.
        binding.ivCastRefresh.rotation = 0f
    }

    /**
     * Example: "Rokid Speaker Mini" contains "rokid speaker" and is filtered at the first check,
     * while "Rokid Mini Speaker" misses that phrase but contains both "speaker" and "rokid", so it
     * is filtered by the second rule.
     */
    private fun shouldFilterDomesticSpeaker(device: Device<*, *, *>): Boolean {
        val searchable = buildSearchBlob(device)
        val hasExplicitSpeakerKeyword = EXPLICIT_DOMESTIC_SPEAKER_KEYWORDS.any { searchable.contains(it) }
        if (hasExplicitSpeakerKeyword) return true

        val hasSpeakerWord = SPEAKER_WORDS.any { searchable.contains(it) }
        val hasDomesticBrand = DOMESTIC_BRAND_WORDS.any { searchable.contains(it) }
        return hasDomesticBrand && hasSpeakerWord
    }

    /**
     * Joins the normalized name, manufacturer, model name, model description and display string
     * with spaces, dropping nulls, then lowercases the result so that the lowercase keywords match
     * regardless of case.
     */
    private fun buildSearchBlob(device: Device<*, *, *>): String {
        val details = device.details
        val friendlyName = DeviceNameDebugUtils.normalizeFriendlyName(details?.friendlyName)
        return listOfNotNull(
            friendlyName,
            details?.manufacturerDetails?.manufacturer,
            details?.modelDetails?.modelName,
            details?.modelDetails?.modelDescription,
            device.displayString
        ).joinToString(" ").lowercase()
    }
}
