/*
 * Robolectric tests against TestBackend. The first drives VerifyCodeViewModel through a
 * LoginService made by ServiceCreator. The second drives the send button of
 * NewPhoneVerifyBottomSheetFragment. The backend is fetched once per class and reset by fresh
 * before each test. The logger, preferences and toast helpers are initialised with the application
 * before any code under test uses them. Asynchronous results are awaited by running main-looper
 * work until the UI state passes a check.
 */
package com.dortavio.tdd.account

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dortavio.tdd.account.R
import com.dortavio.tdd.account.data.repository.PhoneLoginRepository
import com.dortavio.tdd.account.data.repository.VerifyCodeRepository
import com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeUiState
import com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeViewModel
import com.dortavio.tdd.account.ui.widget.NewPhoneVerifyBottomSheetFragment
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.LoginService
import com.dortavio.tdd.support.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** SMS-code login: the number check before a code is sent, a wrong code refused. */
@RunWith(RobolectricTestRunner::class)
class PhoneCodeLoginRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.server() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        TestBackend.fresh()
        TddLogger.init(false)
        SPUtils.init(app)
        ToastUtils.init(app)
    }

    private fun viewModel(): VerifyCodeViewModel {
        val service = ServiceCreator.create(LoginService::class.java)
        return VerifyCodeViewModel(VerifyCodeRepository(app, service), PhoneLoginRepository(service))
    }

    /**
     * Polls for up to ten seconds. Each round runs queued main-looper work so posted state updates
     * land, then tests the state, and fails with the last state once the deadline passes.
     * uiState.value must already be non-null, or the !! throws.
     */
    private fun VerifyCodeViewModel.await(done: (VerifyCodeUiState) -> Boolean): VerifyCodeUiState {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiState.value!!
            if (done(state)) return state
            Thread.sleep(10)
        }
        error("no result: ${uiState.value}")
    }

    @Test fun aCodeOtherThanTheOneTheServerSentDoesNotLogIn() {
        val vm = viewModel()
        vm.resendAuthCode("13800000001")
        // The wait ends when loading turns false, meaning the send request has finished;
        // resendSuccess then shows that the code was sent.
        val sent = vm.await { !it.loading }
        assertTrue(sent.resendSuccess)
        val code = TestBackend.server().lastSmsCode("13800000001")

        // Picks a six-digit code that always differs from the one sent: if the server sent 000000
        // the test uses 111111, otherwise it uses 000000.
        val wrong = if (code == "000000") "111111" else "000000"
        vm.login("13800000001", wrong)
        val refused = vm.await { !it.loading }
        assertFalse(refused.loginSuccess)
        assertEquals("验证码错误", refused.error)
        // The stored access_token must read empty, so the refused login saved no session.
        assertEquals("", SPUtils.getString("access_token"))
    }

    @Test fun aNewNumberIsCheckedBeforeACodeIsSent() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = NewPhoneVerifyBottomSheetFragment.newInstance()
        val asked = mutableListOf<String>()
        sheet.onSendNewPhoneCodeClickListener = { asked.add(it) }
        sheet.show(activity.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.requireView()
        val phone = root.findViewById<EditText>(R.id.etNewPhone)
        val send = root.findViewById<TextView>(R.id.btnSendCode)

        // Both an empty field and a number the sheet rejects must raise a toast and never reach
        // the listener; the toast text tells the two cases apart.
        for (bad in listOf("", "12800000000")) {
            phone.setText(bad)
            send.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (bad.isEmpty()) "请输入手机号" else "请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        }
        assertTrue(asked.isEmpty())
        // A valid number reaches the listener exactly as typed, and the send button is disabled
        // right after the click.
        phone.setText("13912345678")
        send.performClick()
        assertEquals(listOf("13912345678"), asked)
        assertFalse(send.isEnabled)
    }
}
