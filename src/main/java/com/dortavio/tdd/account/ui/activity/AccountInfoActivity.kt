/*
 * Shows a child's birthday, age, gender and masked phone number, and lets the user edit them. Data
 * loaded through the view model fills the views; tapping a gender or picking a date updates the
 * local state, redraws it and sends birthday and gender together back through the view model.
 * Changing the phone runs in steps: a confirm dialog, a sheet that verifies a code for the current
 * number, then a sheet that binds a new number. Each request is started here, but its result
 * arrives through one observer in observeViewModel, and the pending sheet fields carry the open
 * sheet from the request to that observer so it can be dismissed.
 */
package com.dortavio.tdd.account.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.dortavio.tdd.account.R
import com.dortavio.tdd.account.databinding.ActivityAccountInfoBinding
import com.dortavio.tdd.account.presentation.viewmodel.AccountInfoViewModel
import com.dortavio.tdd.account.presentation.viewmodel.ChangePhoneError
import com.dortavio.tdd.account.presentation.viewmodel.ChangePhoneSuccess
import com.dortavio.tdd.account.presentation.viewmodel.SendCodeError
import com.dortavio.tdd.account.presentation.viewmodel.SendCodeSuccess
import com.dortavio.tdd.account.presentation.viewmodel.UpdateError
import com.dortavio.tdd.account.presentation.viewmodel.UpdateSuccess
import com.dortavio.tdd.account.presentation.viewmodel.UserInfoError
import com.dortavio.tdd.account.presentation.viewmodel.UserInfoSuccess
import com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeError
import com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeSuccess
import com.dortavio.tdd.account.ui.widget.NewPhoneVerifyBottomSheetFragment
import com.dortavio.tdd.account.ui.widget.OriginalPhoneVerifyBottomSheetFragment
import com.dortavio.tdd.core.util.CommonAlertDialog
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.custom.DualButtonView
import com.dortavio.tdd.model.account.UserChildData
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.GregorianCalendar

@AndroidEntryPoint
class AccountInfoActivity: Hilt_AccountInfoActivity() {
    /**
     * Inflated in onCreate before super.onCreate, so getLayoutView can return its root during the
     * base class's setup; reading it any earlier throws because it is lateinit.
     */
    private lateinit var binding : ActivityAccountInfoBinding
    
    // ViewModel注入
    private val viewModel: AccountInfoViewModel by viewModels()
    
    // 性别枚举
    enum class Gender {
        // Sent to the view model as "MALE" for BOY and "FEMALE" for GIRL; any other gender string
        // coming from loaded data falls back to BOY.
        BOY, GIRL
    }

    // 选中的性别
    private var selectedGender: Gender = Gender.BOY
    
    // 选中的生日
    private var selectedBirthday: Calendar = Calendar.getInstance()

    // 等待验证/修改结果的弹窗（结果由 observeViewModel 中唯一的观察者处理）
    private var pendingOriginalPhoneSheet: OriginalPhoneVerifyBottomSheetFragment? = null
    /**
     * Set only while a new-number change is in flight. A ChangePhoneError leaves it set and the
     * sheet open, so the user can retry with the same sheet.
     */
    private var pendingNewPhoneSheet: NewPhoneVerifyBottomSheetFragment? = null
    
    /**
     * binding is created before super.onCreate so that anything the base class reads during setup,
     * such as getLayoutView, finds it ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAccountInfoBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }
    
    override fun getLayoutView(): View {
        return binding.root
    }

    override fun initView() {
        // 初始化生日
        selectedBirthday.set(2020, 0, 1)
        // Month 0 is January, so until loaded data replaces it the screen shows 2020年1月1日 and an
        // age counted from that date.
        updateBirthdayDisplay()

        // 初始化性别选中状态
        updateGenderSelection()

        // Listeners only change local state and send updates, so they can be wired before any data
        // has arrived.
        initListener()
        
        // 观察ViewModel状态
        observeViewModel()
    }

    /**
     * The result is not returned here; it arrives later as a UserInfoSuccess or UserInfoError
     * through the observer registered in observeViewModel.
     */
    override fun initData() {
        super.initData()
        // 获取用户儿童信息
        viewModel.fetchUserChildInfo()
    }
    
    /**
     * 观察ViewModel状态
     */
    private fun observeViewModel() {
        // 观察用户信息状态
        viewModel.userInfoState.observe(this) { state ->
            when (state) {
                is UserInfoSuccess -> {
                    updateUIWithData(state.data)
                }
                is UserInfoError -> {
                    ToastUtils.show(state.message)
                }
            }
        }
        
        // 观察更新状态
        viewModel.updateState.observe(this) { state ->
            when (state) {
                is UpdateSuccess -> {
                    ToastUtils.show(getString(R.string.update_success))
                }
                is UpdateError -> {
                    ToastUtils.show(state.message)
                }
            }
        }
        
        // 观察发送验证码状态
        viewModel.sendCodeState.observe(this) { state ->
            when (state) {
                is SendCodeSuccess -> {
                    ToastUtils.show(getString(R.string.verification_code_sent))
                }
                is SendCodeError -> {
                    ToastUtils.show(state.message)
                }
            }
        }
        
        // 观察验证码验证状态
        viewModel.verifyCodeState.observe(this) { state ->
            when (state) {
                is VerifyCodeSuccess -> {
                    ToastUtils.show(getString(R.string.verification_success))
                    // The sheet is handed on only if a verification was started from it; a success
                    // with no pending sheet just shows the toast.
                    pendingOriginalPhoneSheet?.let { onOriginalPhoneVerified(it) }
                }
                is VerifyCodeError -> {
                    ToastUtils.show(state.message)
                }
            }
        }
        
        // 观察修改手机号状态
        viewModel.changePhoneState.observe(this) { state ->
            when (state) {
                is ChangePhoneSuccess -> {
                    ToastUtils.show(getString(R.string.phone_change_success))
                    // 更新UI显示
                    binding.tvPhoneNumber.text = state.newPhone.replaceRange(3, 7, "****")
                    // The phone label is refreshed before the sheet closes; onPhoneChanged clears
                    // the pending field and dismisses the sheet.
                    pendingNewPhoneSheet?.let { onPhoneChanged(it) }
                }
                is ChangePhoneError -> {
                    ToastUtils.show(state.message)
                }
            }
        }
    }
    
    /**
     * 使用数据更新UI
     */
    private fun updateUIWithData(data: UserChildData) {
        // 更新生日
        data.birthday?.let { birthdayStr ->
            try {
                // 解析生日字符串 YYYY-MM-DD
                val parts = birthdayStr.split("-")
                // Expects exactly three dash-separated parts. For example "2015-06-09" gives year
                // 2015, month 5 (June, because Calendar counts from 0) and day 9; any other shape
                // is ignored and the previous date stays on screen.
                if (parts.size == 3) {
                    val year = parts[0].toInt()
                    val month = parts[1].toInt() - 1 // Calendar月份从0开始
                    val day = parts[2].toInt()
                    selectedBirthday.set(year, month, day)
                    updateBirthdayDisplay()
                }
            } catch (e: Exception) {
                // A part that is not a number throws here. Only the stack trace is printed, and
                // both selectedBirthday and the display keep their earlier values.
                e.printStackTrace()
            }
        }
        
        // 更新性别
        data.gender?.let { gender ->
            selectedGender = when (gender) {
                "MALE" -> Gender.BOY
                "FEMALE" -> Gender.GIRL
                else -> Gender.BOY
            }
            // Loading data only redraws the two options. Unlike the click handlers, it sends no
            // update back.
            updateGenderSelection()
        }
        
        // 更新手机号显示
        data.phone?.let { phone ->
            val maskedPhone = if (phone.length == 11) {
                // 将手机号中间4位替换为****，如13800138000 -> 138****8000
                phone.replaceRange(3, 7, "****")
            } else {
                // Numbers that are not exactly 11 characters long are shown in full, with no mask.
                phone
            }
            // For an 11-digit number, characters 3 through 6 become ****, so 13800138000 is shown
            // as 138****8000.
            binding.tvPhoneNumber.text = maskedPhone
        }
        
        // 保存儿童头像和昵称到本地
        SPUtils.putString("kids_user_avatar", data.avatar ?: "")
        // A null avatar or nickname is stored as an empty string, so the previously saved value is
        // always overwritten.
        SPUtils.putString("kids_user_nickname", data.nickname ?: "")
    }

    /**
     * 初始化事件监听
     */
    private fun initListener() {
        // 生日选择点击事件
        binding.rlBirthdayPicker.setOnClickListener {
            showDatePicker()
        }

        // 男孩选项点击事件 - 不允许取消选择
        binding.llBoyOption.setOnClickListener {
            // The guard means tapping the option that is already selected sends no request and
            // never leaves both options unselected.
            if (selectedGender != Gender.BOY) {
                selectedGender = Gender.BOY
                updateGenderSelection()
                // 更新性别信息
                updateUserChildInfo()
            }
        }

        // 女孩选项点击事件 - 不允许取消选择
        binding.llGirlOption.setOnClickListener {
            // Same guard as the boy option: an update is sent only when the selection actually
            // changes.
            if (selectedGender != Gender.GIRL) {
                selectedGender = Gender.GIRL
                updateGenderSelection()
                // 更新性别信息
                updateUserChildInfo()
            }
        }

        // 编辑手机按钮点击事件
        binding.tvEditPhone.setOnClickListener {
            showEditPhoneDialog()
        }
    }
    
    /**
     * 显示修改手机号确认弹窗
     */
    private fun showEditPhoneDialog() {
        // Only the positive button moves on to the verification flow; the negative callback is
        // left empty.
        CommonAlertDialog.show(
            this,
            title = getString(R.string.edit_phone_dialog_title),
            message = getString(R.string.edit_phone_dialog_message),
            negativeText = getString(R.string.cancel),
            positiveText = getString(R.string.continue_edit),
            onPositiveClick = {
                // 点击"继续修改"，显示原手机号验证弹窗
                showOriginalPhoneVerifyBottomSheet()
            },
            onNegativeClick = {
                // 点击"取消"，不执行任何操作
            }
        )
    }
    
    /**
     * 显示原手机号验证弹窗
     */
    private fun showOriginalPhoneVerifyBottomSheet() {
        // Read once to prefill the sheet. The send-code listener reads viewModel.originalPhone
        // again at click time.
        val originalPhone = viewModel.originalPhone
        val bottomSheet = OriginalPhoneVerifyBottomSheetFragment.newInstance(originalPhone)
        
        // Tapping the sheet's send button requests a code for the current number; the result is
        // shown only as a toast by the sendCodeState observer.
        bottomSheet.onSendOriginalPhoneCodeClickListener = {
            viewModel.sendVerificationCode(viewModel.originalPhone)
        }
        
        // The entered code goes to verifyOriginalPhoneCode together with this sheet, so a success
        // can dismiss this particular instance.
        bottomSheet.onConfirmOriginalPhoneClickListener = { originalPhoneCode ->
            // 验证原手机号验证码
            verifyOriginalPhoneCode(originalPhoneCode, bottomSheet)
        }
        
        // "OriginalPhoneVerify" is the fragment-manager tag under which this sheet is added.
        bottomSheet.show(supportFragmentManager, "OriginalPhoneVerify")
    }
    
    /**
     * 验证原手机号验证码
     */
    private fun verifyOriginalPhoneCode(code: String, bottomSheet: OriginalPhoneVerifyBottomSheetFragment) {
        // The sheet is stored before the request, so the verifyCodeState observer already has it
        // when the result arrives. On a VerifyCodeError it stays set and the sheet stays open.
        pendingOriginalPhoneSheet = bottomSheet
        viewModel.verifyOriginalPhoneCode(code)
    }

    // 观察验证结果
    private fun onOriginalPhoneVerified(bottomSheet: OriginalPhoneVerifyBottomSheetFragment) {
        // Cleared first, so any later VerifyCodeSuccess does not act on this closed sheet or open
        // a second new-number sheet.
        pendingOriginalPhoneSheet = null
        // 验证成功，关闭弹窗并显示新手机号输入弹窗
        bottomSheet.dismiss()
        // The new-number step begins only after the original number has been verified.
        showNewPhoneVerifyBottomSheet()
    }
    
    /**
     * 显示新手机号验证弹窗
     */
    fun showNewPhoneVerifyBottomSheet() {
        // A fresh sheet with no arguments is built each time; the new number is typed into it.
        val bottomSheet = NewPhoneVerifyBottomSheetFragment.newInstance()
        
        // The new number comes from the sheet's own input and is passed unchanged to the view
        // model.
        bottomSheet.onSendNewPhoneCodeClickListener = { newPhone ->
            viewModel.sendCodeToNewPhone(newPhone)
        }
        
        // Both the new number and its code are sent in one request through changePhoneNumber.
        bottomSheet.onConfirmNewPhoneClickListener = { newPhone, newPhoneCode ->
            // 验证新手机号并绑定
            changePhoneNumber(newPhone, newPhoneCode, bottomSheet)
        }
        
        // "NewPhoneVerify" is the fragment-manager tag for this second sheet.
        bottomSheet.show(supportFragmentManager, "NewPhoneVerify")
    }
    
    /**
     * 修改手机号
     */
    private fun changePhoneNumber(newPhone: String, newPhoneCode: String, bottomSheet: NewPhoneVerifyBottomSheetFragment) {
        // Same pattern as verifyOriginalPhoneCode: the sheet is remembered before the request so
        // that the changePhoneState observer can dismiss it.
        pendingNewPhoneSheet = bottomSheet
        viewModel.changePhoneNumber(newPhone, newPhoneCode)
    }

    // 观察修改结果
    private fun onPhoneChanged(bottomSheet: NewPhoneVerifyBottomSheetFragment) {
        // Cleared before dismissing, so a repeated ChangePhoneSuccess only updates the label and
        // does not touch this sheet again.
        pendingNewPhoneSheet = null
        // 修改成功，关闭弹窗
        bottomSheet.dismiss()
    }

    /**
     * 显示日期选择器
     */
    private fun showDatePicker() {
        // Taken at call time, so the latest date the picker allows is the day the picker is
        // opened.
        val rangeEnd = Calendar.getInstance()
        val rangeStart = Calendar.getInstance()
        // rangeStart is the earliest selectable day, January 1 1900, and rangeEnd is today, so the
        // range passed below runs from 1900 up to today.
        rangeStart.set(1900, 0, 1)
        // Declared before it is assigned so the button lambdas in the custom layout can refer to
        // it. They run only on clicks, after build has assigned it.
        var pvTime: TimePickerView? = null
        // Runs whenever a date is returned, even one equal to the current birthday, and each time
        // it sends a birthday-and-gender update.
        pvTime = TimePickerBuilder(this) { date, v ->
            // 更新选中的日期
            selectedBirthday.time = date
            updateBirthdayDisplay()
            
            // 用户选择生日后更新儿童信息
            updateUserChildInfo()
        }
            .setLayoutRes(R.layout.layout_custom_date_picker) {v ->
                v.findViewById<DualButtonView>(R.id.dualButtonView).apply {
                    // The left button closes the picker without returning a date, so nothing
                    // changes and nothing is sent.
                    onLeftButtonClickListener = {
                        pvTime?.dismiss()
                    }
                    // returnData hands the wheel's current date to the selection callback above,
                    // and only then is the picker closed.
                    onRightButtonClickListener = {
                        pvTime?.returnData()
                        pvTime?.dismiss()
                    }
                }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setDate(selectedBirthday)  // 使用当前选中的日期
            .setRangDate(rangeStart, rangeEnd)
            .setDividerColor(Color.TRANSPARENT)
            .setTextColorCenter(Color.parseColor("#222222"))  // 中间选中项颜色
            .setTextColorOut(Color.parseColor("#CCCCCC"))     // 上下未选中项颜色
            .setContentTextSize(16) // 调整字体大小
            .setLineSpacingMultiplier(3.5f) // 调整行间距
            .setItemVisibleCount(3)  // 显示3个item
            .setOutSideCancelable(true) // 允许点击外部取消
            .setBgColor(Color.TRANSPARENT) // 设置透明背景，让弹窗本身样式生效
            .build()

        // The picker opens on selectedBirthday, limited to the range from 1900-01-01 up to today.
        pvTime?.show()
    }

    /**
     * 更新生日显示
     */
    private fun updateBirthdayDisplay() {
        val year = selectedBirthday.get(Calendar.YEAR)
        val month = selectedBirthday.get(Calendar.MONTH) + 1
        // MONTH counts from 0, so one is added for display. For example 2020, 0, 1 is shown as
        // 2020年1月1日.
        val day = selectedBirthday.get(Calendar.DAY_OF_MONTH)

        // 更新日期显示
        binding.tvBirthday.text = "${year}年${month}月${day}日"

        // 计算年龄
        val age = calculateAge(selectedBirthday)
        // 更新年龄显示
        binding.tvAge.text = getString(R.string.baby_age_format, age)
    }

    /**
     * 根据生日计算年龄
     */
    private fun calculateAge(birthDate: Calendar): Int {
        // Compares today's month and day with the birth month and day, so the result counts only
        // full years already completed.
        val today = Calendar.getInstance()
        // Starts from the difference in years. A birthday after today gives a negative value,
        // which the final return clamps to 0.
        var age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)

        // 处理闰年2月29日的情况
        val todayMonth = today.get(Calendar.MONTH)
        val todayDay = today.get(Calendar.DAY_OF_MONTH)
        val birthMonth = birthDate.get(Calendar.MONTH)
        val birthDay = birthDate.get(Calendar.DAY_OF_MONTH)
        
        // 如果今年不是闰年，并且生日是2月29日，则使用2月28日来计算
        val adjustedBirthDay = if (birthMonth == Calendar.FEBRUARY && 
                                  birthDay == 29 && 
                                  !GregorianCalendar().isLeapYear(today.get(Calendar.YEAR))) {
            // In a non-leap year a 29 February birthday counts as 28 February. Born 2016-02-29, on
            // 2023-02-28 the age is 7; without this adjustment, 28 < 29 would give 6.
            28
        } else {
            birthDay
        }

        // 如果今年的生日还没有到，年龄减1
        if (todayMonth < birthMonth || (todayMonth == birthMonth && todayDay < adjustedBirthDay)) {
            // Born 2020-06-15, on 2024-03-10 the year difference is 4, but March comes before
            // June, so the age becomes 3.
            age--
        }

        // 确保年龄不小于0
        return if (age >= 0) age else 0
    }

    /**
     * 更新性别选中状态
     */
    private fun updateGenderSelection() {
        // 根据选中的性别更新UI
        when (selectedGender) {
            // Each branch styles both options, so exactly one appears selected and the other is
            // grey at 0.6 alpha.
            Gender.BOY -> {
                // 选中男孩
                binding.ivBoyBg.setBackgroundResource(R.drawable.bg_circle_blue)
                binding.ivBoyAvatar.setImageResource(R.mipmap.ic_boy_selected)
                binding.ivBoyAvatar.alpha = 1.0f

                // 取消选中女孩
                binding.ivGirlBg.setBackgroundResource(R.drawable.bg_circle_gray)
                binding.ivGirlAvatar.setImageResource(R.mipmap.ic_girl_unselected)
                binding.ivGirlAvatar.alpha = 0.6f
            }

            // Mirror of the BOY branch, with pink for the selected girl option.
            Gender.GIRL -> {
                // 选中女孩
                binding.ivGirlBg.setBackgroundResource(R.drawable.bg_circle_pink)
                binding.ivGirlAvatar.setImageResource(R.mipmap.ic_girl_selected)
                binding.ivGirlAvatar.alpha = 1.0f

                // 取消选中男孩
                binding.ivBoyBg.setBackgroundResource(R.drawable.bg_circle_gray)
                binding.ivBoyAvatar.setImageResource(R.mipmap.ic_boy_unselected)
                binding.ivBoyAvatar.alpha = 0.6f
            }
        }
    }
    
    /**
     * 更新用户儿童信息
     */
    private fun updateUserChildInfo() {
        // 构建生日字符串
        val year = selectedBirthday.get(Calendar.YEAR)
        val month = selectedBirthday.get(Calendar.MONTH) + 1
        val day = selectedBirthday.get(Calendar.DAY_OF_MONTH)
        // Zero-padded as year-month-day, so 2020, 1, 1 becomes "2020-01-01", the same shape
        // updateUIWithData parses back.
        val birthday = String.format("%04d-%02d-%02d", year, month, day)
        
        // 获取性别字符串
        val gender = when (selectedGender) {
            // Birthday and gender are always sent together, so changing one also resends the
            // current value of the other.
            Gender.BOY -> "MALE"
            Gender.GIRL -> "FEMALE"
        }
        
        // 调用ViewModel更新用户信息
        viewModel.updateBirthdayAndGender(birthday, gender)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    
    companion object {
        /**
         * 启动AccountInfoActivity
         */
        fun actionStart(context: Context) {
            // The intent carries no extras; the screen loads its own data through the view model.
            val intent = Intent(context, AccountInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
