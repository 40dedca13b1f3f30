package jp.co.cylavik.mirei.fortune.activity

import android.view.View
import android.widget.Button
import io.realm.RealmResults
import jp.co.cylavik.mirei.fortune.R

/**
 * Click handler of the fortune teller: plays the motif and light sequence, then sends the chosen
 * see-through menu. Nothing happens until a menu is chosen, as FortuneTellerSend reads its tag.
 */
class FortuneTellerClickListener(
    val activity: TopActivity,
    val profileDatas: RealmResults<*>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.findViewById<Button>(R.id.seeThroughSelectedMenu).tag != null) {
            FortuneTellerSequence(this).invoke()
        }
    }
}
