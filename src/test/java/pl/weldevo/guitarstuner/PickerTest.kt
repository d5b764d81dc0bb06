/*
 * Robolectric tests of MainActivity, the launcher that opens the metronome, tuner or piano
 * screens. They cover the splash shown until startup and consent finish, the three buttons with
 * the tuner's microphone permission, the ad views with the consent reset, and back pressed during
 * the splash. A SongsServer is started once for the whole class, and its URL is put under
 * OldRepositoryModule's songs URL property before any activity is built. launch also prints the
 * visible texts and, when the picker.screenshot property names a file, writes a PNG of the screen.
 */
package pl.weldevo.guitarstuner

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.weldevo.guitarstuner.metronome.MetronomeActivity
import pl.weldevo.pianos.PianoActivity
import pl.weldevo.pianos.R
import pl.weldevo.pianos.SetApplication
import pl.weldevo.pianos.net.SongsServer
import pl.weldevo.pianos.repository.OldRepositoryModule

/**
 * The picker's jobs, driven through the launcher as the host starts it. `launch` is also the
 * README's start: it prints the picker's visible texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
class PickerTest {

    companion object {
        private lateinit var server: SongsServer

        @BeforeClass
        @JvmStatic
        fun startSongsServer() {
            server = SongsServer.start(0)
            System.setProperty(OldRepositoryModule.SONGS_URL_PROPERTY, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopSongsServer() = server.stop()
    }

    /**
     * The splash fragment found by its tag, or null once it has been removed.
     */
    private fun MainActivity.splash() = supportFragmentManager.findFragmentByTag(MainActivity.SPLASH_TAG)

    @Test
    fun launch() {
        // Only created, not started, so the splash can be checked before the activity is resumed.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        assertTrue(RuntimeEnvironment.getApplication() is SetApplication)
        // Runs the work posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.splash())

        // After the full start-up and another idle, the splash must be gone.
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.splash())
        // isShown is true only if the view and all its ancestors are visible and attached.
        for (button in listOf(R.id.but_metro, R.id.but_tuner, R.id.but_piano)) {
            assertTrue(activity.findViewById<View>(button).isShown)
        }

        val root = activity.window.decorView
        println("Visible on the picker: " + visibleTexts(root).joinToString(" | "))
        // The start asks for the screenshot (and for native graphics, which draw it).
        System.getProperty("picker.screenshot")?.let { path ->
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // Needs a laid-out decor view, which visible() and the idle before it provide;
            // otherwise width and height would be 0.
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value 100 has no effect.
            File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot of the picker: " + File(path).absolutePath)
        }
    }

    /**
     * Depth-first in child order. A hidden view drops its whole subtree, buttons count as
     * TextViews, and an ImageView adds its content description.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        view is ImageView && view.contentDescription != null -> listOf(view.contentDescription.toString())
        else -> emptyList()
    }

    @Test
    fun buttonsOpenTheScreensAndTheTunerAsksForTheMicrophone() {
        // setup() runs create, start, postCreate, resume and visible in one call.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shadow = shadowOf(activity)

        activity.findViewById<View>(R.id.but_metro).performClick()
        // nextStartedActivity removes each intent from the queue, so every check sees the intent
        // the click just sent.
        assertEquals(MetronomeActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.but_piano).performClick()
        assertEquals(PianoActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        activity.findViewById<View>(R.id.but_tuner).performClick()
        // Without the permission, no TunerActivity may start, and the ?. calls also let the case
        // with no intent at all pass. The one permission requested must be RECORD_AUDIO.
        assertTrue(shadow.nextStartedActivity?.component?.className != TunerActivity::class.java.name)
        assertEquals(Manifest.permission.RECORD_AUDIO, shadow.lastRequestedPermission.requestedPermissions.single())

        // Once the permission is granted, the same click must open the tuner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.findViewById<View>(R.id.but_tuner).performClick()
        assertEquals(TunerActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }

    @Test
    fun resetAdPreferencesAsksForConsentAgainAndAdsFollowTheBillingAnswer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The ad layout, the ad frame and the reset button are checked together.
        val adViews = listOf(R.id.adsLayout, R.id.adFrame, R.id.reset_ad_preferences).map { activity.findViewById<View>(it) }
        assertTrue(adViews.all { it.visibility == View.VISIBLE })

        activity.findViewById<View>(R.id.reset_ad_preferences).performClick()
        // The click makes consentReady false at once; after idle it is true again.
        assertFalse(activity.coreMainVM.consentReady.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.coreMainVM.consentReady.value)

        // Test code only: billing reports the no-ads purchase.
        (activity.coreMainVM.noAdsActive as MutableStateFlow<Boolean>).value = true
        // Lets the main-thread collectors of noAdsActive react before the views are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // GONE, not INVISIBLE: once no-ads is bought, the ad views take no room.
        assertTrue(adViews.all { it.visibility == View.GONE })
    }

    @Test
    fun backWhileTheSplashShowsClosesTheApp() {
        // The activity is built without being started, so consentReady can be set before start-up
        // reads it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        // Test code only: the consent is still being asked for, so the splash stays.
        (activity.coreMainVM.consentReady as MutableStateFlow<Boolean>).value = false
        controller.start().resume().visible()
        // The splash stays while consentReady is false.
        assertTrue(activity.splash()!!.isVisible)

        // Back pressed while the splash shows must finish the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
