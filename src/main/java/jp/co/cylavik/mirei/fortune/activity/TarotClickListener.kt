/*
 * Handles clicks on the tarot start control with the same menu-selection and two-person profile
 * checks as the see-through flow. It then fades out the two circles, fades in the fortune teller
 * and motifs, grows a light overlay, and passes the chosen tarot item code to
 * TopActivity.sendResult. The shared Ref flag works the other way round here: true means the tarot
 * flow has not started yet. The flag is cleared once the animation is scheduled, so further taps
 * are ignored.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.widget.Button
import io.realm.RealmResults
import jp.co.cylavik.mirei.fortune.Prefix
import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.commons.CommonMethods
import jp.co.cylavik.mirei.fortune.commons.MyAnimations
import jp.co.cylavik.mirei.fortune.commons.showAlertDialog
import kotlin.jvm.internal.Ref

class TarotClickListener(private val activity: TopActivity, private val isNeverTouch: Ref.BooleanRef, private val profileDatas: RealmResults<*>) : View.OnClickListener {
    override fun onClick(view: View) {
        // When the flag is false the whole click does nothing, including the validation dialogs.
        if(isNeverTouch.element){
            var isTarotSelectedMenuSet = false
            val topTarotSelectedMenu = activity.findViewById<Button>(R.id.topTarotSelectedMenu)
            if (topTarotSelectedMenu.text != "占う項目を選択してください▼") {
                isTarotSelectedMenuSet = true
            }
            if (!isTarotSelectedMenuSet) {
                showAlertDialog(activity, "占う項目を選択してください。", "", "OK") {}
            } else {

                // The tag must be a numeric string that indexes Prefix.tarotRecommendItemcds; for
                // example, "0" gives the first code. A non-numeric tag or an out-of-range index
                // throws.
                val tarotSelectedMenuItemcd = Prefix.tarotRecommendItemcds[Integer.parseInt(activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag.toString())]
                val tarotShowContentsInfoParams = activity.realmManager.getContentsInfo("MRE", tarotSelectedMenuItemcd)
                val lastProfileParams = activity.realmManager.lastProfile
                // A person of "2" with no partner name opens the registration screen after OK. The
                // flag is left unchanged, so the user can tap again later. The !! requires a last
                // profile to exist.
                if (tarotShowContentsInfoParams.person == "2" && lastProfileParams!!.targetFullName == "") {
                    showAlertDialog(activity, "プロフィール情報が不足しています。", "このメニューは二人用メニューです。自分と相手のプロフィールを入力してください。「OK」を押すとプロフィール登録画面へ移動します。", "OK") {
                        activity.presentNextActivity(activity, Intent(activity, RegisterActivity::class.java), false, "right")
                    }
                } else {
                    val myAnimator = MyAnimations()

                    // circle_1 fades with an empty callback, while the rest of the sequence is
                    // started from circle_2's callback, so the two circles fade side by side.
                    myAnimator.alpha(
                            activity.findViewById(R.id.circle_1),
                            1.0f, 0.0f, 500, 0
                    ){
                    }
                    myAnimator.alpha(
                            activity.findViewById(R.id.circle_2),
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

                        // This delay is scheduled from circle_2's completion callback rather than
                        // at click time, so the 5000 counts from that callback.
                        CommonMethods.delayProcess(5000){
                            ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.topTarotAnimationLight), "alpha", 0.0f, 1.0f).run {
                                duration = 1800
                                start()
                            }
                            ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.topTarotAnimationLight), "scaleX", 1000f).run {
                                duration = 1800
                                start()
                            }
                            ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.topTarotAnimationLight), "scaleY", 1000f).run {
                                duration = 1800
                                start()
                            }

                            // With the nested 1700 delay, sendResult runs 6700 after circle_2's
                            // callback. The 1800 light animations end at 6800 on the same clock.
                            CommonMethods.delayProcess(1700){
                                activity.sendResult(Prefix.tarotRecommendItemcds[Integer.parseInt(activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag.toString())], profileDatas, "TopActivity")

                            }
                        }
                    }

                    // The flag is cleared right after the animation is scheduled, before any fade
                    // finishes, so taps during the animation are stopped by the check at the top.
                    isNeverTouch.element = false
                }
            }
        }

    }
}
