/*
 * Lists every stored song so the user can load one into the metronome or delete it. onCreate opens
 * the shared MainDS, reads all songs through SongDS, closes it, and hands the array to
 * SongListAdapter. Tapping a row's title area passes that song to TickManager.LoadSongSet and
 * closes the activity. A row's delete button asks for confirmation, deletes the song through
 * SongDS, and replaces the adapter with a freshly read list.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
 * This Activity is used to load metronome settings (called "songs") from the database
 *
 */
public class SongLoadActivity extends AppCompatActivity {

    /**
     * Shared database handle; each SongDS call here is bracketed by open and close on it.
     */
    MainDS ds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_load);

        ds = MainDS.GetInstance(this);

        findViewById(R.id.song_load_buttonBack).setOnClickListener(v -> finish());

        ds.open();
        List<Song> list = SongDS.getAll();
        // getAll runs twice: the first result gives only the size, and the array is built from the
        // second query.
        Song[] s = SongDS.getAll().toArray(new Song[list.size()]);
        ds.close();

        SongListAdapter adapter = new SongListAdapter(this, s);

        ((ListView) findViewById(R.id.song_load_listViewSongs)).setAdapter(adapter);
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
                    Song cur = (Song) ((ListView) findViewById(R.id.song_load_listViewSongs)).getItemAtPosition(pos);
                    // Hands the chosen song to TickManager.LoadSongSet, then confirms with a toast
                    // and closes the list.
                    TickManager.GetInstance().LoadSongSet(cur);
                    Toast.makeText(SongLoadActivity.this, R.string.toast_song_loaded, Toast.LENGTH_LONG).show();
                    finish();
                });

                convertView.findViewById(R.id.song_detail_buttonDelete).setOnClickListener(v -> {
                    // The position is derived from the button's parent, which ListView maps back
                    // to the row containing it, rather than from the tag.
                    int pos = ((ListView) findViewById(R.id.song_load_listViewSongs)).getPositionForView((View) v.getParent());
                    DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                ds.open();
                                // After deleting, the list is read again and a new adapter
                                // replaces this one, so row positions match the stored songs once
                                // more.
                                SongDS.delete(songs[pos]);
                                List<Song> list = SongDS.getAll();
                                Song[] s = SongDS.getAll().toArray(new Song[list.size()]);
                                ds.close();

                                SongListAdapter adapter = new SongListAdapter(SongLoadActivity.this, s);

                                ((ListView) findViewById(R.id.song_load_listViewSongs)).setAdapter(adapter);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    };

                    // The prompt uses the raw name, so a nameless song shows an empty name here
                    // even though its row shows the id.
                    new AlertDialog.Builder(SongLoadActivity.this).setMessage( getText(R.string.dialog_song_delete_prompt) +": " + songs[pos].GetName() +"?")
                            .setPositiveButton(getText(R.string.dialog_song_delete_yea), dialogClickListener)
                            .setNegativeButton(getText(R.string.dialog_song_delete_nay), dialogClickListener).show();
                });
            }

            // return the built View to be displayed
            return convertView;
        }
    }

}
