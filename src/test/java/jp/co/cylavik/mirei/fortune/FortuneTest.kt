/*
 * Robolectric tests that drive the real screens from outside. Each test saves a profile, launches
 * TopActivity, taps views with performClick and advances the main looper in small steps. It then
 * checks the started activity or address, the dialog shown and the state of the views. Timed
 * checks bracket the moment a page is sent: nothing may be started 100 ms before it, and the page
 * must be started 100 ms after it, which pins the delays of the animation chains.
 */
package jp.co.cylavik.mirei.fortune

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.cylavik.mirei.fortune.activity.QuestionsActivity
import jp.co.cylavik.mirei.fortune.activity.RegisterActivity
import jp.co.cylavik.mirei.fortune.activity.TopActivity
import jp.co.cylavik.mirei.fortune.model.realm.ProfileParams
import jp.co.cylavik.mirei.fortune.model.realm.RealmManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The runner supplies Android classes and the app's resources on the JVM, the raw menu table
 * included.
 */
@RunWith(RobolectricTestRunner::class)
class FortuneTest {
    private val application get() = RuntimeEnvironment.getApplication()

    /** Left running, Robolectric plays each animation to its end at once; paused, frames follow idle(). */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** The launched top screen, with a profile saved. */
    private fun top(targetFullName: String = "相手"): TopActivity {
        // Saved before launch because onCreate checks lastProfile. An empty targetFullName is
        // passed only by the test of two-person menus.
        RealmManager(application).saveProfile(ProfileParams("自分", targetFullName))
        // setup() runs the launch lifecycle through resume, so views and listeners exist on
        // return.
        return Robolectric.buildActivity(TopActivity::class.java).setup().get()
    }

    /**
     * 10 ms steps let each posted delay and frame run near its own time. idle(5100) makes 510
     * steps, and a remainder under 10 ms is dropped.
     */
    private fun idle(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    /** Opens the menu list with its button and taps row index (the list's rows are its TextViews). */
    private fun choose(activity: Activity, button: Int, list: Int, index: Int) {
        // If the list is already open, this click closes it, so choose expects a closed list.
        activity.findViewById<View>(button).performClick()
        val rows = activity.findViewById<LinearLayout>(list).run { (0 until childCount).map(::getChildAt) }
        // Dividers are plain Views, so index counts rows only, skipping any leftover divider.
        rows.filterIsInstance<TextView>()[index].performClick()
    }

    private fun tap(activity: Activity, view: Int) = activity.findViewById<View>(view).performClick()

    /** The screen or the address that activity started last, once. */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.let { it.component?.className ?: it.dataString }

    private fun dialogTitle() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()

    /** Asserts that the page of itemcd opens in the browser, for the profile's names. */
    private fun assertPage(activity: Activity, page: String, itemcd: String): Uri {
        // nextStartedActivity removes what it returns, so each check sees a new start.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val uri = intent.data!!
        // Dropping the query compares the page address alone.
        assertEquals("http://localhost:8080/fortune/$page", uri.buildUpon().clearQuery().toString())
        assertEquals(itemcd, uri.getQueryParameter("itemcd"))
        assertEquals("自分", uri.getQueryParameter("fullName"))
        assertEquals("相手", uri.getQueryParameter("targetFullName"))
        return uri
    }

    /** Asserts that nothing opens until just before sendAt ms, and the result page of itemcd just after. */
    private fun assertResultSentAt(activity: Activity, sendAt: Long, itemcd: String): Uri {
        // E.g. sendAt 5200: idle 5100 ms and see nothing, then 200 more to reach 5300.
        idle(sendAt - 100)
        assertNull(started(activity))
        idle(200)
        return assertPage(activity, "result", itemcd)
    }

    @Test
    fun launcherOpensRegistrationFirstThenTheTopScreen() {
        // The launcher intent must name TopActivity, so a first launch passes through its profile
        // check.
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        assertEquals(TopActivity::class.java.name, launch.component!!.className)
        val fresh = Robolectric.buildActivity(TopActivity::class.java, launch).setup().get()
        // With no profile yet, the top screen finishes and starts the registration.
        assertTrue(fresh.isFinishing)
        assertEquals(RegisterActivity::class.java.name, started(fresh))

        val activity = top()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.see_through_circle).visibility)
    }

    @Test
    fun registerSavesTheNamesAndOpensTheTopScreenAfresh() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.fullName).setText("自分")
        register.findViewById<EditText>(R.id.targetFullName).setText("相手")
        tap(register, R.id.registerButton)

        val profile = RealmManager(application).lastProfile!!
        assertEquals("自分" to "相手", profile.fullName to profile.targetFullName)
        assertTrue(register.isFinishing)
        val intent = shadowOf(register).nextStartedActivity
        assertEquals(TopActivity::class.java.name, intent.component!!.className)
        // Bitwise and, since other flags may be set too.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertFalse(Robolectric.buildActivity(TopActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun seeThroughMenuOpensClosesAndARowIsChosen() {
        val activity = top()
        val button = activity.findViewById<Button>(R.id.seeThroughSelectedMenu)
        val list = activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList)
        button.performClick()
        assertEquals(1f, list.alpha)
        // Each row brings its divider, so the first open holds twice the number of codes.
        assertEquals(Prefix.seeThroughRecommendItemcd.size * 2, list.childCount)
        assertEquals("あの人の本音\n今のあなたへの気持ち", (list.getChildAt(0) as TextView).text.toString())
        button.performClick()
        assertEquals(0f, list.alpha)
        // Closing leaves one divider.
        assertEquals(1, list.childCount)

        choose(activity, R.id.seeThroughSelectedMenu, R.id.topSeeThroughAnimationSelectMenuList, 1)
        assertEquals("あなたの運命の転機", button.text.toString())
        // The tag holds the row index as an Int, which is later turned back into an item code.
        assertEquals(1, button.tag)
        assertEquals(0f, list.alpha)
        // The row listener empties the list without re-adding a divider.
        assertEquals(0, list.childCount)
    }

    @Test
    fun tarotMenuRowIsChosen() {
        val activity = top()
        val button = activity.findViewById<Button>(R.id.topTarotSelectedMenu)
        choose(activity, R.id.topTarotSelectedMenu, R.id.topTarotAnimationSelectMenuList, 1)
        assertEquals("あの人との\nこれからの関係", button.text.toString())
        assertEquals(1, button.tag)
        assertEquals(0f, activity.findViewById<View>(R.id.topTarotAnimationSelectMenuList).alpha)
    }

    @Test
    fun seeThroughReadingSendsTheResultAfterItsAnimation() {
        val activity = top()
        choose(activity, R.id.seeThroughSelectedMenu, R.id.topSeeThroughAnimationSelectMenuList, 0)
        tap(activity, R.id.see_through_circle)
        // With a menu chosen, the reading of row 0 must send code 101 at 5200 ms, marked as from
        // TopActivity.
        assertEquals("TopActivity", assertResultSentAt(activity, 5200, "101").getQueryParameter("from"))
        assertEquals(1f, activity.findViewById<View>(R.id.fortune_teller).alpha)
    }

    @Test
    fun tarotReadingSendsTheResultOnceAfterItsAnimation() {
        val activity = top()
        choose(activity, R.id.topTarotSelectedMenu, R.id.topTarotAnimationSelectMenuList, 0)
        tap(activity, R.id.circle_1)
        // The tarot reading is expected at 7200 ms.
        assertResultSentAt(activity, 7200, "201")

        // A later tap on the other circle must open nothing and show no dialog within 8000 ms.
        tap(activity, R.id.circle_2)
        idle(8000)
        assertNull(started(activity))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun readingsWithoutAMenuAskForOne() {
        val activity = top()
        // Without a chosen menu, both circles show the same title, and nothing starts even after
        // 8000 ms.
        for (circle in listOf(R.id.see_through_circle, R.id.circle_1)) {
            tap(activity, circle)
            assertEquals("占う項目を選択してください。", dialogTitle())
            // reset clears the latest dialog, so the next title comes from the next tap.
            ShadowAlertDialog.reset()
        }
        idle(8000)
        assertNull(started(activity))
    }

    @Test
    fun twoPersonMenusWithoutAPartnerOpenTheRegistration() {
        // No partner name: see-through row 0 and tarot row 1 are the two-person menus chosen here.
        val activity = top(targetFullName = "")
        choose(activity, R.id.seeThroughSelectedMenu, R.id.topSeeThroughAnimationSelectMenuList, 0)
        choose(activity, R.id.topTarotSelectedMenu, R.id.topTarotAnimationSelectMenuList, 1)
        for (circle in listOf(R.id.see_through_circle, R.id.circle_2)) {
            tap(activity, circle)
            assertEquals("プロフィール情報が不足しています。", dialogTitle())
            // Pressing the dialog's button must start the registration exactly once.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle(8000)
            assertEquals(RegisterActivity::class.java.name, started(activity))
            // A second read gives null, proving there was a single start.
            assertNull(started(activity))
        }
        // Having seen the dialog, the user picks a one-person menu, and the circle still reads it.
        choose(activity, R.id.seeThroughSelectedMenu, R.id.topSeeThroughAnimationSelectMenuList, 1)
        tap(activity, R.id.see_through_circle)
        // 5300 ms passes the 5200 ms send point, and the started address carries itemcd 102.
        idle(5300)
        assertEquals("102", started(activity)?.let(Uri::parse)?.getQueryParameter("itemcd"))
    }

    @Test
    fun gifMenusOpenTheirPreResultPages() {
        val activity = top()
        listOf(R.id.gifMenu0, R.id.gifMenu1, R.id.gifMenu2).forEachIndexed { gifNumber, menu ->
            tap(activity, menu)
            // Pre-result pages carry no from parameter.
            assertNull(assertPage(activity, "preresult", Prefix.gifMenuItemcd[gifNumber]).getQueryParameter("from"))
        }
    }

    @Test
    fun fortuneTellerPlaysItsSequenceOnlyWithAMenuChosen() {
        val activity = top()
        tap(activity, R.id.fortune_teller)
        // The fortune teller ignores taps without a chosen menu: no page opens after 6000 ms, and
        // motif_top stays at alpha 0.
        idle(6000)
        assertNull(started(activity))
        assertEquals(0f, activity.findViewById<View>(R.id.motif_top).alpha)

        choose(activity, R.id.seeThroughSelectedMenu, R.id.topSeeThroughAnimationSelectMenuList, 1)
        tap(activity, R.id.fortune_teller)
        // Same 5200 ms as the circle: 3500 ms until the light, then 1700 ms until the send.
        assertResultSentAt(activity, 5200, "102")
        // By 5300 ms the chained fades, 1000 ms each, have reached motif_bottom.
        assertEquals(1f, activity.findViewById<View>(R.id.motif_bottom).alpha)
    }

    @Test
    fun questionsScreenLinksToTheHelpPageAndGoesBack() {
        val top = top()
        tap(top, R.id.questionsButton)
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(QuestionsActivity::class.java.name, intent.component!!.className)
        val questions = Robolectric.buildActivity(QuestionsActivity::class.java, intent).setup().get()

        // The unsubscribe button must open the fixed help address in a browser.
        tap(questions, R.id.unsubscribeButton)
        val help = shadowOf(questions).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=ja", help.dataString)
        // Back must finish the questions screen.
        tap(questions, R.id.backButton)
        assertTrue(questions.isFinishing)
    }
}
