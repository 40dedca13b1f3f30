package jp.co.cylavik.mirei.fortune.activity

import android.widget.Button

import jp.co.cylavik.mirei.fortune.Prefix
import jp.co.cylavik.mirei.fortune.R

class FortuneTellerSend(private val parent: FortuneTellerLight) : () -> Unit {
    /**
     * The tag must already hold a row index; a null or non-numeric tag makes toInt() throw.
     */
    override fun invoke() {
        // The selected menu button's tag holds the index of the chosen recommendation
        parent.parent.parent.activity.sendResult(Prefix.seeThroughRecommendItemcd[parent.parent.parent.activity.findViewById<Button>(
            R.id.seeThroughSelectedMenu
        ).tag.toString().toInt()], parent.parent.parent.profileDatas, "TopActivity")
    }
}
