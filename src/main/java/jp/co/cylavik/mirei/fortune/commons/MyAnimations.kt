/*
 * Runs an alpha fade with a start delay and calls onEnd when it stops, which lets callers chain
 * one fade after another.
 */
package jp.co.cylavik.mirei.fortune.commons

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class MyAnimations {
    /** Fades view's alpha from from to to; onEnd runs when the fade ends. */
    fun alpha(view: View, from: Float, to: Float, duration: Long, delay: Long, onEnd: () -> Unit) {
        ObjectAnimator.ofFloat(view, "alpha", from, to).run {
            this.duration = duration
            startDelay = delay
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also follows a cancel, so onEnd runs then too.
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }
    }
}
