/*
 * Saves the metronome's current settings as a song, either as a new record or over an existing one
 * picked from the list. The save button builds a Song from the typed name and TickManager's tempo,
 * metre, bar split, subdivision and volume, inserts it through SongDS and loads the returned song
 * into TickManager. Tapping a listed song overwrites those same settings on it, keeps its name,
 * and updates it. Each row's delete button removes its song after confirmation and rebuilds the
 * list. Each database call is bracketed by ds.open and ds.close.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.guitarstuner.metronome.DataSource.SongDS;
import pl.weldevo.guitarstuner.metronome.Model.Song;
import pl.weldevo.pianos.R;

/**
 *
 * This activity is used to save the current metronome settings (called "Songs") to the database
 *
 */

public class SongSaveActivity extends AppCompatActivity {

    MainDS ds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_save);

        ds = MainDS.GetInstance(this);

        findViewById(R.id.SongSave_buttonSave).setOnClickListener(v -> {
            Song song = new Song();
            // An empty name is stored as it is; the song lists then title that song with its id.
            song.SetName(((EditText) findViewById(R.id.songSave_editTextName)).getText().toString());
            song.SetTempo(TickManager.GetInstance().GetTempo());
            // The metre's upper part comes from GetMetrumLength and its lower part from
            // GetMetrumNote.
            song.SetMetrumUpper(TickManager.GetInstance().GetMetrumLength());
            song.SetMetrumLower(TickManager.GetInstance().GetMetrumNote());
            song.SetBar(TickManager.GetInstance().GetBarSplit());
            song.SetSubdivision(TickManager.GetInstance().GetSubdivision());
            song.SetVolume(TickManager.GetInstance().GetVolume());
            ds = MainDS.GetInstance(this);
            ds.open();
            // The Song returned by insert, not the local one, is what LoadSongSet receives.
            Song savedSong = SongDS.insert(song);
            ds.close();

            TickManager.GetInstance().LoadSongSet(savedSong);

            Toast.makeText(SongSaveActivity.this, R.string.toast_song_saved, Toast.LENGTH_LONG).show();
            this.finish();
        });

        findViewById(R.id.songSave_buttonBack).setOnClickListener(v -> finish());

        ds.open();
        List<Song> list = SongDS.getAll();
        // getAll runs twice: the first result gives only the size, and the array is built from the
        // second query.
        Song[] s = SongDS.getAll().toArray(new Song[list.size()]);
        ds.close();

        SongListAdapter adapter = new SongListAdapter(this, s);
        ((ListView) findViewById(R.id.songSave_listViewSongs)).setAdapter(adapter);
    }

    /**
     * Keeps its own reference to the array it was built with, so the delete handlers index the
     * songs this adapter shows.
     */
    public class SongListAdapter extends ArrayAdapter<Song> {
        private final Context context;
        private final Song[] songs;

        public SongListAdapter(Context context, Song[] objects) {
            super(context, R.layout.song_detail, objects);

            this.context = context;
            this.songs = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 1. Create inflater
            {   // a row is built afresh for its position: a recycled one kept another song's views
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row is inflated without attaching it, because ListView adds it itself. An
                // empty name is titled with the id instead, so a nameless song with id 7 shows
                // "7".
                convertView = inflater.inflate(R.layout.song_detail, parent, false);
                // set the text for the TextView
                ((TextView) convertView.findViewById(R.id.song_detail_textViewTitle)).setText( "".equals(songs[position].GetName()) ? ""+ songs[position].GetId() : songs[position].GetName() );
                ((TextView) convertView.findViewById(R.id.song_detail_tempo)).setText(""+ songs[position].GetTempo() );
                ((TextView) convertView.findViewById(R.id.song_detail_metrum)).setText(songs[position].GetMetrumAsFraction());
                ((TextView) convertView.findViewById(R.id.song_detail_division)).setText(songs[position].GetSubdivisonText());

                LinearLayout clickable = convertView.findViewById(R.id.song_detail_clickableEnclosing);
                // The row position travels as the view tag so that the click handler can look the
                // song up through the ListView.
                clickable.setTag(position);
                clickable.setClickable(true);
                clickable.setFocusable(true);
                clickable.setOnClickListener(v -> {
                    int pos = (int) v.getTag();
                    Song cur = (Song) ((ListView) findViewById(R.id.songSave_listViewSongs)).getItemAtPosition(pos);

                    // Only the settings fields are replaced, while the song's name and id are left
                    // as they were, so the update targets the chosen entry.
                    cur.SetTempo(TickManager.GetInstance().GetTempo());
                    cur.SetMetrumUpper(TickManager.GetInstance().GetMetrumLength());
                    cur.SetMetrumLower(TickManager.GetInstance().GetMetrumNote());
                    cur.SetBar(TickManager.GetInstance().GetBarSplit());
                    cur.SetSubdivision(TickManager.GetInstance().GetSubdivision());
                    cur.SetVolume(TickManager.GetInstance().GetVolume());
                    ds = MainDS.GetInstance(SongSaveActivity.this);
                    ds.open();
                    SongDS.update(cur);
                    ds.close();

                    // The updated song is loaded back into TickManager before the activity closes.
                    TickManager.GetInstance().LoadSongSet(cur);

                    Toast.makeText(SongSaveActivity.this, R.string.toast_song_saved, Toast.LENGTH_LONG).show();
                    finish();
                });

                convertView.findViewById(R.id.song_detail_buttonDelete).setOnClickListener(v -> {
                    // The position is derived from the button's parent, which ListView maps back
                    // to the row containing it, rather than from the tag.
                    int pos = ((ListView) findViewById(R.id.songSave_listViewSongs)).getPositionForView((View) v.getParent());
                    DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                ds = MainDS.GetInstance(SongSaveActivity.this);
                                ds.open();
                                // After deleting, the list is read again and a new adapter
                                // replaces this one, so row positions match the stored songs once
                                // more.
                                SongDS.delete(songs[pos]);
                                List<Song> list = SongDS.getAll();
                                Song[] s = SongDS.getAll().toArray(new Song[list.size()]);
                                ds.close();

                                SongListAdapter adapter = new SongListAdapter(SongSaveActivity.this, s);

                                ((ListView) findViewById(R.id.songSave_listViewSongs)).setAdapter(adapter);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    };

                    // The prompt uses the raw name, so a nameless song shows an empty name here
                    // even though its row shows the id.
                    new AlertDialog.Builder(SongSaveActivity.this)
                            .setMessage( getText(R.string.dialog_song_delete_prompt) +": " + songs[pos].GetName() +"?")
                            .setPositiveButton(getText(R.string.dialog_song_delete_yea), dialogClickListener)
                            .setNegativeButton(getText(R.string.dialog_song_delete_nay), dialogClickListener).show();
                });
            }

            // return the built View to be displayed
            return convertView;
        }
    }

}
