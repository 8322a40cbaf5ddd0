/*
 * Shows and edits the learner's study playback settings: a daily limit switch, a daily time limit
 * picked from a wheel, and a mobile auto-play switch. On start it fills the screen from the view
 * model's cached setting when one exists, then always asks for a fresh fetch. Each edit builds a
 * full StudySettingRequest from the view model's current values plus one changed field, and keeps
 * it in pendingUpdateRequest. The view model's update result then either commits that request to
 * the view model and the screen, or drops it. While an update is in flight, isUpdatingSetting and
 * the disabled items block further edits.
 */
package com.dortavio.tdd.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.contrarywind.adapter.WheelAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.profile.databinding.ActivityPlaybackSettingsBinding
import com.dortavio.tdd.profile.databinding.DialogTimeLimitPickerBinding
import com.dortavio.tdd.profile.presentation.state.SettingError
import com.dortavio.tdd.profile.presentation.state.SettingSuccess
import com.dortavio.tdd.profile.presentation.state.UpdateError
import com.dortavio.tdd.profile.presentation.state.UpdateSuccess
import com.dortavio.tdd.profile.presentation.viewmodel.PlaybackSettingsViewModel
import com.dortavio.tdd.profile.ui.view.TimeLimitOption
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlaybackSettingsActivity : Hilt_PlaybackSettingsActivity() {

    companion object {
        private const val TAG = "PlaybackSettings"
        /**
         * Minimum gap in milliseconds between two accepted toggles of the same switch; each switch
         * keeps its own timestamp.
         */
        private const val SWITCH_DEBOUNCE_MS = 1200L

        fun actionStart(context: Context) {
            val intent = Intent(context, PlaybackSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPlaybackSettingsBinding
    private val viewModel: PlaybackSettingsViewModel by viewModels()
    /**
     * True from submit until the update observer gets a success or error; canTriggerSwitchUpdate
     * reads it to turn away switch toggles meanwhile.
     */
    private var isUpdatingSetting: Boolean = false
    /**
     * Request awaiting the server result; the UpdateSuccess branch copies it into the view model,
     * so it must be set before updateStudySetting is called.
     */
    private var pendingUpdateRequest: StudySettingRequest? = null
    private var lastDailyLimitToggleAt: Long = 0L
    private var lastAutoPlayToggleAt: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate because getLayoutView returns
        // binding.root, and the lateinit field would throw if the base class asked for the layout
        // first.
        binding = ActivityPlaybackSettingsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun initView() {
        setupDailyLimitSwitch()
        setupMobileAutoPlaySwitch()
        setupTimeLimitClick()
        observeViewModel()
    }

    override fun initData() {
        super.initData()
        // The cached setting, when present, is pushed into the view model's current values, so any
        // request built before the fetch returns starts from it.
        val cachedStudySetting = viewModel.getCachedStudySettingOrNull()
        if (cachedStudySetting != null) {
            viewModel.setCurrentDailyLimitSwitch(cachedStudySetting.dailyLimitSwitch)
            viewModel.setCurrentDailyLimitMinutes(cachedStudySetting.dailyLimitMinutes)
            viewModel.setCurrentAutoPlaySwitch(cachedStudySetting.autoPlaySwitch)
            applyStudySettingToUi(
                dailyLimitSwitch = cachedStudySetting.dailyLimitSwitch,
                dailyLimitMinutes = cachedStudySetting.dailyLimitMinutes,
                autoPlaySwitch = cachedStudySetting.autoPlaySwitch
            )
            TddLogger.d(
                TAG,
                "initData use cache first: dailyLimitSwitch=${cachedStudySetting.dailyLimitSwitch}, " +
                    "dailyLimitMinutes=${cachedStudySetting.dailyLimitMinutes}, autoPlaySwitch=${cachedStudySetting.autoPlaySwitch}"
            )
        } else {
            applyStudySettingToUi(
                dailyLimitSwitch = viewModel.getCurrentDailyLimitSwitch(),
                dailyLimitMinutes = viewModel.getCurrentDailyLimitMinutes(),
                autoPlaySwitch = viewModel.getCurrentAutoPlaySwitch()
            )
        }
        // The fetch runs in both branches, so a cached screen is later overwritten by the
        // SettingSuccess observer.
        viewModel.fetchStudySetting()
    }

    private fun observeViewModel() {
        viewModel.settingState.observe(this) { state ->
            when (state) {
                is SettingSuccess -> {
                    val setting = state.data
                    // Only the screen is refreshed here; this branch does not call the view
                    // model's setCurrent methods.
                    applyStudySettingToUi(
                        dailyLimitSwitch = setting.dailyLimitSwitch,
                        dailyLimitMinutes = setting.dailyLimitMinutes,
                        autoPlaySwitch = setting.autoPlaySwitch
                    )
                    TddLogger.d(
                        TAG,
                        "获取设置成功: dailyLimitSwitch=${setting.dailyLimitSwitch}, " +
                            "dailyLimitMinutes=${setting.dailyLimitMinutes}, " +
                            "autoPlaySwitch=${setting.autoPlaySwitch}, " +
                            "startupMode=${setting.startupMode}"
                    )
                }

                is SettingError -> {
                    ToastUtils.show(state.message)
                    TddLogger.e(TAG, "获取设置失败: ${state.message}")
                }
            }
        }

        viewModel.updateState.observe(this) { state ->
            when (state) {
                is UpdateSuccess -> {
                    // If nothing is pending, the success still clears the loading state and shows
                    // the toast, but no values change.
                    pendingUpdateRequest?.let { confirmedRequest ->
                        viewModel.setCurrentDailyLimitSwitch(confirmedRequest.dailyLimitSwitch)
                        viewModel.setCurrentDailyLimitMinutes(confirmedRequest.dailyLimitMinutes)
                        viewModel.setCurrentAutoPlaySwitch(confirmedRequest.autoPlaySwitch)
                        viewModel.setCurrentStartupMode(confirmedRequest.startupMode)
                        applyStudySettingToUi(
                            dailyLimitSwitch = confirmedRequest.dailyLimitSwitch,
                            dailyLimitMinutes = confirmedRequest.dailyLimitMinutes,
                            autoPlaySwitch = confirmedRequest.autoPlaySwitch
                        )
                    }
                    pendingUpdateRequest = null
                    setUpdatingState(false)
                    ToastUtils.show("设置成功")
                    TddLogger.d(TAG, "更新设置成功")
                }

                is UpdateError -> {
                    // On failure the view model and screen keep their last confirmed values, so
                    // the switch the user touched shows its old state again.
                    pendingUpdateRequest = null
                    setUpdatingState(false)
                    ToastUtils.show(state.message)
                    TddLogger.e(TAG, "更新设置失败: ${state.message}")
                }
            }
        }
    }

    private fun setupDailyLimitSwitch() {
        // Acts only when the new state differs from the view model's value and the debounce and
        // busy checks pass. The lambda returns false on every path, and the checked state is set
        // only by applyStudySettingToUi after success.
        binding.itemDailyLimit.onSwitchToggleAttemptListener = { newChecked ->
            if (newChecked != viewModel.getCurrentDailyLimitSwitch() && canTriggerSwitchUpdate(
                    isDailyLimit = true
                )
            ) {
                val request = StudySettingRequest(
                    dailyLimitSwitch = newChecked,
                    dailyLimitMinutes = viewModel.getCurrentDailyLimitMinutes(),
                    autoPlaySwitch = viewModel.getCurrentAutoPlaySwitch(),
                    startupMode = viewModel.getCurrentStartupMode()
                )
                submitStudySettingUpdate(request, "daily_limit_switch")
            }
            false
        }
    }

    private fun setupMobileAutoPlaySwitch() {
        // Same flow as the daily limit switch, changing only autoPlaySwitch and using the
        // auto-play debounce timestamp.
        binding.itemMobileAutoPlay.onSwitchToggleAttemptListener = { newChecked ->
            if (newChecked != viewModel.getCurrentAutoPlaySwitch() && canTriggerSwitchUpdate(
                    isDailyLimit = false
                )
            ) {
                val request = StudySettingRequest(
                    dailyLimitSwitch = viewModel.getCurrentDailyLimitSwitch(),
                    dailyLimitMinutes = viewModel.getCurrentDailyLimitMinutes(),
                    autoPlaySwitch = newChecked,
                    startupMode = viewModel.getCurrentStartupMode()
                )
                submitStudySettingUpdate(request, "mobile_auto_play_switch")
            }
            false
        }
    }

    private fun setupTimeLimitClick() {
        binding.itemTimeLimit.onItemClickListener = {
            showTimeLimitPicker()
        }
    }

    private fun showTimeLimitPicker() {
        // The current limit is read back from the row's displayed text, not from the view model.
        val currentMinutes = parseMinutesFromValue(binding.itemTimeLimit.getValue())
        val bottomSheetDialog = BottomSheetDialog(
            this,
            com.dortavio.tdd.core.ui.R.style.BottomSheetDialogTheme
        )
        val dialogBinding = DialogTimeLimitPickerBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(dialogBinding.root)

        bottomSheetDialog.behavior.setDraggable(false)

        val options = TimeLimitOption.allOptions
        // A value not found among the options, such as the default 8 when it isn't listed, opens
        // the wheel at index 0.
        val initialIndex = options.indexOfFirst { it.minutes == currentMinutes }.takeIf { it >= 0 }
            ?: 0
        // Captured by the wheel listener and the confirm button, so confirm uses the last index
        // the wheel reported, or initialIndex if it never moved.
        var selectedIndex = initialIndex

        dialogBinding.wheelView.apply {
            // Cyclic wheel showing three rows; the adapter indexes straight into options.
            setCyclic(true)
            setItemsVisibleCount(3)
            setAdapter(object : WheelAdapter<TimeLimitOption> {
                override fun getItemsCount(): Int = options.size
                override fun getItem(index: Int): TimeLimitOption = options[index]
                override fun indexOf(o: TimeLimitOption): Int = options.indexOf(o)
            })
            setCurrentItem(initialIndex)
        }

        dialogBinding.wheelView.setOnItemSelectedListener { index ->
            selectedIndex = index
        }

        dialogBinding.dualButtonView.onLeftButtonClickListener = {
            bottomSheetDialog.dismiss()
        }

        // Confirm submits only when the chosen minutes differ from the view model's value, and
        // closes the dialog either way.
        dialogBinding.dualButtonView.onRightButtonClickListener = {
            val selectedOption = options[selectedIndex]
            if (selectedOption.minutes != viewModel.getCurrentDailyLimitMinutes()) {
                val request = StudySettingRequest(
                    dailyLimitSwitch = viewModel.getCurrentDailyLimitSwitch(),
                    dailyLimitMinutes = selectedOption.minutes,
                    autoPlaySwitch = viewModel.getCurrentAutoPlaySwitch(),
                    startupMode = viewModel.getCurrentStartupMode()
                )
                submitStudySettingUpdate(request, "time_limit_picker")
            }
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
        // The state is set after show(), once the sheet view exists. The sheet height is then set
        // to wrap content so it fits the picker.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        bottomSheet?.let { sheet ->
            val layoutParams = sheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            sheet.layoutParams = layoutParams
            bottomSheetDialog.behavior.peekHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Pulls the first run of digits before the minutes suffix, so "30分钟" gives 30. Null, empty or
     * non-matching text gives 8.
     */
    private fun parseMinutesFromValue(value: String?): Int {
        if (value.isNullOrEmpty()) return 8
        val regex = Regex("(\\d+)分钟")
        val match = regex.find(value)
        return match?.groupValues?.get(1)?.toIntOrNull() ?: 8
    }

    /**
     * Returns false without touching timestamps while an update is pending. Otherwise it compares
     * elapsedRealtime with that switch's last accepted toggle. For example, a toggle accepted at
     * 5000 ms rejects one at 5800 (gap 800 < 1200) and accepts one at 6300 (gap 1300). Only
     * accepted toggles move the timestamp.
     */
    private fun canTriggerSwitchUpdate(isDailyLimit: Boolean): Boolean {
        if (isUpdatingSetting) {
            ToastUtils.show("设置保存中，请稍候")
            return false
        }

        val now = SystemClock.elapsedRealtime()
        return if (isDailyLimit) {
            if (now - lastDailyLimitToggleAt < SWITCH_DEBOUNCE_MS) {
                TddLogger.d(TAG, "dailyLimit 开关触发防抖拦截")
                false
            } else {
                lastDailyLimitToggleAt = now
                true
            }
        } else {
            if (now - lastAutoPlayToggleAt < SWITCH_DEBOUNCE_MS) {
                TddLogger.d(TAG, "mobileAutoPlay 开关触发防抖拦截")
                false
            } else {
                lastAutoPlayToggleAt = now
                true
            }
        }
    }

    private fun submitStudySettingUpdate(request: StudySettingRequest, source: String) {
        // Snapshot of the view model's current values; a request equal to it by == is dropped, so
        // nothing is sent and the loading state is not entered.
        val current = StudySettingRequest(
            dailyLimitSwitch = viewModel.getCurrentDailyLimitSwitch(),
            dailyLimitMinutes = viewModel.getCurrentDailyLimitMinutes(),
            autoPlaySwitch = viewModel.getCurrentAutoPlaySwitch(),
            startupMode = viewModel.getCurrentStartupMode()
        )
        if (request == current) {
            TddLogger.d(TAG, "忽略重复更新请求: source=$source, request=$request")
            return
        }

        // Order matters: pending is set and the items are disabled before the view model call, so
        // a fast result still finds the request.
        pendingUpdateRequest = request
        setUpdatingState(true)
        TddLogger.d(TAG, "提交设置更新: source=$source, request=$request")
        viewModel.updateStudySetting(request)
    }

    private fun setUpdatingState(updating: Boolean) {
        isUpdatingSetting = updating
        // Disabling all three items also stops the picker from opening mid-update, since
        // canTriggerSwitchUpdate guards only the switches.
        binding.itemDailyLimit.setEnabled(!updating)
        binding.itemMobileAutoPlay.setEnabled(!updating)
        binding.itemTimeLimit.setEnabled(!updating)
        if (updating) {
            startLoading()
        } else {
            loadFinished()
        }
    }

    private fun applyStudySettingToUi(
        dailyLimitSwitch: Boolean,
        dailyLimitMinutes: Int,
        autoPlaySwitch: Boolean
    ) {
        binding.itemDailyLimit.setChecked(dailyLimitSwitch)
        binding.itemMobileAutoPlay.setChecked(autoPlaySwitch)
        // The minutes text is written only while the limit is on. When off, the row is hidden and
        // keeps its previous text, which showTimeLimitPicker will parse next time.
        if (dailyLimitSwitch) {
            binding.itemTimeLimit.visibility = View.VISIBLE
            binding.dividerTimeLimit.visibility = View.VISIBLE
            binding.itemTimeLimit.setValue(resolveTimeLimitDisplayText(dailyLimitMinutes))
        } else {
            binding.itemTimeLimit.visibility = View.GONE
            binding.dividerTimeLimit.visibility = View.GONE
        }
    }

    private fun resolveTimeLimitDisplayText(minutes: Int): String {
        // Negative minutes are clamped to 0. A value matching an option uses that option's display
        // text; any other value, such as 0 from -5, becomes the number followed by the minutes
        // suffix.
        val safeMinutes = minutes.coerceAtLeast(0)
        return TimeLimitOption.allOptions
            .firstOrNull { it.minutes == safeMinutes }
            ?.getDisplayText()
            ?: "${safeMinutes}分钟"
    }
}
