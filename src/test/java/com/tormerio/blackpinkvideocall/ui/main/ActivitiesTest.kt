/*
 * Runs both activities under Robolectric and checks what is displayed and which intents they
 * start. Before each test, launch() builds a fully set-up MainActivity. The helpers click a view
 * and return the next started intent, open a profile for a name, or read a TextView's text. Some
 * tests call launch() again within one test to act as a relaunch, so permission and preference
 * state carries over between those launches.
 */
package com.tormerio.blackpinkvideocall.ui.main

import android.Manifest.permission.CAMERA
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormerio.blackpinkvideocall.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowSystemClock.advanceBy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    /**
     * Store address expected from both the rate button and the share text.
     */
    private val store = "http://play.google.com/store/apps/details?id=com.tormerio.blackpinkvideocall"
    private lateinit var main: MainActivity

    @Before
    fun launch() {
        main = buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * getChildAt counts laid-out children, which match adapter positions only while the list is
     * unscrolled.
     */
    private fun row(i: Int) = main.findViewById<RecyclerView>(R.id.rv_names).getChildAt(i)

    private fun click(view: View): Intent {
        view.performClick()
        // nextStartedActivity removes and returns the oldest unread started intent, or null if
        // there is none.
        return shadowOf(main).nextStartedActivity
    }

    private fun open(name: String) = buildActivity(BiodataActivity::class.java, Intent().putExtra("name", name)).setup().get()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun mainListsTheFourArtists() {
        // Expects this exact row order, with each row's left compound drawable created from that
        // artist's drawable.
        assertEquals(listOf("Jennie" to R.drawable.jennie, "Lisa" to R.drawable.lisa, "Rose" to R.drawable.rose, "Jisoo" to R.drawable.jisoo),
            (0..3).map { (row(it) as TextView).run { text.toString() to shadowOf(compoundDrawables[0]).createdFromResId } })
    }

    @Test
    fun rowClickOpensThatProfile() {
        // Row 1 is Lisa, given the order checked above.
        val profile = click(row(1))
        assertEquals(BiodataActivity::class.java.name to "Lisa", profile.component!!.className to profile.getStringExtra("name"))
    }

    @Test
    fun rateOpensTheStorePage() {
        val view = click(main.findViewById(R.id.fab_review))
        assertEquals(Intent.ACTION_VIEW to store, view.action to view.dataString)
    }

    @Test
    fun shareSendsTheStoreLink() {
        // Share is expected to wrap the send intent in another intent, under EXTRA_INTENT, which
        // is read back here.
        val send = click(main.findViewById(R.id.fab_share)).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", store), listOf(send.action, send.type, send.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun backFinishesMain() {
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun asksForTheCameraUntilHeld() {
        // The first launch, without the permission, must request exactly one permission, CAMERA.
        assertEquals(CAMERA, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        val packages = shadowOf(main.packageManager)
        packages.setShouldShowRequestPermissionRationale(CAMERA, true)
        // -1 is PackageManager.PERMISSION_DENIED. With a rationale allowed, a denial is expected
        // to show the explanation dialog.
        main.onRequestPermissionsResult(0, arrayOf(CAMERA), intArrayOf(-1))
        // Runs queued main-looper work so the dialog exists before it is read.
        shadowOf(getMainLooper()).idle()
        assertEquals("You need to accept camera permissions to use this app.", text(getLatestDialog().window!!.decorView, android.R.id.message))
        packages.setShouldShowRequestPermissionRationale(CAMERA, false)
        // With no rationale allowed, the denial counts as permanent, so EasyPermissions' settings
        // screen is expected to start instead.
        main.onRequestPermissionsResult(0, arrayOf(CAMERA), intArrayOf(-1))
        assertTrue(shadowOf(main).nextStartedActivity.component!!.className.endsWith("AppSettingsDialogHolderActivity"))
        shadowOf(getApplication()).grantPermissions(CAMERA)
        // Once the permission is granted, a relaunch must request nothing.
        launch()
        assertNull(shadowOf(main).lastRequestedPermission)
    }

    @Test
    fun rateDialogShowsOnTheSecondLaunchADayLaterUntilAnswered() {
        // No dialog on the first launch.
        assertNull(getLatestDialog())
        // Moving the clock a day on makes the next launch the second one, a day after the first,
        // where the dialog is expected.
        advanceBy(Duration.ofDays(1))
        launch()
        val dialog = getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(getMainLooper()).idle()
        launch()
        // The same dialog is still the latest, so answering "no" stopped a new dialog on the third
        // launch.
        assertSame(dialog, getLatestDialog())
    }

    @Test
    fun profileShowsTheChosenArtist() {
        val profile = open("Lisa").window.decorView
        // The profile text must begin with the stage name, then the birth name on the next line.
        assertTrue(text(profile, R.id.profile).startsWith("Lisa\nBorn Pranpriya Manobal"))
        assertTrue(text(profile, R.id.facts).startsWith("Changed her name"))
        // The artist's own picture goes to image, and the shared header goes to image_all.
        assertEquals(listOf(R.drawable.lisa, R.drawable.header),
            listOf(R.id.image, R.id.image_all).map { shadowOf(profile.findViewById<ImageView>(it).drawable).createdFromResId })
    }

    @Test
    fun unknownNameLeavesTheProfileBlank() {
        // A name with no profile must leave the text empty rather than crash.
        assertEquals("", text(open("Nobody").window.decorView, R.id.profile))
    }

    @Test
    fun backFinishesTheProfile() {
        val profile = open("Jisoo")
        profile.onBackPressed()
        assertTrue(profile.isFinishing)
    }
}
