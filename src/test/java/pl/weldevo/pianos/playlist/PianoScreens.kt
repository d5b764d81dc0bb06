package pl.weldevo.pianos.playlist

import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pl.weldevo.pianos.PianoActivity
import pl.weldevo.pianos.R
import pl.weldevo.pianos.dialog.CustomDialog
import pl.weldevo.pianos.net.SongsServer
import pl.weldevo.pianos.repository.OldRepositoryModule
import pl.weldevo.pianos.room.PianoDatabase

/** What the piano screens' tests share: the songs server stand-in, waiting, the current screen. */
object PianoScreens {

    lateinit var server: SongsServer

    private var opened: ActivityController<PianoActivity>? = null

    /**
     * PianoActivity from its start, once the splash has given way to the piano, with a new songs
     * server stand-in (the app reads its address when it first calls the server).
     */
    fun startPiano(): PianoActivity {
        if (::server.isInitialized) server.stop()
        server = SongsServer.start(0)
        System.setProperty(OldRepositoryModule.SONGS_URL_PROPERTY, server.url())
        val activity = Robolectric.buildActivity(PianoActivity::class.java).setup().also { opened = it }.get()
        waitFor { activity.destination() == R.id.pianoFragment }
        // A new database stores its first settings a moment later; the screens see them again then.
        waitFor { runBlocking { PianoDatabase.getDatabase(activity).settingsDao().settings.first() } != null }
        settle(100)
        return activity
    }

    /**
     * Closes the piano that startPiano opened, as the user leaving it would, so that none of its
     * screens' observers still take the app's data while the next test starts.
     */
    fun closePiano() {
        opened?.pause()?.stop()?.destroy()
        opened = null
    }

    /** Runs the main looper (its clock too) until the condition holds; the app's threads run meanwhile. */
    fun waitFor(message: () -> Any? = { "" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out ${message()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Lets the app's debounced and background work run out. */
    fun settle(millis: Long = 700) {
        val end = System.currentTimeMillis() + millis
        waitFor { System.currentTimeMillis() > end }
    }

    fun PianoActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    fun PianoActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun PianoActivity.click(id: Int) {
        assertTrue(screen().requireView().findViewById<View>(id).performClick())
        settle(100)
    }

    /** The dialog on show, if any. */
    fun PianoActivity.dialog(): CustomDialog? =
        supportFragmentManager.fragments.filterIsInstance<CustomDialog>().lastOrNull { it.isAdded }

    fun PianoActivity.list(): ListView = screen().requireView().findViewById(R.id.playlistListView)

    /** The row a list shows at the position (as the list would lay it out). */
    fun ListView.row(position: Int): View = adapter.getView(position, null, this)

    /** The titles of the song rows, ad rows left out. */
    fun ListView.titles(): List<String> = (0 until adapter.count)
        .map { row(it).findViewById<android.widget.TextView?>(R.id.playlistTextView) }
        .mapNotNull { it?.text?.toString() }

    /** The position of the row that shows the title. */
    fun ListView.position(title: String): Int = (0 until adapter.count)
        .first { row(it).findViewById<android.widget.TextView?>(R.id.playlistTextView)?.text?.toString() == title }

    /** A call to the songs server stand-in as another user of it: answers the body. */
    fun call(method: String, path: String, body: String? = null): String {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("OurAuthorization", "Our test")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }
}
