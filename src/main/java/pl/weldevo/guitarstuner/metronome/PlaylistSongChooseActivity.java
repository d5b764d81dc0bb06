/*
 * Shows all songs with their tempo, metre and subdivision and returns the tapped one to the
 * caller. Tapping a row's enclosing layout sets RESULT_OK with the song's id as an int in the
 * "SelectedSong" extra, then closes the screen. PlaylistSaveActivity picks that result up in
 * onActivityResult. The back button closes the screen without setting a result.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.guitarstuner.metronome.DataSource.SongDS;
import pl.weldevo.guitarstuner.metronome.Model.Song;
import pl.weldevo.pianos.R;

public class PlaylistSongChooseActivity extends AppCompatActivity {

    MainDS ds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_list_selectable);
        ds = MainDS.GetInstance(this);
        findViewById(R.id.song_list_load_buttonBack).setOnClickListener(vx->
                finish());
        // Songs are fetched within one open/close of the data source.
        ds.open();
        List<Song> songList = SongDS.getAll();
        Song[] songs = SongDS.getAll().toArray(new Song[songList.size()]);
        ds.close();
        SongListAdapter adapter = new SongListAdapter(this,songs);
        ((ListView) findViewById(R.id.song_list_load_listViewSongs)).setAdapter(adapter);
    }
    /**
     * Works from the same array it hands to ArrayAdapter, so row positions agree with the items
     * getItemAtPosition returns.
     */
    public class SongListAdapter extends ArrayAdapter<Song> {

        // Store the context
        private final Context context;

        // Store the Song array

        private final Song[] songs;

        // Default constructor
        public SongListAdapter(Context context, Song[] objects) {
            super(context, R.layout.song_detail, objects);

            this.context = context;
            this.songs = objects;
        }
        // Get view function

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            {   // a row is built afresh for its position: a recycled one kept another song's views
                //  Gets the System  Service
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Then attach it to convertView
                convertView = inflater.inflate(R.layout.song_detail, parent, false);

                // set the text inside the rowView
                TextView textView =
                        convertView.findViewById(R.id.song_detail_textViewTitle);
                // A song with an empty name is shown by its id instead.
                textView.setText("".equals(songs[position].GetName())?""+songs[position].GetId():songs[position].GetName());
                textView = convertView.findViewById(R.id.song_detail_tempo);
                textView.setText(""+songs[position].GetTempo());
                textView = convertView.findViewById(R.id.song_detail_metrum);
                textView.setText(songs[position].GetMetrumAsFraction());
                textView = convertView.findViewById(R.id.song_detail_division);
                textView.setText(songs[position].GetSubdivisonText());
                // Deleting is not offered here, so the delete button of the shared row layout is
                // hidden.
                convertView.findViewById(R.id.song_detail_buttonDelete).setVisibility(View.GONE);
                LinearLayout clickable = convertView.findViewById(R.id.song_detail_clickableEnclosing);
                // The row position goes into the tag so that the click handler can look the song
                // up again through the ListView.
                clickable.setTag(Integer.valueOf(position));
                clickable.setClickable(true);
                clickable.setFocusable(true);
                clickable.setOnClickListener(vx->
                {
                    int pos = (Integer) vx.getTag();
                    Song song = (Song) ((ListView)PlaylistSongChooseActivity.this.findViewById(R.id.song_list_load_listViewSongs)).getItemAtPosition(pos);
                    Intent intent = new Intent();
                    // The id is narrowed to int because the save screen reads it with getIntExtra,
                    // using -1 as the missing value.
                    intent.putExtra("SelectedSong",(int) song.GetId());
                    setResult(RESULT_OK,intent);
                    finish();
                });

            }
            return convertView;
        }
    }
}
