/*
 * Shows a questions screen whose underlined text view opens a help web page in another app and
 * whose back button closes the screen.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import jp.co.cylavik.mirei.fortune.R

class QuestionsActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        initialize(findViewById<ProgressBar>(R.id.progressBar))

        findViewById<TextView>(R.id.unsubscribeButton).setOnClickListener {
            val url = Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=ja")
            // ACTION_VIEW with a web Uri lets the system choose which app shows the page.
            val intent = Intent(Intent.ACTION_VIEW, url)
            startActivity(intent)
        }

        // Assigning rather than or-ing replaces any existing paint flags with underline alone.
        findViewById<TextView>(R.id.unsubscribeButton).paintFlags = Paint.UNDERLINE_TEXT_FLAG

        findViewById<Button>(R.id.backButton).setOnClickListener {
            // finish() ends only this activity; the previous screen on the back stack shows again.
            finish()
        }
    }
}
