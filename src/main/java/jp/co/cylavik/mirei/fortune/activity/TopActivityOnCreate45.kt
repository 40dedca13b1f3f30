package jp.co.cylavik.mirei.fortune.activity

import android.view.View

/**
 * Tap handler that only runs the shared menu action it was given.
 */
class TopActivityOnCreate45(private val menu: TopActivityOnCreate42) : View.OnClickListener {
    override fun onClick(it: View?) {
        this@TopActivityOnCreate45.menu.invoke()
    }
}
