/*
 * Click handler that ignores the view and just runs its GifMenuAction.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.view.View

class GifMenu1ClickListener(private val menu: GifMenuAction) : View.OnClickListener {
    override fun onClick(view: View?) {
        menu.invoke()
    }
}
