/*
 * Sets up a click handler on the see-through circle image. The handler checks the user's menu
 * choice and profile, then runs an intro animation and passes the chosen item code to the
 * activity. The class is a () -> Unit, so nothing is wired until invoke() is called. The shared
 * Ref flag lasts across clicks, so the animation and the sendResult call run at most once while it
 * stays set. The profile data passed in is forwarded to TopActivity.sendResult.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import io.realm.RealmResults
import jp.co.cylavik.mirei.fortune.Prefix
import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.commons.CommonMethods
import jp.co.cylavik.mirei.fortune.commons.MyAnimations
import jp.co.cylavik.mirei.fortune.commons.showAlertDialog
import kotlin.jvm.internal.Ref

class SeeThroughCircleSetup(private val activity: TopActivity, private val isSeeThroughTouched: Ref.BooleanRef, private val profileDatas: RealmResults<*>) : () -> Unit{
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.see_through_circle).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var isSeeThroughSelectedMenuSet = false
                val seeThroughSelectedMenu = activity.findViewById<Button>(R.id.seeThroughSelectedMenu)
                // If the button still shows its placeholder prompt, no menu has been picked; any
                // other text counts as a selection.
                if(seeThroughSelectedMenu.text != "占う項目を選択してください▼"){
                    isSeeThroughSelectedMenuSet = true
                }
                if (!isSeeThroughSelectedMenuSet) {
                    showAlertDialog(activity, "占う項目を選択してください。", "", "OK") {}
                } else {
                    // The button's tag must hold a decimal integer that is a valid index into
                    // Prefix.seeThroughRecommendItemcd. parseInt throws on a non-numeric tag, and
                    // the array access throws when the index is out of range. For example, a tag
                    // of "2" selects the third item code.
                    val seeThroughSelectedMenuItemcd = Prefix.seeThroughRecommendItemcd[Integer.parseInt(activity.findViewById<Button>(R.id.seeThroughSelectedMenu).tag.toString())]
                    val seeThroughShowContentsInfoParams = activity.realmManager.getContentsInfo("MRE", seeThroughSelectedMenuItemcd)
                    val lastProfileParams = activity.realmManager.lastProfile
                    // A person value of "2" marks a two-person menu, which needs a partner name.
                    // An empty targetFullName sends the user to the registration screen after OK.
                    // The !! requires a last profile to exist whenever this line runs.
                    if(seeThroughShowContentsInfoParams.person == "2" && lastProfileParams!!.targetFullName == ""){
                        showAlertDialog(activity, "プロフィール情報が不足しています。", "このメニューは二人用メニューです。自分と相手のプロフィールを入力してください。「OK」を押すとプロフィール登録画面へ移動します。", "OK"){
                            activity.presentNextActivity(activity, Intent(activity, RegisterActivity::class.java), false, "right")
                        }
                    } else {
                        // Once the flag is set, the animation is skipped, so later clicks only
                        // re-run the checks above.
                        if (!isSeeThroughTouched.element) {
                            val myAnimator = MyAnimations()

                            // Each fade starts the next from its completion callback: the circle
                            // fades out over 500, then the fortune teller fades in over 2000, then
                            // the left and right motifs over 1000 each.
                            myAnimator.alpha(
                                    activity.findViewById(R.id.see_through_circle),
                                    1.0f, 0.0f, 500, 0
                            ){
                                myAnimator.alpha(
                                        activity.findViewById(R.id.fortune_teller),
                                        0.0f, 1.0f, 2000, 0
                                ){
                                    myAnimator.alpha(
                                            activity.findViewById(R.id.motif_left),
                                            0.0f, 1.0f, 1000, 0
                                    ){
                                        myAnimator.alpha(
                                                activity.findViewById(R.id.motif_right),
                                                0.0f, 1.0f, 1000, 0
                                        ){
                                        }
                                    }
                                }
                            }

                            // This delay is scheduled at click time, separately from the fade
                            // chain, so the light effect's timing does not depend on when the
                            // fades finish.
                            CommonMethods.delayProcess(3500){
                                ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.topSeeThroughAnimationLight), "alpha", 0.0f, 1.0f).run {
                                    duration = 1800
                                    start()
                                }
                                // With a single target value, ofFloat animates from the view's
                                // current scale to 1000 on each axis.
                                ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.topSeeThroughAnimationLight), "scaleX", 1000f).run {
                                    duration = 1800
                                    start()
                                }
                                ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.topSeeThroughAnimationLight), "scaleY", 1000f).run {
                                    duration = 1800
                                    start()
                                }

                                // Because this delay is nested inside the 3500 delay, sendResult
                                // fires 5200 after the click. The 1800 light animations started at
                                // 3500 and end at 5300, so they are still running at that point.
                                CommonMethods.delayProcess(1700){
                                    // The item code is read again from the button tag at send
                                    // time, so any change to the tag during the delay is what gets
                                    // sent.
                                    val seeThroughSelectedMenuItemcd = Prefix.seeThroughRecommendItemcd[Integer.parseInt(activity.findViewById<Button>(R.id.seeThroughSelectedMenu).tag.toString())]
                                    activity.sendResult(seeThroughSelectedMenuItemcd, profileDatas, "TopActivity")

                                }
                            }
                        }
                        // Marked as touched only on the animation path, so the dialogs let the user try again
                        isSeeThroughTouched.element = true
                    }
                }
            }
        })


    }
}
