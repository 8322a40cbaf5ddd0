package com.dortavio.tdd.challenge

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dortavio.tdd.account.ui.activity.AccountInfoActivity
import com.dortavio.tdd.account.ui.activity.PhoneLoginActivity
import com.dortavio.tdd.app.TuDoudouApplication
import com.dortavio.tdd.challenge.ui.activity.ChallengeQuestionActivity
import com.dortavio.tdd.challenge.ui.activity.ChallengeStartActivity
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.model.account.LoginResponse
import com.dortavio.tdd.support.TestBackend
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TuDoudouApplication::class)
class TmpFlowSmokeTest {
    companion object { @BeforeClass @JvmStatic fun s() { TestBackend.server() } }

    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun login() {
        val s = TestBackend.login("13700000009")
        TokenUtils.saveTokens(LoginResponse(s.accessToken, s.refreshToken, s.tokenType, s.expiresIn, s.userId))
        SPUtils.putBoolean("is_logged_in", true)
    }

    private fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    @Test fun challenge() {
        login()
        val start = Robolectric.buildActivity(ChallengeStartActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChallengeStartActivity::class.java).putExtra("extra_course_id", 11)).setup().get()
        idle()
        println("START: " + texts(start.window.decorView))
        start.findViewById<View>(com.dortavio.tdd.challenge.R.id.btnStartChallenge).performClick()
        val qi = shadowOf(start).nextStartedActivity
        println("started " + qi.component)
        val q = Robolectric.buildActivity(ChallengeQuestionActivity::class.java, qi).setup().get()
        idle()
        repeat(3) {
            println("Q: " + texts(q.window.decorView))
            q.findViewById<View>(com.dortavio.tdd.challenge.R.id.optionA).performClick()
            println("after A: " + texts(q.window.decorView))
            q.findViewById<View>(com.dortavio.tdd.challenge.R.id.btnNextQuestion).performClick()
            idle()
        }
        val ri = shadowOf(q).nextStartedActivity
        println("result intent " + ri?.component + " score=" + ri?.getIntExtra("extra_score", -1) + " finishing=" + q.isFinishing + " startFinishing=" + start.isFinishing)
    }

    @Test fun phoneLoginAndAccount() {
        val p = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        idle(300)
        val r = com.dortavio.tdd.account.R.id::class
        p.findViewById<EditText>(com.dortavio.tdd.account.R.id.etPhone).setText("23800000000")
        p.findViewById<View>(com.dortavio.tdd.account.R.id.btnGetCode).performClick(); idle(300)
        println("toast1 " + ShadowToast.getTextOfLatestToast())
        p.findViewById<View>(com.dortavio.tdd.account.R.id.ivCheckbox).performClick()
        Thread.sleep(900)
        p.findViewById<EditText>(com.dortavio.tdd.account.R.id.etPhone).setText("13800000002")
        p.findViewById<View>(com.dortavio.tdd.account.R.id.btnGetCode).performClick(); idle()
        println("toast2 " + ShadowToast.getTextOfLatestToast() + " next=" + shadowOf(p).nextStartedActivityForResult?.intent?.component)

        login()
        val a = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get()
        idle()
        println("ACCOUNT: " + texts(a.window.decorView))
        a.findViewById<View>(com.dortavio.tdd.account.R.id.tvEditPhone).performClick(); idle(300)
        val dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("DIALOG: " + texts(dlg.window!!.decorView))
    }
}
