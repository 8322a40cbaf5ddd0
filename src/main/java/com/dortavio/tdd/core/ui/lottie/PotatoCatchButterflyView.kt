/*
 * Shows a Lottie animation loaded from a raw resource, looped forever, that starts playing as soon
 * as the view is constructed. The start, stop, pause and resume wrappers check isAnimating first,
 * so each call does nothing when the view is already in that state.
 */
package com.dortavio.tdd.core.ui.lottie

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dortavio.tdd.core.ui.R

class PotatoCatchButterflyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    init {
        setAnimation(R.raw.potato_catch_butterfly)
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }

    fun start() {
        if (!isAnimating) {
            playAnimation()
        }
    }

    fun stop() {
        if (isAnimating) {
            cancelAnimation()
        }
    }

    fun pause() {
        if (isAnimating) {
            pauseAnimation()
        }
    }

    /**
     * Unlike start, which replays from the beginning, this continues from the frame where pause
     * left off.
     */
    fun resume() {
        if (!isAnimating) {
            resumeAnimation()
        }
    }
}
