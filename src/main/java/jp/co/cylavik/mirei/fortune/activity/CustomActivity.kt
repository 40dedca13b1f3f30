package jp.co.cylavik.mirei.fortune.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.model.realm.RealmManager

/** Base of the app's screens. */
open class CustomActivity : Activity() {
    val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
    val realmManager by lazy { RealmManager(this) }
    private var progressBar: ProgressBar? = null

    /** Keeps the screen's progress bar, hidden until there is something to wait for. */
    fun initialize(progressBar: ProgressBar) {
        this.progressBar = progressBar
        progressBar.visibility = View.GONE
    }

    /** Starts intent from activity, finishing activity when isFinish; the new screen slides in from direction ("right" or "left"). */
    @Suppress("DEPRECATION")
    fun presentNextActivity(activity: Activity, intent: Intent, isFinish: Boolean, direction: String) {
        activity.startActivity(intent)
        if (isFinish) {
            activity.finish()
        }
        activity.overridePendingTransition(if (direction == "right") R.anim.slide_in_right else android.R.anim.slide_in_left, 0)
    }
}
