package jp.co.cylavik.mirei.fortune.commons

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper

object CommonMethods {
    /** Runs process on the main thread after ms milliseconds. */
    fun delayProcess(ms: Long, process: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(process, ms)
    }
}

/** Shows a dialog with one button; onButton runs when it is pressed. */
fun showAlertDialog(activity: Activity, title: String, message: String, button: String, onButton: () -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(button) { _, _ -> onButton() }
        .show()
}
