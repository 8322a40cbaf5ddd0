/*
 * Runs when the remote device accepts the media URI for a cast request. It drops the dispatch if
 * its request generation is no longer current or no device is connected. Otherwise it notifies the
 * screen listener, starts position polling and the progress-silence watchdog, and for a positive
 * resume position asks the helper to wait for playback before seeking.
 */
package com.dortavio.tdd.kids.ui.cast

import com.dortavio.tdd.core.util.TddLogger

internal class CastStartedAction(
    private val requestGeneration: Long,
    private val videoTitle: String,
    private val seekPosition: Long,
    private val helper: KidsCastScreenHelper
) : () -> Unit {
    override fun invoke() {
        TddLogger.d(
            "KidsCastStopTrace",
            "setAVTransportURI success requestGen=$requestGeneration, title=$videoTitle, seekPosition=$seekPosition, currentDevice=${helper.currentDevice?.details?.friendlyName}"
        )
        if (!helper.isCastCommandValid(requestGeneration) || helper.currentDevice == null) {
            TddLogger.w(
                "KidsCastStopTrace",
                "ignore stale onCastStarted dispatch requestGen=$requestGeneration, latestGen=${helper.castCommandGeneration}, hasDevice=${helper.currentDevice != null}"
            )
            return
        }
        helper.castScreenListener?.onCastStarted(
            helper.currentDevice?.details?.friendlyName ?: "",
            videoTitle
        )
        helper.positionHandler?.start()
        helper.startProgressSilenceWatchdog()
        // A zero or negative position queues no seek.
        if (seekPosition > 0) {
            helper.waitForPlayingStateAndSeek(
                seekPosition,
                requestGeneration,
                0
            )
        }
    }
}
