/*
 * Runs the "more settings" screen: cache clearing, links to hosted web pages, the app version
 * check, logout and account deletion. Clearing cache runs one coroutine that empties the cache
 * directories, the Glide and WebView caches and two home snapshot databases, while a tagged status
 * dialog stays up for fixed minimum times. The local version is read first and passed to the view
 * model to preload the latest version, and tapping the version row uses that preloaded result.
 * Logout and deletion ask for confirmation and then hand off to the view model, whose events are
 * collected only while the screen is started.
 */
package com.dortavio.tdd.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.router.MainRouter
import com.dortavio.tdd.core.util.AudioPlaybackCacheUtils
import com.dortavio.tdd.core.util.CommonAlertDialog
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.PreVerifyManager
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.profile.R
import com.dortavio.tdd.profile.databinding.ActivityMoreSettingsBinding
import com.dortavio.tdd.profile.presentation.event.MoreSettingsUiEvent
import com.dortavio.tdd.profile.presentation.viewmodel.MoreSettingsViewModel
import com.dortavio.tdd.profile.ui.dialog.CacheClearStatusDialogFragment
import com.dortavio.tdd.profile.ui.dialog.VersionUpdateDialogFragment
import com.tencent.vasdolly.helper.ChannelReaderUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MoreSettingsActivity : Hilt_MoreSettingsActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before super.onCreate, so it is set before anything else here reads it.
     */
    internal lateinit var binding: ActivityMoreSettingsBinding
    internal val viewModel: MoreSettingsViewModel by viewModels()
    /**
     * Defaults to 1 and "1.0.0" until loadLocalVersionInfo overwrites them, which uses the same
     * values when package info cannot be read.
     */
    private var localVersionCode: Int = 1
    private var localVersionName: String = "1.0.0"
    private var cacheClearStatusDialog: CacheClearStatusDialogFragment? = null
    /**
     * Guards clearCacheSpace against a second run while one is in progress. It is reset only at
     * the end of that run's finally block.
     */
    private var isClearingCache: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that getLayoutView can return binding.root if the base
        // class asks for it during its own onCreate. Reading the lateinit binding before this
        // assignment would throw.
        binding = ActivityMoreSettingsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun getSimpleTitle(): String = getString(R.string.more_settings)

    override fun initView() {
        setupClickListeners()
        // checkForUpdates runs here and not in initData, so the version lookup starts once per
        // initView.
        checkForUpdates()
        observeViewModel()
    }

    override fun initData() {
        // checkForUpdates()已在initView中调用
    }

    private fun setupClickListeners() {
        binding.itemClearCache.setOnClickListener(this)
        binding.itemRateUs.setOnClickListener(this)
        binding.itemAboutUs.setOnClickListener(this)
        binding.itemUserAgreement.setOnClickListener(this)
        binding.itemPrivacyPolicy.setOnClickListener(this)
        binding.itemChildPrivacyPolicy.setOnClickListener(this)
        binding.itemVersion.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)
        binding.btnUnregister.setOnClickListener(this)
    }

    private fun checkForUpdates() {
        // Must come first, so that preloadLatestVersion gets the real version code and not the
        // default of 1.
        loadLocalVersionInfo()
        binding.itemVersion.showUpdateHint(false)
        viewModel.preloadLatestVersion(localVersionCode)
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.itemClearCache.id -> showClearCacheDialog()
            binding.itemRateUs.id -> ToastUtils.show("给我们好评")
            binding.itemAboutUs.id -> {
                TddWebViewActivity.actionStart(this, "https://h5.example/#/about-us", "关于我们", showProgress = true)
            }
            binding.itemUserAgreement.id -> {
                TddWebViewActivity.actionStart(this, "https://h5.example/#/terms-of-service", "用户服务协议", showProgress = true)
            }
            binding.itemPrivacyPolicy.id -> {
                TddWebViewActivity.actionStart(this, "https://h5.example/#/privacy-policy", "用户隐私政策", showProgress = true)
            }
            binding.itemChildPrivacyPolicy.id -> {
                TddWebViewActivity.actionStart(this, "https://h5.example/#/children-privacy-policy", "儿童隐私保护政策", showProgress = true)
            }
            binding.itemVersion.id -> {
                TddLogger.d(TAG, "[VersionCheck] local versionCode=$localVersionCode, versionName=$localVersionName")
                // Reuses the result preloaded in checkForUpdates rather than starting a new
                // request on the tap.
                handleVersionCheckResult(viewModel.consumeCachedVersionCheckResult())
            }
            binding.btnLogout.id -> showLogoutConfirmDialog()
            binding.btnUnregister.id -> showUnregisterConfirmDialog()
        }
    }

    private fun showClearCacheDialog() {
        CommonAlertDialog.show(
            context = this,
            title = getString(R.string.logout_confirm_title),
            message = "删除临时存储的本地数据，以释放手机存储空间并可能解决APP运行卡顿或异常问题。",
            positiveText = "确认清除",
            negativeText = getString(com.dortavio.tdd.core.ui.R.string.cancel),
            onPositiveClick = {
                clearCacheSpace()
            }
        )
    }

    private fun clearCacheSpace() {
        // A tap while a clear is still running is dropped. For example, confirming twice within
        // the 4 seconds the status dialog is up starts only one clear.
        if (isClearingCache) {
            return
        }
        isClearingCache = true
        showCacheClearStatus(CacheClearStatusDialogFragment.STATUS_CLEARING)
        lifecycleScope.launch {
            // Starts as the partial-failure text and is replaced only when the Glide, WebView and
            // snapshot steps all report success. The directory byte count does not affect which
            // message is chosen.
            var resultMessage = FAIL_CACHE_CLEAR_MESSAGE
            val startMs = SystemClock.elapsedRealtime()
            try {
                // File deletion and size walking run on the IO dispatcher. Glide and WebView
                // clearing pick their own dispatchers inside their methods.
                val releasedBytes = withContext(Dispatchers.IO) {
                    clearAppCacheDirectories()
                }
                val glideCleared = clearGlideCaches()
                val webViewCleared = clearWebViewCaches()
                val homeSnapshotCleared = withContext(Dispatchers.IO) {
                    clearHomeSnapshotDbCaches()
                }
                val cacheCleared = glideCleared && webViewCleared && homeSnapshotCleared

                if (cacheCleared) {
                    resultMessage = "缓存清理完成，已释放约 ${formatSize(releasedBytes)}"
                }
            } finally {
                // 状态弹窗至少展示 MIN_CACHE_STATUS_DISPLAY_MS，再展示完成状态
                val elapsedMs = SystemClock.elapsedRealtime() - startMs
                // Pads the "clearing" phase to at least MIN_CACHE_STATUS_DISPLAY_MS. For example,
                // a clear that takes 500 ms waits another 1500 ms, so the user sees the clearing
                // status for about 2 seconds.
                if (elapsedMs < MIN_CACHE_STATUS_DISPLAY_MS) {
                    delay(MIN_CACHE_STATUS_DISPLAY_MS - elapsedMs)
                }
                // The dialog switches to STATUS_SUCCESS in every case. Whether everything was
                // cleared shows only in the toast text that follows.
                showCacheClearStatus(CacheClearStatusDialogFragment.STATUS_SUCCESS)
                delay(COMPLETED_STATUS_DISPLAY_MS)
                dismissCacheClearStatus()
                ToastUtils.show(resultMessage)
                isClearingCache = false
            }
        }
    }

    private fun showCacheClearStatus(status: Int) {
        // A DialogFragment cannot be shown or committed once the fragment manager has saved state,
        // so updates that arrive while the screen is finishing, destroyed or stopped are skipped.
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
            return
        }

        (
            supportFragmentManager.findFragmentByTag(TAG_CACHE_CLEAR_STATUS_DIALOG) as? CacheClearStatusDialogFragment
                )?.let { dialog ->
                cacheClearStatusDialog = dialog
                // The lookup by tag comes first so that a dialog restored by the fragment manager
                // after recreation is reused instead of a second one being stacked. The return
                // exits showCacheClearStatus itself, because let is inline.
                dialog.updateStatus(status)
                return
            }

        cacheClearStatusDialog?.let { dialog ->
            dialog.updateStatus(status)
            return
        }

        // Reached only when no dialog exists under the tag or in the field. The new dialog is
        // stored so later status changes update it in place.
        cacheClearStatusDialog = CacheClearStatusDialogFragment.newInstance(status).also { dialog ->
            dialog.show(supportFragmentManager, TAG_CACHE_CLEAR_STATUS_DIALOG)
        }
    }

    private fun dismissCacheClearStatus() {
        // Falls back to the tag lookup when the field is empty, for example after the activity was
        // recreated.
        val dialog = cacheClearStatusDialog
            ?: supportFragmentManager.findFragmentByTag(TAG_CACHE_CLEAR_STATUS_DIALOG) as? CacheClearStatusDialogFragment
        // dismissAllowingStateLoss avoids the state-saved exception, and runCatching discards any
        // other failure. The field is then cleared so the next run creates a fresh dialog.
        runCatching {
            dialog?.dismissAllowingStateLoss()
        }
        cacheClearStatusDialog = null
    }

    /**
     * 清理 App 内部缓存目录和外部缓存目录，返回本次清理估算的释放字节数。
     */
    internal fun clearAppCacheDirectories(): Long {
        var releasedBytes = 0L
        // externalCacheDir can be null when external storage is unavailable.
        // clearDirectoryChildren returns 0 for null, so the sum still holds.
        releasedBytes += clearDirectoryChildren(cacheDir)
        releasedBytes += clearDirectoryChildren(externalCacheDir)
        return releasedBytes
    }

    /**
     * 删除目录下所有子文件/目录，但保留目录本身。
     */
    private fun clearDirectoryChildren(dir: File?): Long {
        if (dir == null || !dir.exists() || !dir.isDirectory) {
            return 0L
        }
        var releasedBytes = 0L
        // listFiles returns null on an I/O error, and orEmpty turns that into no work. Each child
        // is sized before it is deleted, so the total counts files even if deletion fails, which
        // makes it an estimate.
        dir.listFiles().orEmpty().forEach { child ->
            releasedBytes += computeSizeRecursively(child)
            child.deleteRecursively()
        }
        return releasedBytes
    }

    /**
     * 递归累计文件或目录大小，用于估算本次清理释放的缓存空间。
     */
    private fun computeSizeRecursively(file: File): Long {
        // A file that vanishes during the walk counts as 0. For example, a directory holding files
        // of 100 and 250 bytes and a subdirectory with one 50-byte file sums to 400.
        if (!file.exists()) {
            return 0L
        }
        if (file.isFile) {
            return file.length()
        }
        var size = 0L
        file.listFiles().orEmpty().forEach { child ->
            size += computeSizeRecursively(child)
        }
        return size
    }

    /**
     * 清理 Glide 磁盘缓存和内存缓存。
     */
    private suspend fun clearGlideCaches(): Boolean {
        // Glide requires clearDiskCache off the main thread and clearMemory on it, hence the two
        // dispatchers. Both must succeed for a true result.
        val diskCleared = withContext(Dispatchers.IO) {
            runCatching {
                Glide.get(applicationContext).clearDiskCache()
            }.isSuccess
        }
        val memoryCleared = withContext(Dispatchers.Main.immediate) {
            runCatching {
                Glide.get(this@MoreSettingsActivity).clearMemory()
            }.isSuccess
        }
        return diskCleared && memoryCleared
    }

    /**
     * 清理 WebView 缓存和站点数据。
     */
    private suspend fun clearWebViewCaches(): Boolean = withContext(Dispatchers.Main.immediate) {
        runCatching {
            val cookieManager = CookieManager.getInstance()
            // A null callback means the result of cookie removal is not observed. flush then
            // pushes the cleared cookie store to disk.
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
            WebStorage.getInstance().deleteAllData()
            // A throwaway WebView exists only to reach clearCache, which clears the cache shared
            // by the app's WebViews. It is destroyed right away.
            WebView(this@MoreSettingsActivity).apply {
                clearCache(true)
                clearHistory()
                clearFormData()
                clearSslPreferences()
                destroy()
            }
        }.isSuccess
    }

    /**
     * Both home snapshot databases: the parent home (home_enterprise.db) and the kids home (kids_home.db).
     */
    internal fun clearHomeSnapshotDbCaches(): Boolean =
        clearHomeSnapshotDbCache() and clearHomeSnapshotDbCache(KIDS_HOME_DB_NAME, "kids_home_snapshot")

    /**
     * 清空首页数据库中的 home_snapshot 表；失败时删除整个数据库文件及其 -wal/-shm 文件。
     */
    internal fun clearHomeSnapshotDbCache(dbName: String = HOME_ENTERPRISE_DB_NAME, tableName: String = "home_snapshot"): Boolean {
        // A database that was never created counts as already clear.
        val dbFile = getDatabasePath(dbName)
        if (!dbFile.exists()) {
            return true
        }
        val snapshotCleared = runCatching {
            // The table name is put directly into the SQL, so it must come from constants such as
            // the ones passed here. use closes the handle even when the DELETE throws.
            SQLiteDatabase.openDatabase(dbFile.absolutePath, null, SQLiteDatabase.OPEN_READWRITE).use { database ->
                database.execSQL("DELETE FROM $tableName")
                runCatching {
                    // A failed VACUUM only gives up space reclaim. The rows are already deleted,
                    // so it does not turn the result into a failure.
                    database.execSQL("VACUUM")
                }
            }
            true
        }.getOrDefault(false)
        if (snapshotCleared) {
            return true
        }
        // Reached only when opening the database or the DELETE failed. The whole database is then
        // removed as a fallback.
        val dbDeleted = deleteDatabase(dbName)
        val walDeleted = File("${dbFile.absolutePath}-wal").let { file ->
            !file.exists() || file.delete()
        }
        val shmDeleted = File("${dbFile.absolutePath}-shm").let { file ->
            !file.exists() || file.delete()
        }
        // Counts as success if deleteDatabase reported true, or if the WAL and SHM files are gone
        // and the main file no longer exists.
        return dbDeleted || (walDeleted && shmDeleted && !dbFile.exists())
    }

    /**
     * 将字节数格式化成 GB/MB/KB/B 展示。
     */
    private fun formatSize(bytes: Long): String {
        // Zero and negative totals both print as "0B".
        if (bytes <= 0L) {
            return "0B"
        }
        val kb = 1024.0
        val mb = kb * 1024.0
        val gb = mb * 1024.0
        val value = bytes.toDouble()
        // Locale.US keeps the decimal point a dot. For example, 1536 bytes gives "1.50KB" and
        // 5242880 gives "5.00MB", while 900 stays "900B".
        return when {
            value >= gb -> String.format(Locale.US, "%.2fGB", value / gb)
            value >= mb -> String.format(Locale.US, "%.2fMB", value / mb)
            value >= kb -> String.format(Locale.US, "%.2fKB", value / kb)
            else -> "${bytes}B"
        }
    }

    private fun showLogoutConfirmDialog() {
        CommonAlertDialog.show(
            context = this,
            title = getString(R.string.logout_confirm_title),
            message = getString(R.string.logout_confirm_message),
            positiveText = getString(R.string.logout_confirm_positive),
            negativeText = getString(com.dortavio.tdd.core.ui.R.string.cancel),
            onPositiveClick = {
                requestLogout()
            }
        )
    }

    private fun showUnregisterConfirmDialog() {
        CommonAlertDialog.show(
            context = this,
            title = getString(R.string.unregister_confirm_title),
            message = getString(R.string.unregister_confirm_message),
            positiveText = getString(R.string.unregister_confirm_positive),
            negativeText = getString(com.dortavio.tdd.core.ui.R.string.cancel),
            onPositiveClick = {
                requestUnregister()
            }
        )
    }

    private fun requestLogout() {
        // The stored refresh token is read here and passed to the view model as is. The logout
        // request itself is sent from the view model.
        val refreshToken = SPUtils.getString("refresh_token")
        viewModel.requestLogout(refreshToken)
    }

    private fun requestUnregister() {
        viewModel.requestUnregister()
    }

    /**
     * Local data is cleared before navigating, so the refreshed home screen is built without the
     * old session.
     */
    internal fun handleLocalLogout(message: String) {
        clearLoginRelatedLocalData()
        ToastUtils.show(message)
        navigateToMainAndRefreshHome()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection starts on each transition to STARTED and is cancelled below it, so events
            // are not handled while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeActivityViewModel(this@MoreSettingsActivity)
            }
        }
    }

    internal fun handleVersionCheckResult(event: MoreSettingsUiEvent) {
        when (event) {
            is MoreSettingsUiEvent.VersionCheckSuccess -> {
                if (event.hasUpdate) {
                    // Opened from this screen with forceUpdate false, so the user can always
                    // dismiss the update prompt here.
                    VersionUpdateDialogFragment.show(
                        fragmentManager = supportFragmentManager,
                        latestVersionName = event.latestVersionName,
                        updateContent = event.updateContent,
                        forceUpdate = false
                    )
                } else {
                    ToastUtils.show(getString(R.string.version_latest))
                }
            }
            is MoreSettingsUiEvent.VersionCheckFailed -> {
                ToastUtils.show(
                    event.message.ifBlank { getString(R.string.version_check_failed) }
                )
            }
            else -> Unit
        }
    }

    private fun loadLocalVersionInfo() {
        // Any failure to read package info leaves packageInfo null, which selects the defaults
        // below.
        val packageInfo = runCatching {
            packageManager.getPackageInfo(packageName, 0)
        }.getOrNull()

        // The long version code is cut down to its low 32 bits by toInt. Codes that fit in an Int
        // pass through unchanged.
        localVersionCode = packageInfo?.let { PackageInfoCompat.getLongVersionCode(it).toInt() } ?: 1
        localVersionName = packageInfo?.versionName?.takeIf { it.isNotBlank() } ?: "1.0.0"
        // The channel is only logged, with "official" used when none is found or it is blank.
        val currentChannelName = ChannelReaderUtil.getChannel(applicationContext)
            ?.takeIf { it.isNotBlank() }
            ?: DEFAULT_CHANNEL_NAME

        binding.itemVersion.setVersionTitle(getString(R.string.current_version) + " V" + localVersionName)
        TddLogger.d(TAG, "[VersionCheck] init local versionCode=$localVersionCode, versionName=$localVersionName, channel=$currentChannelName")
    }

    /**
     * 清理当前登录账号相关的本地数据：播放记录、登录信息和预验证状态。
     */
    private fun clearLoginRelatedLocalData() {
        // Playback records are cleared before the login info, and the count removed is logged.
        val cleanedCount = AudioPlaybackCacheUtils.clearAudioPlaybackRecords()
        TddLogger.d(TAG, "clear audio playback records on logout: count=$cleanedCount")
        LoginUtils.clearLoginInfo()
        PreVerifyManager.reset()
    }

    /**
     * 回到首页并要求首页刷新数据，打开失败时提示。
     */
    private fun navigateToMainAndRefreshHome() {
        // The activity finishes only if the home screen opened. On failure the user stays here and
        // sees a toast.
        if (MainRouter.openHome(this, forceRefreshHome = true, clearTask = true)) {
            finish()
        } else {
            ToastUtils.show("打开首页失败")
        }
    }

    companion object {
        private const val TAG = "MoreSettingsActivity"
        private const val DEFAULT_CHANNEL_NAME = "official"
        private const val FAIL_CACHE_CLEAR_MESSAGE = "缓存已清理，部分缓存清理失败"
        private const val HOME_ENTERPRISE_DB_NAME = "home_enterprise.db"
        private const val KIDS_HOME_DB_NAME = "kids_home.db"
        /**
         * Together with COMPLETED_STATUS_DISPLAY_MS, this keeps the status dialog on screen for at
         * least 4 seconds per clear.
         */
        private const val MIN_CACHE_STATUS_DISPLAY_MS = 2_000L
        private const val COMPLETED_STATUS_DISPLAY_MS = 2_000L
        private const val TAG_CACHE_CLEAR_STATUS_DIALOG = "CacheClearStatusDialog"

        fun actionStart(context: Context) {
            // Starts the screen with an empty intent, so it takes no extras.
            context.startActivity(Intent(context, MoreSettingsActivity::class.java))
        }
    }
}
