package jp.co.cylavik.mirei.fortune.activity

import android.widget.ImageView
import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.commons.CommonMethods
import jp.co.cylavik.mirei.fortune.commons.MyAnimations

class FortuneTellerSequence(val parent: FortuneTellerClickListener) : () -> Unit {
    override fun invoke() {
        val myAnimator = MyAnimations()
        // The circle fades out as the motifs come in; the light follows at 3500 ms, as for the circle's reading.
        myAnimator.alpha(parent.activity.findViewById<ImageView>(R.id.see_through_circle), 1f, 0f, 500, 0, FortuneTellerNoOp)
        FortuneTellerMotifsFade(this, myAnimator).invoke()
        CommonMethods.delayProcess(3500, FortuneTellerLight(this))
    }
}
