/*
 * Launches the app's launcher activity under Robolectric with native graphics, follows each screen
 * that finishes itself and starts another, then draws the last screen's window into a PNG file.
 * The loop holds one intent at a time, and the activity from its final pass is the one drawn.
 */
package jp.co.cylavik.mirei.fortune

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): does the host's part, launching the manifest's launcher activity and any
 * screen that it hands over to, and writes the screen that shows to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        var intent: Intent? = application.packageManager.getLaunchIntentForPackage(application.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            // Only a finishing activity hands over its next started intent; an open one, or a
            // finishing one that started nothing, ends the loop.
            intent = if (activity.isFinishing) shadowOf(activity).nextStartedActivity else null
        }
        val view = activity!!.window.decorView
        // A zero width or height here makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG ignores the quality value; the target directory must already exist.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} shown, written to target/start.png")
    }
}
