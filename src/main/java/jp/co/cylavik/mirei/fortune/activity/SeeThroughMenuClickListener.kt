/*
 * Toggles the list of see-through menus under the selected-menu button, with the list's alpha as
 * its only open or closed state. Opening adds a text row and a divider for each item code in
 * Prefix.seeThroughRecommendItemcd, with the row's name read through RealmManager.getContentsInfo.
 * Each row gets a SeeThroughMenuRowClickListener holding the row's index, which stores the choice
 * on the button's tag and hides the list.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import jp.co.cylavik.mirei.fortune.Prefix
import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.make.classes.convertDpToPixel
import jp.co.cylavik.mirei.fortune.make.classes.makeText

class SeeThroughMenuClickListener(
    val activity: TopActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Alpha 1 marks the list as open, so this branch closes it and the other branch opens it.
        if(activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).alpha >= 1f) {
            // Raises the button and animation area back above the list, undoing the open branch's
            // bringToFront.
            activity.findViewById<Button>(R.id.seeThroughSelectedMenu).bringToFront()
            activity.findViewById<RelativeLayout>(R.id.topSeeThroughAnimationArea).bringToFront()
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).alpha = 0f
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).removeAllViews()
            // After clearing, one 2 px dark grey divider is left in the closed list.
            val line = View(activity, null)
            // Height 2 is in pixels, so the divider is not scaled by screen density.
            val lineParams = LinearLayout.LayoutParams(
                activity.matchParent, 2)
            line.setBackgroundColor(Color.DKGRAY)
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).addView(line, lineParams)
        }else {
            // Existing children are not cleared here, so a divider left by the close branch stays
            // at the top.
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).bringToFront()
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).alpha = 1f
            (0 until Prefix.seeThroughRecommendItemcd.size).forEach {
                val contentsInfoParams = activity.realmManager.getContentsInfo("MRE", Prefix.seeThroughRecommendItemcd[it])
                // Stored names mark line breaks as <br>; they become real newlines here.
                val tv = makeText(activity, contentsInfoParams.name.replace("<br>", "\n"), 15f, Color.GRAY)
                tv.setOnClickListener(SeeThroughMenuRowClickListener(this, contentsInfoParams, it))
                // 10 dp in pixels for this screen, e.g. 20 at density 2.
                val padding = convertDpToPixel(activity, 10f)
                tv.setPadding(padding, padding, padding, padding)
                activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).addView(tv)
                val line = View(activity, null)
                val lineParams = LinearLayout.LayoutParams(
                    activity.matchParent, 2)
                line.setBackgroundColor(Color.DKGRAY)
                activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).addView(line, lineParams)
            }
        }

    }

}
