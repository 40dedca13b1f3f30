/*
 * Entry screen: without a saved profile it hands over to registration. Otherwise it attaches the
 * menu toggles, reading circles, GIF menus, fortune teller and questions button, passing each the
 * activity and one shared profile query result. The listeners come back through sendResult or
 * sendPreResult. Both build an address from the result_server string, the page name, the item code
 * and the last profile's two names, then open it with an ACTION_VIEW intent.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import io.realm.RealmResults
import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.model.realm.ProfileParams
import kotlin.jvm.internal.Ref

class TopActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The readings need a profile, so the first start goes to the registration.
        if (realmManager.lastProfile == null) {
            presentNextActivity(this, Intent(this, RegisterActivity::class.java), true, "right")
            // Returning before setContentView leaves no layout or listeners while the activity
            // finishes.
            return
        }
        setContentView(R.layout.activity_top)
        val profileDatas = realmManager.profileDatas

        findViewById<View>(R.id.seeThroughSelectedMenu).setOnClickListener(SeeThroughMenuClickListener(this))
        findViewById<View>(R.id.topTarotSelectedMenu).setOnClickListener(TarotMenuClickListener(this))
        // The see-through setup gets a BooleanRef starting false. The tarot listener, shared by
        // both circles, gets one starting true.
        SeeThroughCircleSetup(this, Ref.BooleanRef(), profileDatas).invoke()
        val tarotClickListener = TarotClickListener(this, Ref.BooleanRef().apply { element = true }, profileDatas)
        findViewById<View>(R.id.circle_1).setOnClickListener(tarotClickListener)
        findViewById<View>(R.id.circle_2).setOnClickListener(tarotClickListener)
        // Indexes 0 to 2 pick the item code from Prefix.gifMenuItemcd.
        findViewById<View>(R.id.gifMenu0).setOnClickListener(GifMenu0ClickListener(GifMenuAction(this, 0, profileDatas)))
        findViewById<View>(R.id.gifMenu1).setOnClickListener(GifMenu1ClickListener(GifMenuAction(this, 1, profileDatas)))
        findViewById<View>(R.id.gifMenu2).setOnClickListener(GifMenu2ClickListener(GifMenuAction(this, 2, profileDatas)))
        findViewById<View>(R.id.fortune_teller).setOnClickListener(FortuneTellerClickListener(this, profileDatas))
        findViewById<View>(R.id.questionsButton).setOnClickListener {
            // isFinish false keeps the top screen under the questions screen.
            presentNextActivity(this, Intent(this, QuestionsActivity::class.java), false, "right")
        }
    }

    /** Opens the result page of itemcd for the last profile; from names the screen that asks. */
    fun sendResult(itemcd: String, profileDatas: RealmResults<*>, from: String) {
        // from is added after the shared parameters; pre-result pages get none.
        openPage(pageOf("result", itemcd, profileDatas).appendQueryParameter("from", from))
    }

    /** Opens the pre-result page of itemcd for the last profile. */
    fun sendPreResult(itemcd: String, profileDatas: RealmResults<*>) {
        openPage(pageOf("preresult", itemcd, profileDatas))
    }

    private fun pageOf(page: String, itemcd: String, profileDatas: RealmResults<*>): Uri.Builder {
        // Uses the newest row and throws if the results are empty.
        val profile = profileDatas.last() as ProfileParams
        return Uri.parse(getString(R.string.result_server)).buildUpon()
            .appendPath(page)
            .appendQueryParameter("itemcd", itemcd)
            .appendQueryParameter("fullName", profile.fullName)
            .appendQueryParameter("targetFullName", profile.targetFullName)
    }

    private fun openPage(page: Uri.Builder) {
        startActivity(Intent(Intent.ACTION_VIEW, page.build()))
    }
}
