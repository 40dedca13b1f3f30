/*
 * Handles a tap on one row of the see-through menu list. It copies the row's name, with <br>
 * turned into line breaks, and its index onto the selected-menu button. It then raises that button
 * and the animation area, and hides and empties the list.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.model.realm.ContentsInfoParams

class SeeThroughMenuRowClickListener(
    private val parent: SeeThroughMenuClickListener,
    private val contentsInfoParams: ContentsInfoParams,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps are ignored while the list's alpha is below 1.
        if(parent.activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).alpha >= 1f) {
            parent.activity.findViewById<Button>(R.id.seeThroughSelectedMenu).text = contentsInfoParams.name.replace("<br>", "\n")
            // FortuneTellerSend reads this tag back with toString().toInt() to choose the
            // recommendation.
            parent.activity.findViewById<Button>(R.id.seeThroughSelectedMenu).tag = index
            parent.activity.findViewById<Button>(R.id.seeThroughSelectedMenu).bringToFront()
            parent.activity.findViewById<RelativeLayout>(R.id.topSeeThroughAnimationArea).bringToFront()
            // Zero alpha also makes the guard above reject later taps, and once the rows are
            // removed the list must be filled again before reuse.
            parent.activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).alpha = 0f
            parent.activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).removeAllViews()
        }
    }

}
