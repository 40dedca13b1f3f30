/*
 * Runs the parent's animator alpha call from 0 to 1 on the center motif, then on the bottom motif.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.widget.ImageView

import jp.co.cylavik.mirei.fortune.R

class FortuneTellerLowerMotifsFade(private val parent: FortuneTellerMotifsFade) : () -> Unit {
    override fun invoke() {
        parent.myAnimator.alpha(parent.parent.parent.activity.findViewById<ImageView>(R.id.motif_center), 0f, 1f, 1000, 0) {
            // This call sits inside the lambda given to the first call, so it runs only when the
            // animator invokes that lambda.
            parent.myAnimator.alpha(parent.parent.parent.activity.findViewById<ImageView>(R.id.motif_bottom),0f, 1f, 1000, 0, FortuneTellerLastFadeNoOp)
        }
    }
}
