package jp.co.cylavik.mirei.fortune.activity

import android.widget.ImageView

import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.commons.MyAnimations

class FortuneTellerMotifsFade(
    val parent: FortuneTellerSequence,
    val myAnimator: MyAnimations
) : () -> Unit {
    override fun invoke() {
        // Fades motif_top from 0 to 1, then passes on to FortuneTellerLowerMotifsFade for the other two motifs.
        myAnimator.alpha(parent.parent.activity.findViewById<ImageView>(R.id.motif_top), 0f, 1f, 1000, 0, FortuneTellerLowerMotifsFade(this))
    }
}
