/*
 * Shows a version update prompt built on a shared common alert layout. It fills in a title, a
 * message formatted from the version name and the update content, and an update button. Every
 * setting comes from arguments written by show and is read through getter properties each time it
 * is used. When forceUpdate is true, back press and outside touches cannot cancel the dialog, the
 * cancel button is hidden, and the dialog stays open after the store is launched. The update
 * button first tries an app-details link in one store package, then a generic market link, and
 * ends with a toast.
 */
package com.dortavio.tdd.profile.ui.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils

/**
 * 版本更新提示弹窗，支持普通更新与强制更新两种模式。
 */
class VersionUpdateDialogFragment : DialogFragment() {

    // 待升级版本号。
    private val latestVersionName: String
        get() = arguments?.getString(ARG_LATEST_VERSION_NAME).orEmpty()

    // 版本更新说明。
    private val updateContent: String
        get() = arguments?.getString(ARG_UPDATE_CONTENT).orEmpty()

    // 是否为强制更新。
    private val forceUpdate: Boolean
        get() = arguments?.getBoolean(ARG_FORCE_UPDATE, false) == true

    override fun getTheme(): Int = R.style.CoreUiCommonAlertDialogStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks back-press dismissal for forced updates; show has already set the arguments by
        // this point.
        isCancelable = !forceUpdate
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Outside-touch cancel follows the same flag, set here because this is where the
            // dialog instance is created.
            setCanceledOnTouchOutside(!forceUpdate)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is configured right after inflation, before onViewCreated runs.
        return inflater.inflate(R.layout.dialog_common_alert, container, false).also(::bindDialogView)
    }

    // 统一配置通用弹窗样式，仅隐藏 icon 与上边距并补充更大 top padding。
    private fun bindDialogView(view: View) {
        val context = requireContext()
        val contentLayout = view.findViewById<LinearLayout>(R.id.llDialogContent)
        val iconView = view.findViewById<ImageView>(R.id.ivDialogIcon)
        val marginView = view.findViewById<View>(R.id.viewMargin)
        iconView.visibility = View.GONE
        // The cast expects the content layout to sit in a FrameLayout; the top margin is zeroed
        // because the icon it made room for is hidden.
        val contentLayoutParams = contentLayout.layoutParams as FrameLayout.LayoutParams
        contentLayoutParams.topMargin = 0
        contentLayout.layoutParams = contentLayoutParams
        // The top padding becomes 30 dp and the other sides keep the layout's values.
        contentLayout.setPadding(
            contentLayout.paddingLeft,
            dpToPx(context, 30),
            contentLayout.paddingRight,
            contentLayout.paddingBottom
        )
        marginView.visibility = View.GONE

        val titleView = view.findViewById<TextView>(R.id.tvDialogTitle)
        titleView.visibility = View.VISIBLE
        titleView.text = getString(com.dortavio.tdd.profile.R.string.version_update_title)
        // The version name and the update content are formatted into one message; missing
        // arguments become empty strings.
        view.findViewById<TextView>(R.id.tvDialogMessage).text = getString(
            com.dortavio.tdd.profile.R.string.version_update_message_simple,
            latestVersionName,
            updateContent
        )

        val negativeButton = view.findViewById<TextView>(R.id.tvDialogNegative)
        val positiveButton = view.findViewById<TextView>(R.id.tvDialogPositive)
        positiveButton.text = getString(com.dortavio.tdd.profile.R.string.version_update_positive)

        if (forceUpdate) {
            negativeButton.visibility = View.GONE
            // With the negative button gone, the positive button takes the whole row through
            // weight 1 and no start margin.
            val positiveLayoutParams = positiveButton.layoutParams as LinearLayout.LayoutParams
            positiveLayoutParams.weight = 1f
            positiveLayoutParams.marginStart = 0
            positiveButton.layoutParams = positiveLayoutParams
        } else {
            negativeButton.visibility = View.VISIBLE
            negativeButton.text = getString(R.string.cancel)
            negativeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        positiveButton.setOnClickListener {
            openAppDetailInYingYongBao()
            // A forced update keeps the dialog on screen after the store is launched; a normal
            // update closes it.
            if (!forceUpdate) {
                dismissAllowingStateLoss()
            }
        }
    }

    // 优先跳转应用宝详情页，失败后回退应用市场。
    private fun openAppDetailInYingYongBao() {
        val ctx = context ?: return
        val packageName = ctx.packageName
        // Built from this app's own package name, so the details page is for the running app.
        val yingYongBaoUri = Uri.parse("tmast://appdetails?pname=" + packageName)
        val appDetailIntent = Intent(Intent.ACTION_VIEW, yingYongBaoUri).apply {
            // Restricts the intent to that one package; if no activity there handles it,
            // startActivity throws ActivityNotFoundException and the market fallback runs.
            setPackage(YING_YONG_BAO_PACKAGE_NAME)
        }
        try {
            startActivity(appDetailIntent)
        } catch (_: ActivityNotFoundException) {
            openAppDetailInMarket(packageName)
        } catch (e: Exception) {
            TddLogger.e(TAG, "[VersionCheck] open YingYongBao failed: ${e.message}")
            openAppDetailInMarket(packageName)
        }
    }

    // 跳转到系统应用市场当前包名详情页。
    private fun openAppDetailInMarket(targetPackageName: String) {
        // Not pinned to a package, so any installed app that handles market links can open it.
        val marketIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + targetPackageName)
        )
        try {
            startActivity(marketIntent)
        } catch (_: ActivityNotFoundException) {
            // When no app handles market links, the flow ends with a toast and nothing is retried.
            ToastUtils.show("\u672a\u627e\u5230\u53ef\u7528\u7684\u5e94\u7528\u5e02\u573a")
        } catch (e: Exception) {
            TddLogger.e(TAG, "[VersionCheck] open app market failed: ${e.message}")
            ToastUtils.show("\u6253\u5f00\u5e94\u7528\u5e02\u573a\u5931\u8d25")
        }
    }

    // dp 转 px，避免不同密度设备上顶部留白显示不一致。
    private fun dpToPx(context: Context, dp: Int): Int {
        // Truncates toward zero: 30 dp is 45 px at density 1.5 and 82 px at density 2.75.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    companion object {
        const val TAG = "VersionUpdateDialogFragment"
        private const val ARG_LATEST_VERSION_NAME = "latest_version_name"
        private const val ARG_UPDATE_CONTENT = "update_content"
        private const val ARG_FORCE_UPDATE = "force_update"
        /**
         * The only package the first launch attempt targets.
         */
        private const val YING_YONG_BAO_PACKAGE_NAME = "com.tencent.android.qqdownloader"

        /**
         * 展示版本更新弹窗。
         */
        fun show(
            fragmentManager: FragmentManager,
            latestVersionName: String,
            updateContent: String,
            forceUpdate: Boolean
        ) {
            // Skips showing once the manager has saved state or while a dialog with TAG is
            // present, so repeated calls show at most one dialog.
            if (fragmentManager.isStateSaved) return
            if (fragmentManager.findFragmentByTag(TAG) != null) return

            VersionUpdateDialogFragment().apply {
                arguments = bundleOf(
                    ARG_LATEST_VERSION_NAME to latestVersionName,
                    ARG_UPDATE_CONTENT to updateContent,
                    ARG_FORCE_UPDATE to forceUpdate
                )
            }.show(fragmentManager, TAG)
        }
    }
}
