/*
 * Shared setup for screen tests. It gives each test a reset stub backend with a user logged in
 * through the SMS code flow, and a way to pump the Robolectric main looper until asynchronous
 * network results reach the UI.
 */
package com.dortavio.tdd.mall.order

import android.os.Looper
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.model.account.DeviceInfo
import com.dortavio.tdd.model.account.LoginRequest
import com.dortavio.tdd.model.account.SendAuthCodeRequest
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.LoginService
import com.dortavio.tdd.stubserver.StubServer
import com.dortavio.tdd.support.TestBackend
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A fresh stub backend with [phone] logged in through the SMS flow and its tokens stored as the app keeps them. */
fun freshBackendLoggedIn(phone: String): StubServer {
    // Resets the stub backend so no accounts, orders or balances are left over from earlier tests.
    val server = TestBackend.fresh()
    // Preferences must be set up first, because saveTokens writes the tokens there.
    SPUtils.init(RuntimeEnvironment.getApplication())
    TddLogger.init(false)
    val login = ServiceCreator.create(LoginService::class.java)
    runBlocking {
        login.sendAuthCode(SendAuthCodeRequest(phone))
        val device = DeviceInfo("ANDROID", "robolectric", "15", "1.0.0", "test-device", "google")
        // The code is read from the stub server, so login uses the code issued by the sendAuthCode
        // call just before.
        TokenUtils.saveTokens(login.login(LoginRequest(phone, server.lastSmsCode(phone), device)).data)
    }
    return server
}

/** Runs the main looper until [condition] holds (10 s at most), then lets the last answers land. */
fun waitUntil(condition: () -> Boolean) {
    // Deadline of 10 seconds. When it runs out the loop just ends without failing, and the
    // caller's assertions report the problem.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) break
        // Short real-time sleeps let background network threads move forward between looper idles.
        Thread.sleep(20)
    }
    // Callbacks that arrive right after the condition turns true still get 300 ms and one more
    // idle to reach the UI.
    Thread.sleep(300)
    shadowOf(Looper.getMainLooper()).idle()
}
