/*
 * Exercises PianoActivity's settings, about and survey screens and the language switch with
 * helpers from PianoScreens, which start the piano, click views, wait on conditions and report the
 * current destination. The Room database outlives a test, so restoreSettings resets the stored
 * settings row before each test and again after the piano is closed, and it puts back the default
 * locale taken when the test instance was created. Each test reaches settings through
 * openSettings, which waits until the settings fragment shows its keys count.
 */
package pl.weldevo.pianos.menu

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.weldevo.pianos.PianoActivity
import pl.weldevo.pianos.R
import pl.weldevo.pianos.midi.MidiNote
import pl.weldevo.pianos.playlist.PianoScreens.click
import pl.weldevo.pianos.playlist.PianoScreens.closePiano
import pl.weldevo.pianos.playlist.PianoScreens.destination
import pl.weldevo.pianos.playlist.PianoScreens.dialog
import pl.weldevo.pianos.playlist.PianoScreens.list
import pl.weldevo.pianos.playlist.PianoScreens.row
import pl.weldevo.pianos.playlist.PianoScreens.screen
import pl.weldevo.pianos.playlist.PianoScreens.settle
import pl.weldevo.pianos.playlist.PianoScreens.startPiano
import pl.weldevo.pianos.playlist.PianoScreens.titles
import pl.weldevo.pianos.playlist.PianoScreens.waitFor
import pl.weldevo.pianos.repository.Utils
import pl.weldevo.pianos.room.PianoDatabase
import pl.weldevo.pianos.room.settings.SettingsData
import pl.weldevo.pianos.serialized.FlavoursConst

@RunWith(RobolectricTestRunner::class)
class MenuFragmentsTest {

    /**
     * Taken when the test instance is created, so restoreSettings can put it back if a test
     * changes it.
     */
    private val locale = Locale.getDefault()

    @Before
    fun defaultSettings() = restoreSettings()

    /** The piano is closed before its settings are put back, so no screen of it takes them. */
    @After
    fun closeThePiano() {
        closePiano()
        restoreSettings()
    }

    /** The database outlives a test: each one starts from the first settings. */
    private fun restoreSettings() {
        // Only an existing row is reset: SettingsData is rebuilt from its id alone, so every other
        // field takes the constructor's value; with no row nothing is written.
        val dao = PianoDatabase.getDatabase(RuntimeEnvironment.getApplication()).settingsDao()
        runBlocking { dao.settings.first()?.let { dao.update(SettingsData(it.id)) } }
        Locale.setDefault(locale)
    }

    /**
     * requireView throws while the current screen has no view, so callers first wait for the
     * destination.
     */
    private fun PianoActivity.view(id: Int): View = screen().requireView().findViewById(id)

    private fun PianoActivity.text(id: Int) = (view(id) as TextView).text.toString()

    private fun PianoActivity.openSettings() {
        click(R.id.menuButton)
        // Reaching the destination is not enough: the keys count text is empty until the screen
        // has filled it.
        waitFor { destination() == R.id.settingsFragment && text(R.id.keysCountValueTextView).isNotEmpty() }
    }

    @Test
    fun settingsChangeKeysWithinBoundsNoteNamesAndOfferTheLanguages() {
        val activity = startPiano()
        activity.openSettings()
        // Say the count starts at 10 with a minimum of 7: plus gives 11, then minus gives 10, 9,
        // 8, 7, and the extra minus leaves 7.
        val keys = activity.text(R.id.keysCountValueTextView).toInt()
        activity.click(R.id.keys_count_plus_image_view)
        waitFor { activity.text(R.id.keysCountValueTextView) == "${keys + 1}" }
        for (count in keys downTo SettingsViewModel.MIN_WHITE_PIANO_KEYS_COUNT) {
            activity.click(R.id.keys_count_minus_image_view)
            waitFor { activity.text(R.id.keysCountValueTextView) == "$count" }
        }
        activity.click(R.id.keys_count_minus_image_view)
        // settle is used instead of waitFor because nothing is expected to change.
        settle()
        assertEquals("${SettingsViewModel.MIN_WHITE_PIANO_KEYS_COUNT}", activity.text(R.id.keysCountValueTextView))

        val gold = activity.getColor(R.color.goldMenu)
        activity.click(R.id.enabledKey)
        // Choosing the enabled option paints it gold; the other option stays in another color.
        waitFor { (activity.view(R.id.enabledKey) as TextView).currentTextColor == gold }
        assertTrue((activity.view(R.id.disabledKey) as TextView).currentTextColor != gold)

        activity.click(R.id.changeLanguage)
        // The language dialog's list adapter yields the two languages in this order.
        val languages = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(listOf("English", "Polski"), (0 until languages.count).map { languages.getItem(it).toString() })
    }

    @Test
    fun leftMenuRatesOpensMoreAppsAndLeavesNoAdsUnpaid() {
        val activity = startPiano()
        activity.openSettings()
        activity.click(R.id.rateUsTextView)
        // Rating opens a view intent whose address ends with the app's package name.
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.dataString!!.endsWith(activity.packageName))
        activity.click(R.id.moreAppsTextView)
        assertEquals(FlavoursConst.MORE_APPS_URL, shadowOf(activity).nextStartedActivity.dataString)
        // The purchase never completes here, so no-ads stays off and its button stays visible.
        activity.click(R.id.noAdsButton)
        settle()
        assertFalse(activity.coreMainVM.noAdsActive.value)
        assertEquals(View.VISIBLE, activity.view(R.id.noAdsButton).visibility)
    }

    @Test
    fun aboutShowsItsTextsAndTheSameMenu() {
        val activity = startPiano()
        activity.openSettings()
        activity.click(R.id.aboutUsTextView)
        waitFor { activity.destination() == R.id.aboutFragment }
        assertEquals(activity.getString(R.string.piano_about_1), activity.text(R.id.about1TextView))
        assertEquals(activity.getString(R.string.piano_about_4), activity.text(R.id.about4TextView))
        assertEquals(View.VISIBLE, activity.view(R.id.about2TextView).visibility)
        // Each social icon opens its link as a view intent.
        for (icon in listOf(R.id.iconFb, R.id.iconInst, R.id.iconYT, R.id.iconWeldevo)) {
            activity.click(icon)
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        }
        // Both fragments share this menu: settings and about link to each other, and the title
        // goes back to the piano.
        activity.click(R.id.settingsTextView)
        waitFor { activity.destination() == R.id.settingsFragment }
        activity.click(R.id.aboutUsTextView)
        waitFor { activity.destination() == R.id.aboutFragment }
        activity.click(R.id.menuTitle)
        waitFor { activity.destination() == R.id.pianoFragment }
    }

    @Test
    fun surveyExitGoesBack() {
        // The page is found relative to whichever directory the tests run in, the module or the
        // project root.
        val page = listOf(File("stubs/survey/index.html"), File("../stubs/survey/index.html")).first { it.exists() }
        val url = page.absoluteFile.toURI().toString()
        // commit writes at once, so the stored address is there before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("survey", Context.MODE_PRIVATE).edit().putString("survey_url", url).commit()
        val activity = startPiano()
        activity.openSettings()
        activity.click(R.id.surveyTextView)
        // Waits for the fragment's view too, since the WebView is looked up in it.
        waitFor { activity.destination() == R.id.surveyFragment && activity.screen().view != null }
        val webView = activity.view(R.id.webView) as WebView
        // A prefix match allows the loaded address to carry more after the page's own.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(url))

        // What the page's Exit button posts to window.Android.
        val message = Regex("postMessage\\('([^']*)'\\)").find(page.readText())!!.groupValues[1]
        // The page's script reaches the app through the object registered under this name.
        val android = shadowOf(webView).getJavascriptInterface("Android")
        // Calls postMessage as the page's script would; isAccessible lets the call through
        // whatever the class's visibility.
        android.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(android, message)
        // The exit message takes the app back to settings.
        waitFor { activity.destination() == R.id.settingsFragment }
    }

    @Test
    fun chosenLanguageReachesTheTexts() {
        val activity = startPiano()
        // A one-note song of 100 ms, saved as a user song, so the playlist holds a song too short
        // to share.
        Utils.createNewUserFile(listOf(MidiNote(0, 0, 60, 100)), activity.gameController.oldRepositoryModule.realm, "Krótki")
        activity.openSettings()
        activity.click(R.id.changeLanguage)
        val languages = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Position 1 is "Polski", the second entry of the language list.
        languages.performItemClick(languages, 1, 1L)
        waitFor { activity.text(R.id.changeLanguage) == "Polski" }
        activity.click(R.id.menuTitle)
        waitFor { activity.destination() == R.id.pianoFragment }
        assertEquals("Nauka", activity.text(R.id.learnSwitch))
        activity.click(R.id.songsButton)
        waitFor { activity.destination() == R.id.playlistsFragment && activity.list().adapter?.isEmpty == false }
        // The classic's title now comes in its Polish form.
        assertTrue(activity.list().titles().contains("Ludwig van Beethoven - Oda do radości"))

        // The share refusal comes from GameController through MainViewModel's texts.
        activity.list().row(0).findViewById<View>(R.id.shareButton).performClick()
        waitFor { activity.dialog()?.view != null }
        val dialog = activity.dialog()!!.requireView()
        assertEquals("Informacja", dialog.findViewById<TextView>(R.id.dialogTitleTextView).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.dialogTextView).text.startsWith("Utwór jest za krótki"))
    }
}
