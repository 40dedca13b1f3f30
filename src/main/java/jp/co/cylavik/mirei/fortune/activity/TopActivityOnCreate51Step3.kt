package jp.co.cylavik.mirei.fortune.activity

import android.widget.ImageView

import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.commons.MyAnimations

class TopActivityOnCreate51Step3(
    val parent: TopActivityOnCreate51Step1,
    val myAnimator: MyAnimations
) : () -> Unit {
    override fun invoke() {
        // Fades motif_top from 0 to 1, then passes on to Step3Fade for the other two motifs.
        myAnimator.alpha(parent.parent.activity.findViewById<ImageView>(R.id.motif_top), 0f, 1f, 1000, 0, TopActivityOnCreate51Step3Fade(this))
    }
}
