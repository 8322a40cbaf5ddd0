/*
 * A launcher that is not a real test: it starts the stub server, launches the app once and prints
 * each screen it reaches, and it agrees to a showing dialog unless tdd.start.agree is exactly
 * "false".
 */
package com.dortavio.tdd.app

import com.dortavio.tdd.support.TestBackend
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start (README): `mvn -B -o test -Dtest=StartAppRun -Dtdd.start=true`.
 * Starts the stub server, launches the app from its manifest against it and prints each screen it reaches.
 * A first run shows the consent dialog; -Dtdd.start.agree=false stops there, otherwise it agrees and goes on.
 * Not a test: skipped unless tdd.start is true.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppRun {
    companion object {
        /**
         * Read once when the class loads, and only the exact string "true" turns the run on.
         */
        private val enabled = System.getProperty("tdd.start") == "true"

        @BeforeClass @JvmStatic
        fun startServer() {
            // The server is started only when the run is enabled.
            if (enabled) println("[start] stub server at " + TestBackend.server().baseUrl())
        }
    }

    @Test
    fun start() {
        // assumeTrue marks the test as skipped, not failed, when the run is off.
        assumeTrue(enabled)
        val driver = AppDriver()
        driver.launch()
        driver.settle()
        println("[start] screen: " + driver.describe())
        // Only a dialog that is actually showing is answered.
        if (driver.shownDialogs().isNotEmpty() && System.getProperty("tdd.start.agree") != "false") {
            println("[start] tap 同意")
            driver.tap("同意")
            driver.settle(3000)
            println("[start] screen: " + driver.describe())
        }
    }
}
