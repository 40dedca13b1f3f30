/*
 * Registration screen: its button saves the two typed names as a profile and opens the top screen
 * in place of this one.
 */
package jp.co.cylavik.mirei.fortune.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import jp.co.cylavik.mirei.fortune.R
import jp.co.cylavik.mirei.fortune.model.realm.ProfileParams

class RegisterActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        findViewById<Button>(R.id.registerButton).setOnClickListener {
            // Each tap stores another ProfileParams row, and the top screen uses the last row, so
            // the newest names win. Empty fields are stored as empty strings.
            realmManager.saveProfile(ProfileParams(
                findViewById<EditText>(R.id.fullName).text.toString(),
                findViewById<EditText>(R.id.targetFullName).text.toString()
            ))
            // CLEAR_TOP closes a top screen left below, so the new one reads the new profile.
            val intent = Intent(this, TopActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // isFinish is true, so back does not return to this form.
            presentNextActivity(this, intent, true, "left")
        }
    }
}
