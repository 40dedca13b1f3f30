/*
 * Handles a tap on one row of the tarot menu list. It copies the row's name, with <br> turned into
 * line breaks, and its index onto the selected-menu button. It then raises that button and the
 * animation area, and hides and empties the list.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.model.realm.ContentsInfoParams

class TarotMenuRowClickListener(
    private val parent: TarotMenuClickListener,
    private val contentsInfoParams: ContentsInfoParams,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps are ignored while the list's alpha is below 1.
        if(parent.activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).alpha >= 1f) {
            parent.activity.findViewById<Button>(R.id.topTarotSelectedMenu).text = contentsInfoParams.name.replace("<br>", "\n")
            // The tag stores this row's position in the list so the chosen entry can be identified
            // later.
            parent.activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag = index
            parent.activity.findViewById<Button>(R.id.topTarotSelectedMenu).bringToFront()
            parent.activity.findViewById<RelativeLayout>(R.id.topTarotAnimationArea).bringToFront()
            // Zero alpha makes the guard above reject further taps until the list is made opaque
            // again.
            parent.activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).alpha = 0f
            parent.activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).removeAllViews()
        }
    }

}
