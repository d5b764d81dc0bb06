/*
 * Shows the songs of TickManager's current playlist and loads the tapped one into the metronome.
 * Tapping a row passes its position to LoadSongFromPlaylist, shows a confirmation toast when a
 * metronome activity instance exists, and closes this screen. The edit button opens
 * PlaylistSaveActivity without extras, so that screen preselects the same current playlist. The
 * row of the song that TickManager reports as currently played is highlighted.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.guitarstuner.metronome.Model.Song;
import pl.weldevo.pianos.R;

public class PlaylistSongListActivity extends AppCompatActivity {
    MainDS ds;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_list);
        ds = MainDS.GetInstance(this);
        findViewById(R.id.playlist_list_back).setOnClickListener(vx->
                finish());
        findViewById(R.id.playlist_list_edit).setOnClickListener(vx->
        {
            Intent intent = new Intent();
            intent.setClass(this, PlaylistSaveActivity.class);
            startActivity(intent);
        });

        ds.open();
        // Requires TickManager to hold a current playlist; its song list is read between open and
        // close of the data source.
        List<Song> plist = TickManager.GetInstance().GetCurrentPlaylist().GetSongsList();

        Song[] songs = plist.toArray(new Song[plist.size()]);
        ds.close();
        SongListAdapter adapter = new SongListAdapter(this,songs);
        ((TextView)findViewById(R.id.playlist_list_listenum)).setText(TickManager.GetInstance().GetCurrentPlaylist().toString());
        ((ListView) findViewById(R.id.playlist_list_listView)).setAdapter(adapter);
        findViewById(R.id.playlist_list_listView).setClickable(false);
        ((ListView) findViewById(R.id.playlist_list_listView)).setOnItemClickListener((parent, v, position, id) -> {
            if(position >= 0) {
                // The list position is used directly as the song's index in the current playlist,
                // since the rows follow GetSongsList order.
                TickManager.GetInstance().LoadSongFromPlaylist(position);
                // The toast uses the metronome activity instance as its context and is skipped
                // when there is no instance.
                if (MetronomeActivity.GetInstance() != null) {
                    Toast.makeText(MetronomeActivity.GetInstance(), R.string.toast_playlist_songloaded, Toast.LENGTH_LONG).show();
                }
                finish();
            }
        });
    }
    /**
     * Row adapter over the playlist's songs, in playlist order.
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
                convertView = inflater.inflate(R.layout.song_listed_element, parent, false);
                // set the text inside the rowView
                TextView textView =
                        convertView.findViewById(R.id.song_listed_title);
                textView.setText("".equals(songs[position].GetName())? ""+songs[position].GetId():songs[position].GetName());
                textView = convertView.findViewById(R.id.song_listed_number);
                textView.setText(""+(position+1));
                // GetCurrentPlayedSong is compared with the row position, so it works as an index
                // into the playlist. That row gets the selected background and keeps its note
                // icon.
                if(TickManager.GetInstance().GetCurrentPlayedSong()==position)
                {
                    convertView.findViewById(R.id.song_listed_enclosing).setBackgroundResource(R.drawable.listed_selected_background);
                }
                else {
                    // Other rows hide the note icon and alternate backgrounds: even positions 0,
                    // 2, 4 use the first background and odd positions use the second.
                    convertView.findViewById(R.id.song_listed_note).setVisibility(View.GONE);
                    if(position%2==0)
                    {
                        convertView.findViewById(R.id.song_listed_enclosing).setBackgroundResource(R.drawable.listed_0_background);
                    }
                    else {
                        convertView.findViewById(R.id.song_listed_enclosing).setBackgroundResource(R.drawable.listed_1_background);
                    }
                }
                convertView.setTag(Integer.valueOf(position));
            }
            return convertView;
        }
    }
}
