/*
 * Lists every stored playlist and opens PlaylistSaveActivity for the one the user taps. The tapped
 * row's playlist id is passed in the "SelectedPlaylist" extra, and the save screen uses it to
 * preselect that playlist in its spinner. The back button only closes this screen.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistDS;
import pl.weldevo.guitarstuner.metronome.Model.Playlist;
import pl.weldevo.pianos.R;

public class PlaylistSelectForEditActivity extends AppCompatActivity {
    MainDS ds;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_edit_load);
        ds = MainDS.GetInstance(this);
        findViewById(R.id.playlist_load_buttonBack).setOnClickListener(vx->
                finish());
        // Playlists are read once into an array between open and close; the list is built only in
        // onCreate and is not reloaded while the screen stays open.
        ds.open();
        List<Playlist> playlistList = PlaylistDS.getAll();
        Playlist[] playlists = playlistList.toArray(new Playlist[playlistList.size()]);
        ds.close();
        PlayListAdapter adapter = new PlayListAdapter(this, playlists);
        ((ListView) findViewById(R.id.playlist_load_listView)).setAdapter(adapter);
        findViewById(R.id.playlist_load_listView).setClickable(true);
        // When a playlist has been selected, start the new activity
        ((ListView) findViewById(R.id.playlist_load_listView)).setOnItemClickListener((parent, v, position, id) -> {
            // The item comes from the adapter's array, so the playlist's own id is sent, not the
            // row position.
            Playlist playlist = (Playlist) ((ListView) findViewById(R.id.playlist_load_listView)).getItemAtPosition(position);
            Intent intent = new Intent(this,PlaylistSaveActivity.class);
            // The save screen reads this extra as a long and treats 0 as "no choice", falling back
            // to the current playlist.
            intent.putExtra("SelectedPlaylist",playlist.GetId());
            startActivity(intent);
        });
    }

    /**
     * Builds one row per playlist, labelled with "PLAYLIST " followed by the playlist's toString.
     */
    public class PlayListAdapter extends ArrayAdapter<Playlist> {

        // Store the context
        private final Context context;
        private final Playlist[] lists;
        // Default constructor
        public PlayListAdapter(Context context, Playlist[] objects) {
            super(context, R.layout.playlist_detail, objects);

            this.context = context;
            this.lists = objects;
        }
        // Get view function

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            {   // a row is built afresh for its position: a recycled one kept another playlist's views
                //  Gets the System  Service
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Then attach it to convertView
                convertView = inflater.inflate(R.layout.playlist_detail, parent, false);

                // set the text inside the rowView
                Button textView =
                        convertView.findViewById(R.id.playlist_detail_title);
                textView.setText("PLAYLIST "+lists[position].toString());
            }
            return convertView;
        }

    }
}
