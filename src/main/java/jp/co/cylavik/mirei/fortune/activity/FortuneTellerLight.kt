/*
 * Final step of the fortune teller's reading: fades in and enlarges the light together, then
 * schedules FortuneTellerSend, which reaches the activity through parent.parent.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.animation.ObjectAnimator
import android.view.View
import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.commons.CommonMethods

class FortuneTellerLight(val parent: FortuneTellerSequence) : () -> Unit {
    override fun invoke() {
        // The light grows and shows over 1800 ms; the result is sent 1700 ms in.
        val light = parent.parent.activity.findViewById<View>(R.id.topSeeThroughAnimationLight)
        ObjectAnimator.ofFloat(light, "alpha", 0.0f, 1.0f).run {
            duration = 1800
            start()
        }
        // With one value given, each scale starts from the view's current value, e.g. from 1 up to
        // 1000.
        ObjectAnimator.ofFloat(light, "scaleX", 1000f).run {
            duration = 1800
            start()
        }
        ObjectAnimator.ofFloat(light, "scaleY", 1000f).run {
            duration = 1800
            start()
        }
        // FortuneTellerSequence schedules this step 3500 ms after the tap, so the page opens about
        // 5200 ms after it.
        CommonMethods.delayProcess(1700, FortuneTellerSend(this))
    }
}
