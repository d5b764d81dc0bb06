/*
 * Generates metronome clicks by streaming 16-bit mono PCM at 44100 Hz. Each step of run() writes a
 * tick sample, picked by instrument and by soundPlayList, then zero bytes to fill out the beat.
 * GetInstance builds the singleton from saved preferences. The setters change tempo, bar groups
 * and subdivision, and refreshPlaylistScheme and calcSounds turn these into the step list and byte
 * lengths the loop reads. start() launches the playback thread and join() or dispose() stops it;
 * steps go to MetronomeActivity as handler messages, and phone calls mute or end playback.
 */
package pl.weldevo.guitarstuner.metronome;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import pl.weldevo.guitarstuner.metronome.Model.Playlist;
import pl.weldevo.guitarstuner.metronome.Model.Song;
import pl.weldevo.pianos.R;
import pl.weldevo.pianos.SetApplication;

public class TickManager implements Runnable {


    public static PreferencesData preferencesData;

    public static final int NOTIFICATION_PHRING = 2;                            //id powiadomienia wyświetlanego podczas rozmowy telefonicznej

    private final static int sampleRate = 44100;
    private final static int tickSamples = 4410;
    /**
     * Bytes written for each tick, two per 16-bit sample; set by calcSounds.
     */
    private static int soundLength;
    /**
     * Bytes of silence after each tick, so that tick plus silence lasts one beat divided by
     * subdivision + 1.
     */
    private static int silenceLength;
    /**
     * Zero bytes, 264601 long. The longest write, a muted step at 20 bpm (8820 + 255780 = 264600
     * bytes), still fits.
     */
    private static byte[] silenceSoundArray;

    private static final int[][] soundPack = {
            {R.raw.beep1d, R.raw.beep2d, R.raw.beep3d, R.raw.beep4d},           //identyfikatory plików dźwiękowych z katalogu raw
            {R.raw.classic1d, R.raw.classic2d, R.raw.classic3d, R.raw.classic4d},
            {R.raw.cowbell1d, R.raw.cowbell2d, R.raw.cowbell3d, R.raw.cowbell4d},
            {R.raw.wood1d, R.raw.wood2d, R.raw.wood3d, R.raw.wood4d}
    };

    /**
     * PCM per sound set (first index, the instrument) and per sound kind (second index, the values
     * in soundPlayList): 0 is the accented first beat, 1 a group's first beat, 2 any other beat
     * and 3 a subdivision step.
     */
    private static byte[][][] byteTickArray = new byte[4][4][];

    private static TickManager _instance = null;

    /**
     * Static, like subDivision and volume, so these values outlive dispose and carry into the next
     * instance. Setters that return early on an equal value compare against them.
     */
    private static int tempo = 60;
    private static int subDivision = 0;
    private static int volume = 50;
    int vibroMode = 0;

    private AudioGenerator audioGenerator = new AudioGenerator(sampleRate);
    private Boolean active = false;
    private Thread thread = null;
    private Boolean muted = false;

    private int currentTick = 0;                //jedno uderzenie
    private int currentSound;
    /**
     * Sound kind for each step, used as an index into byteTickArray[instrument].
     * refreshPlaylistScheme replaces the whole array.
     */
    private int soundPlayList[];
    private int[] barSplit;                            //zmiana barSplit wymaga przeliczenia playlisty

    private int metrumLength = 2;
    private int repeats;
    private int instrument = 3;
    private int note = 16;

    private int metrumNote = 16;

    private int flashActive = 0;
    private int flashMode = 0;
    private int accentMode = 0;


    private Playlist currentPlaylist = null;    //aktualnie załadowana playlista, z której brane są ustawienia metronomu
    private Song currentSong = null;
    private int currentPlayedSong = 0;          //indeks bieżącej piosenki z currentPlaylist

    private int[] soundsBoard = {-1, -1, -1, -1};

    private IncomingCallListener callListener = null;   // mutes the ticking during phone calls

    /**
     * Reads the raw tick sounds into the shared static arrays; they are filled only while a
     * MetronomeActivity exists.
     */
    public TickManager() {
        audioGenerator.loadSounds();
    }

    /**
     * The nested GetInstance calls return the new object, because _instance is already set. A
     * NullPointerException during loading, such as with no activity instance, falls back to
     * default PreferencesData. The instance is not active yet, so generateSoundsSet does nothing
     * here and lengths are computed when the thread starts. SetBarSplit runs first so later
     * rebuilds have a bar. SetMetrumNote runs before SetSubdivision, because it resets subdivision
     * to 0.
     */
    public static TickManager GetInstance() {
        if (_instance == null) {
            _instance = new TickManager();
            try {
                preferencesData = PreferencesData.loadSettings(MetronomeActivity.GetInstance().getApplicationContext());
            } catch (NullPointerException ne) {
                preferencesData = new PreferencesData();
            }
            GetInstance().SetBarSplit(preferencesData.getBarSplit());
            GetInstance().SetVibroMode(preferencesData.getVibration());
            GetInstance().SetInstrument(preferencesData.getInstrument());
            GetInstance().SetFlashMode(preferencesData.getFlashMode());
            GetInstance().SetFlashActive(preferencesData.getFlashActive());
            GetInstance().SetAccentMode(preferencesData.getAccentMode());
            GetInstance().SetTempoBpm(preferencesData.getTempo());
            GetInstance().SetInstrument(preferencesData.getInstrument());
            GetInstance().SetVolume(preferencesData.getVolume());
            GetInstance().SetMetrumNote(preferencesData.getMetrumNote());
            GetInstance().SetSubdivision(preferencesData.getSubdivision());
            GetInstance().generateSoundsSet();


        }
        return _instance;
    }

    /**
     * Worked at 60 bpm with subdivision 0: soundLength is 8820 bytes (4410 samples, 0.1 s) and
     * silenceLength is (44100 - 4410) * 2 = 79380 bytes, so one step is 88200 bytes, one second.
     * Both are rounded down to even so every write ends on a whole 16-bit sample. A tempo of 0 is
     * replaced by 60 and stored.
     */
    public static void calcSounds(int tempo) {
        if (tempo == 0) {
            tempo = 60;
            GetInstance().SetTempoBpm(tempo);
        }
        soundLength = (int) ((float) (sampleRate / 5) / (float) (subDivision + 1));
        soundLength = soundLength - (soundLength % 2);
        Log.d("sound", "" + soundLength);
        // Samples per step minus the tick's samples, doubled to bytes. At 240 bpm with subdivision
        // 3 this gives 3308 bytes after a 2204-byte tick.
        silenceLength = (int) (((float) (sampleRate * 60) / tempo / (subDivision + 1) - soundLength / 2) * 2.0f);
        silenceLength = silenceLength - (silenceLength % 2);
        Log.d("silenceLength", "" + silenceLength);

    }

    /**
     * While muted the loop skips the tick but writes silence for the whole step and still steps
     * through the sounds, so the thread keeps its pace.
     */
    public void SetMute(Boolean state) {
        muted = state;
    }

    public int GetCurrentPlayedSong() {
        return currentPlayedSong;
    }

    public int GetCurrentTick() {
        return currentTick;
    }

    public int GetRepeatsCount() {
        return repeats;
    }

    public void SetVibroMode(int mode) {
        vibroMode = mode;
    }

    public int GetVibroMode() {
        return vibroMode;
    }

    public void SetAccentMode(int mode) {
        accentMode = mode;
        refreshPlaylistScheme();
    }

    public int GetAccentMode() {
        return accentMode;
    }

    public Boolean IsActive() {
        return active;
    }

    /**
     * Sets the flag the loop checks; false ends the loop after its current step, without waiting.
     * With a playlist loaded, every call also moves to the next song cyclically (from song 2 of 3
     * it goes to 0) and loads that song's settings.
     */
    public void SetActiv(Boolean state) {
        active = state;
        if (currentPlaylist != null) {
            currentPlayedSong++;
            currentPlayedSong = currentPlayedSong % currentPlaylist.GetSongsList().size();
            currentSong = currentPlaylist.GetSongsList().get(currentPlayedSong);
            Log.d("PLAYLIST", currentSong.GetName() + "  " + currentPlayedSong + "/" + currentPlaylist.GetSongsList().size());
            LoadSongData(currentSong);
        }
    }

    /**
     * Needs a loaded playlist; an index at or past the end is ignored.
     */
    public void LoadSongFromPlaylist(int index) {      //ładuje piosenkę o podanym indeksie z playlisty
        if (index < currentPlaylist.GetSongsList().size()) {
            currentPlayedSong = index;
            LoadSongData(currentPlaylist.GetSongsList().get(index));
        }
    }

    /**
     * Synchronized with the loop's step updates. SetSubdivision comes last so the song's
     * subdivision overrides the reset to 0 that SetMetrumNote may make.
     */
    private synchronized void LoadSongData(Song currentSong) {   //ustawia parametry metronomu na podstawie piosenki

        this.currentSong = currentSong;
        SetTempoBpm(currentSong.GetTempo());
        soundPlayList = new int[currentSong.GetMetrumUpper()];
        SetBarSplit(currentSong.GetBar());

        SetMetrumNote(currentSong.GetMetrumLower());
        SetSubdivision(currentSong.GetSubdivision());   //wywoła generator


        //odświeżenie widoku z parametrami piosenki
        if (MetronomeActivity.GetInstance() != null) {
            MetronomeActivity.GetInstance().playlistRefreshHandle.sendMessage(new Message());
        }
    }

    /**
     * Loading a single song leaves playlist mode, so SetActiv no longer advances songs.
     */
    public void LoadSongSet(Song currentSong) {
        currentPlaylist = null;                     //usuwa playlistę
        currentPlayedSong = 0;
        LoadSongData(currentSong);

    }

    public Song GetCurrentSong() {
        return currentSong;

    }

    /**
     * SetActiv(false) stops playback and advances one song, which LoadSongData and the reset to 0
     * then override, so the playlist starts at its first song. The toast uses the given context,
     * or else the activity if one exists. An empty playlist clears both the playlist and the
     * current song.
     */
    public void LoadPlaylist(Playlist playlist, Context context) {
        currentPlaylist = playlist;
        if (playlist.GetSongsList().size() > 0) {
            SetActiv(false);
            LoadSongData(playlist.GetSongsList().get(0));
            currentPlayedSong = 0;
            if (context != null) {
                Toast.makeText(context, R.string.toast_playlist_load, Toast.LENGTH_LONG).show();
            } else if (MetronomeActivity.GetInstance() != null) {
                Toast.makeText(MetronomeActivity.GetInstance(), R.string.toast_playlist_load, Toast.LENGTH_LONG).show();
            }

        } else {                                            //pusta playlista
            if (context != null) {
                Toast.makeText(context, R.string.toast_playlist_empty, Toast.LENGTH_LONG).show();
            } else if (MetronomeActivity.GetInstance() != null) {
                Toast.makeText(MetronomeActivity.GetInstance(), R.string.toast_playlist_empty, Toast.LENGTH_LONG).show();
            }
            currentSong = null;
            currentPlaylist = null;
        }

    }

    public Playlist GetCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * writeSound applies this as percent / 100 on every write (50 gives 0.5), so a change takes
     * effect at the next write.
     */
    public void SetVolume(int percentage) {
        volume = percentage;
    }

    public int GetVolume() {
        return volume;
    }

    public void start() {
        // generateSoundsSet does nothing while inactive, so active is set before it. When already
        // running, lengths are only recomputed and sound is unmuted. A thread stopped by
        // SetActiv(false) may still be in its last write; it ends before the new one starts.
        if (!active) {
            join();
            active = true;
            if (callListener == null) {
                callListener = new IncomingCallListener();
            }
            listenToCalls(PhoneStateListener.LISTEN_CALL_STATE);
            currentSound = 0;
            generateSoundsSet();
            thread = new Thread(this);
            try {
                thread.start();
            } catch (IllegalThreadStateException ex) {
                Log.d("Thread Error", ex.getMessage());
            }
        } else {
            generateSoundsSet();
            SetMute(false);
        }
    }

    /**
     * Blocks until the playback thread has ended and released its track. It then stops call
     * events, cancels the activity's notification and clears the singleton, so the next
     * GetInstance rebuilds from preferences.
     */
    public void dispose() {


        join();
        if (callListener != null) {
            listenToCalls(PhoneStateListener.LISTEN_NONE);
        }
        NotificationManager nm = (NotificationManager) SetApplication.setApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(MetronomeActivity.NOTIFICATION_EX);
        }
        _instance = null;

    }

    /**
     * Registers the call listener for the events, or drops it with LISTEN_NONE. Android 12 and later
     * refuse it without READ_PHONE_STATE granted; the metronome then ticks without it.
     */
    private void listenToCalls(int events) {
        TelephonyManager telephonyManager = (TelephonyManager) SetApplication.setApplication.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            telephonyManager.listen(callListener, events);
        } catch (SecurityException ex) {
            Log.d("Call state", "" + ex.getMessage());
        }
    }

    /**
     * Clearing active makes the loop exit after its current step; this then waits for the thread.
     * If interrupted, thread stays set and the next join waits on it again.
     */
    private void join() {
        active = false;
        try {
            if (thread != null) {
                thread.join();
                thread = null;
            }
        } catch (InterruptedException iex) {

        }
    }

    public int GetTempo() {
        return tempo;
    }

    public void SetFlashMode(int state) {
        flashMode = state;
    }

    public int GetFlashMode() {
        return flashMode;
    }

    public void SetFlashActive(int state) {
        flashActive = state;
    }

    public int GetFlashActive() {
        return flashActive;
    }

    /**
     * An equal value returns before any clamping. Other values are clamped to 20–240, so 300
     * becomes 240. The loop picks up the recomputed lengths at its next write.
     */
    public void SetTempoBpm(int bpm) {
        if (bpm == tempo) {
            return;
        } else if (bpm < 20) {
            bpm = 20;
        } else if (bpm > 240) {
            bpm = 240;
        }
        tempo = bpm;
        generateSoundsSet();


    }

    /**
     * Divides 60000 ms per minute by the beat gap: 500 ms gives 120 bpm, and 4000 ms gives 15,
     * which is clamped to 20. The delay must not be 0.
     */
    public void SetTempoDelay(long delay) {
        long newBpm = 60000 / delay;    //przeliczenie odstępu w ms na liczbę uderzeń na minutę

        SetTempoBpm((int) newBpm);
    }

    /**
     * tick must be 0 to 3, the size of soundsBoard.
     */
    public void SetSound(int tick, int soundBoard) {
        soundsBoard[tick] = soundBoard;
    }

    public int GetMetrumLength() {
        return metrumLength;
    }


    /**
     * Builds one entry per beat and per subdivision step, metrumLength × (subDivision + 1) in all.
     * Example with barSplit {2,2}, subdivision 1 and accentMode 1: 0,3,2,3,1,3,2,3. Synchronized,
     * like the playback thread's steps through the list, so the thread never indexes the new list
     * with an index of the old one.
     */
    private synchronized void refreshPlaylistScheme() {
        try {
            int fakeMetrum = metrumLength * (subDivision + 1);
            int[] newSoundPlaylist = new int[fakeMetrum];//tworzymy pomocniczą tablicę która rozpisze nam cały scenariusz
            //wypełnia dobrymi dźwiękami

            int indexSP = 0;

            for (int j = 0; j < barSplit.length; j++) {
                int index = barSplit[j];
                // Reached only when earlier groups have filled the array; the next group then
                // overwrites from the start.
                if (indexSP >= newSoundPlaylist.length) {
                    indexSP = 0;
                }
                // Only the first group's start is accented, and only with accentMode 1.
                newSoundPlaylist[indexSP] = (accentMode == 1 && j == 0) ? 0 : 1;
                indexSP++;
                for (int i = 0; i < subDivision; i++) {
                    newSoundPlaylist[indexSP] = 3;
                    indexSP++;
                }

                // The group's remaining beats, each followed by subDivision subdivision steps.
                while (index > 1) {
                    newSoundPlaylist[indexSP] = 2;
                    indexSP++;
                    index--;
                    for (int i = 0; i < subDivision; i++) {
                        newSoundPlaylist[indexSP] = 3;
                        indexSP++;
                    }
                }

            }

            //przesuwamy listę o jedną pozycję
            if (subDivision > 0) {
                // With subdivision, run() advances currentSound before playing, so the first step
                // played is index 1. Rotating right by one puts the bar's first beat there:
                // {0,3,2,3} becomes {3,0,3,2}.
                int oldPlaylist[] = new int[newSoundPlaylist.length];
                for (int i = 0; i < oldPlaylist.length; i++) {
                    oldPlaylist[i] = newSoundPlaylist[i];
                }

                newSoundPlaylist[0] = oldPlaylist[oldPlaylist.length - 1];
                for (int j = 1; j < newSoundPlaylist.length; j++) {

                    newSoundPlaylist[j] = oldPlaylist[j - 1];
                }
            }
            //stan działania przywracamy
            currentSound = 0;
            // Playback restarts from the bar's start with the new list.
            soundPlayList = newSoundPlaylist;//podmieniamy obecną playliste
            currentTick = 0;
        } catch (Exception e) {
            // On failure the old list stays and only the counters reset. This happens with a null
            // barSplit, or with a group below 1 that overruns the array, such as {0,2}.
            currentSound = 0;
            currentTick = 0;
        }

    }

    /**
     * Copies the array, so later changes to arg don't reach the bar. metrumLength is the sum of
     * the groups: {3,2} gives 5 beats.
     */
    public void SetBarSplit(int arg[]) {

        int bar[] = Arrays.copyOf(arg, arg.length);

        int len = 0;
        for (int i = 0; i < bar.length; i++) {
            len += bar[i];
        }
        metrumLength = len;
        barSplit = bar;
        refreshPlaylistScheme();

    }

    public int[] GetBarSplit() {
        return barSplit;
    }

    /**
     * An index outside 0–3 falls back to 3; an unchanged set returns early without recomputing.
     */
    public void SetInstrument(int index) {
        if (index < 0 || index > 3) {   //uwaga: 4 to liczba zestawów dźwięków
            index = 3;          //Drewno
        }
        if(index == instrument){
            return;
        }
        instrument = index;
        generateSoundsSet();

    }

    public int GetInstrument() {
        return instrument;

    }

    /**
     * A new metre note resets subdivision to 0 through SetSubdivision, which also rebuilds the
     * step list.
     */
    public void SetMetrumNote(int value) {
        if (metrumNote == value) {
            return;
        }
        metrumNote = value;
        SetSubdivision(0);
    }

    public int GetNote() {
        return note;
    }


    public int GetMetrumNote() {
        return metrumNote;
    }

    public int GetSubdivision() {
        return subDivision;
    }

    /**
     * Picks the note value for a subdivision from the metre note. For example, metrumNote 16 gives
     * 8 with subdivision 1 or 2 and 4 with 3 or more. metrumNote 4 gives 2 for any nonzero
     * subdivision, and unlisted metre notes keep their value. It then rebuilds the step list,
     * whose length depends on subdivision, and the byte lengths.
     */
    public void SetSubdivision(int subdiv) {      //numer elementu listy Subdivision
        if (subDivision == subdiv) {
            return;
        }
        subDivision = subdiv;
        //wartość nuty zależna od metrum i podziału
        if (subdiv == 0) {
            note = metrumNote;
        } else if (metrumNote == 64) {
            if (subdiv <= 2) {
                note = 32;
            } else {
                note = 16;
            }


        } else if (metrumNote == 32) {


            if (subdiv <= 2) {
                note = 16;
            } else {
                note = 8;
            }


        } else if (metrumNote == 16) {

            if (subdiv <= 2) {
                note = 8;
            } else {
                note = 4;
            }

        } else if (metrumNote == 8) {
            if (subdiv <= 2) {
                note = 4;
            } else {
                note = 2;
            }

        } else if (metrumNote == 4) {

            note = 2;

        } else {
            note = metrumNote;
        }
        refreshPlaylistScheme();
        generateSoundsSet();
    }

    /**
     * Recomputes lengths only while active; run() computes them once the thread starts.
     */
    public void generateSoundsSet() {
        if (!active) {
            return;
        }
        calcSounds(tempo);
    }


    /**
     * Runs on the playback thread until active is false. In stream mode AudioTrack.write blocks
     * until its data is queued, and this paces the loop at the beat rate. The track is created
     * here and released when the loop ends.
     */
    @Override
    public void run() {
        audioGenerator.createPlayer();
        calcSounds(tempo);

        repeats = 0;
        currentSound = 0;
        currentTick = 0;

        while (active) {
            // Read once so the tick and the silence length agree even if SetMute is called
            // mid-step.
            boolean silent = muted;
            byte[] tick;
            synchronized (this) {
                // With subdivision the index moves before the tick, matching the rotated list;
                // without it, the index moves after the tick.
                if (subDivision != 0) {

                    currentSound = (currentSound + 1) % soundPlayList.length;
                }
                tick = byteTickArray[instrument][soundPlayList[currentSound]];
            }
            if (!silent) {
                //odtworzenie bieżącego dźwięku taktu
                audioGenerator.writeSound(tick, soundLength);

            }

            synchronized (this) {
                if (subDivision == 0) {
                    currentSound = (currentSound + 1) % soundPlayList.length;
                }


                // currentTick counts beats from 1 to metrumLength and wraps: with 4 beats, 4 goes
                // to 1.
                if (soundPlayList[currentSound] != 3) {     //podziały nie są liczone jako uderzenia
                    currentTick = (currentTick % metrumLength) + 1;
                }
            }
            // One message per step, for the activity to show the beat.
            if (MetronomeActivity.GetInstance() != null) {
                MetronomeActivity.GetInstance().feedbackHandle.sendMessage(new Message());
            }
            //cisza między uderzeniami
            // A muted step is silent for the tick's length too, so it keeps its whole length.
            audioGenerator.writeSound(silenceSoundArray, silent ? soundLength + silenceLength : silenceLength);

            // currentSound back at 0 means a whole bar has been played.
            if (currentSound == 0) {
                repeats++;
            }
        }
        // Releases the track before join() returns.
        audioGenerator.destroyAudioTrack();
    }

    /**
     * Integer division: subdivision 0 gives 50, 1 gives 25 and 2 gives 16.
     */
    public long getSoundLength() {
        return 50 / (subDivision + 1);
    }

    /**
     * Registered by start() and removed by dispose(). Ringing and an answered call mute the loop,
     * and idle unmutes it. The _instance check keeps GetInstance from building a new instance
     * after dispose. An answered call also posts a notification that reopens the metronome,
     * disposes the engine and closes the activity.
     */
    public class IncomingCallListener extends PhoneStateListener {
        /**
         * Callback invoked when phone state changes.
         *
         * @param state          the phone state
         * @param incomingNumber the incoming phone number
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:                  //Idle state
                    try {
                        if (_instance != null) {
                            TickManager.GetInstance().SetMute(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:               //Phone ring state
                    try {
                        if (_instance != null) {
                            TickManager.GetInstance().SetMute(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:               //Call state (answered (wait for the another side to hang-up)
                    try {
                        if (_instance != null) {
                            TickManager.GetInstance().SetMute(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    NotificationManager notMan = (NotificationManager) SetApplication.setApplication.getSystemService(Context.NOTIFICATION_SERVICE);  // Używamy obiektu NotificationManager
                    String notifText = SetApplication.setApplication.getString(R.string.app_name);                                               // Tekst na belce
                    long when = System.currentTimeMillis();                                                                                    // Kiedy wyświetlane
                    String notifTitle = SetApplication.setApplication.getString(R.string.notifCloseHeader);                                      // Wyświetlany tytuł
                    String notifDescription = SetApplication.setApplication.getString(R.string.notifCloseDescription);                                   // Wyświetlany tekst

                    Context mContext = SetApplication.setApplication;
                    Intent notifyIntent = new Intent(mContext, MetronomeActivity.class);
                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Android 12 and later require every PendingIntent to state whether it is
                    // mutable.
                    PendingIntent intent = PendingIntent.getActivity(mContext, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);           //Otwarcie ekranu metronomu

                    // The channel must exist before the notification is posted, since Android 8
                    // and later show notifications only through a channel.
                    MetronomeActivity.createNotificationChannel(mContext);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "metronome")
                            .setContentIntent(intent)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setTicker(notifText)
                            .setWhen(when)
                            .setContentTitle(notifTitle)
                            .setContentText(notifDescription);
                    Notification notification = notificationBuilder.build();
                    notMan.notify(NOTIFICATION_PHRING, notification);                                       // Wysyłanie powiadomienia
                    // Stops the thread and clears the singleton, so a later idle state finds no
                    // instance to unmute.
                    TickManager.GetInstance().dispose();
                    if (MetronomeActivity.GetInstance() != null) {
                        MetronomeActivity.GetInstance().finish();
                    }


                    break;
            }
        }
    }

    /**
     * Owns the AudioTrack and fills the outer class's static tick and silence arrays; volume is
     * read from the outer static field on every write.
     */
    protected static class AudioGenerator {


        private AudioTrack audioTrack;
        int bufferLength;

        private int sampleRate;

        public AudioGenerator(int sampleRate) {
            this.sampleRate = sampleRate;

        }

        /**
         * Pausing and flushing drop queued audio before playback resumes.
         */
        public void restart() {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.play();
            }
        }

        public AudioTrack getAudioTrack() {
            return audioTrack;
        }

        public void setAudioTrack(AudioTrack audioTrack) {
            this.audioTrack = audioTrack;
        }

        /**
         * Every tick buffer is exactly 8820 bytes. Each raw resource is read whole and copied up
         * to that size, zero-padded when shorter and cut when longer. Without a live activity the
         * arrays keep whatever they held.
         */
        public void loadSounds() {

            silenceSoundArray = new byte[(6 * sampleRate) + 1];
            for (int i = 0; i < silenceSoundArray.length; i++) {
                silenceSoundArray[i] = 0;
            }
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (MetronomeActivity.GetInstance() != null) {
                        byteTickArray[i][j] = new byte[tickSamples * 2];
                        InputStream inputStream = MetronomeActivity.GetInstance().getResources().openRawResource(soundPack[i][j]);
                        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
                        int bytesRead;
                        byte[] buff = new byte[1024];
                        try {
                            while ((bytesRead = inputStream.read(buff, 0, buff.length)) >= 0) {
                                byteOutStream.write(buff, 0, bytesRead);
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        byte[] buffer = byteOutStream.toByteArray();
                        for (int k = 0; k < byteTickArray[i][j].length; k++) {
                            if (k < buffer.length) {
                                byteTickArray[i][j][k] = buffer[k];
                            }
                        }
                    }
                }
            }
        }

        /**
         * The buffer is the minimum size for 44100 Hz 16-bit mono. play() starts the track so that
         * written data sounds at once.
         */
        public void createPlayer() {
            if (audioTrack != null) {
                destroyAudioTrack();
            }

            // Repeats construction until the track reports STATE_INITIALIZED, releasing each failed one.
            do {
                bufferLength = AudioTrack.getMinBufferSize(
                        sampleRate,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                audioTrack = new AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        sampleRate,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferLength, AudioTrack.MODE_STREAM);
                if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    audioTrack.release();
                }
            } while (audioTrack.getState() != AudioTrack.STATE_INITIALIZED);

            audioTrack.play();
        }

        /**
         * Writes arrayLenght bytes from the start of soundBuff, so the length must not exceed the
         * array. An IllegalStateException from the track is dropped.
         */
        public void writeSound(byte[] soundBuff, int arrayLenght) {
            try {
                audioTrack.setStereoVolume((float) volume / 100, (float) volume / 100);
                audioTrack.write(soundBuff, 0, arrayLenght);
            } catch (IllegalStateException ignored) {

            }
        }


        /**
         * Only an initialized track is stopped and released; the field still refers to it
         * afterwards.
         */
        public void destroyAudioTrack() {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.stop();
                audioTrack.release();
            }
        }
    }
}
