/*
 * Lets the user pick a playlist in a spinner, edit its songs in a list and write them back to the
 * database. The spinner position plus one is used as the playlist id, both when loading and when
 * saving. Picking an entry loads that playlist's songs into selectedSongs, and the add, move,
 * delete and save actions all work on that list. A song is added by starting
 * PlaylistSongChooseActivity, and its id comes back in onActivityResult. Each edit changes
 * selectedSongs in memory and then rebuilds the list adapter; nothing reaches the database until
 * Save replaces all of the playlist's song links.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistDS;
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistSongDS;
import pl.weldevo.guitarstuner.metronome.DataSource.SongDS;
import pl.weldevo.guitarstuner.metronome.Model.Playlist;
import pl.weldevo.guitarstuner.metronome.Model.Song;
import pl.weldevo.pianos.R;

public class PlaylistSaveActivity extends AppCompatActivity {
    /**
     * Request code that matches the song chooser's result to this screen in onActivityResult.
     */
    public static final int SONG_SELECT = 4563;
    /**
     * Set by the spinner's selection listener.
     */
    Playlist currentPlaylist;
    MainDS ds;
    /**
     * Songs being edited. Add, move and delete keep each song's order value equal to its list
     * index, and Save stores those order values. The list is filled only by the spinner's
     * selection listener.
     */
    List<Song> selectedSongs;
    /**
     * Replaced on every redraw, so the rows always match the current list.
     */
    SongListAdapter adapter = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ds = MainDS.GetInstance(this);
        if(requestCode == SONG_SELECT && resultCode == RESULT_OK)
        {
            // -1 is the fallback when the chooser returned no "SelectedSong" extra; that case is
            // reported as an error and not looked up.
            int songId = data.getIntExtra("SelectedSong",-1);
            if(songId == -1)
            {
                Toast.makeText(this, "Error during song selection - please try again",Toast.LENGTH_SHORT).show();
                return;
            }
            ds.open();
            Song song = SongDS.getById(songId);
            // Appends at the end: with three songs ordered 0, 1, 2 the new one gets order 3, which
            // matches its new index.
            song.SetOrder(selectedSongs.size());
            selectedSongs.add(song);
            ds.close();
            // Redrawn after the add so that the count and the rows include the new song.
            redrawSongList();
            Toast.makeText(this,R.string.toast_playlist_songadded,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume()
    {
        ds = MainDS.GetInstance(this);
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_save);
        ds = MainDS.GetInstance(this);
        findViewById(R.id.playlist_save_buttonSave).setOnClickListener(vx->
        {
            // Playlist ids start at 1, spinner positions at 0
            int playlist = ((Spinner) findViewById(R.id.playlist_save_choosePlaylist)).getSelectedItemPosition() + 1;
            // Save replaces rather than merges. Every existing link for the playlist is deleted,
            // then one link per song is created with its current id and order, all within one
            // open/close of the data source.
            ds.open();
            PlaylistSongDS.deleteByPlaylist(playlist);
            for(int i = 0; i < selectedSongs.size(); i++)
            {
                PlaylistSongDS.create(playlist, selectedSongs.get(i).GetId(), selectedSongs.get(i).GetOrder());
            }
            ds.close();
            Toast.makeText(this,R.string.toast_playlist_save,Toast.LENGTH_LONG).show();
            finish();
        });
        // The chooser is started for a result, so the picked song id arrives in onActivityResult
        // under SONG_SELECT.
        findViewById(R.id.playlist_save_buttonAddSong).setOnClickListener(vx -> {
            Intent intent = new Intent();
            intent.setClass(this, PlaylistSongChooseActivity.class);
            startActivityForResult(intent, SONG_SELECT);
        });
        ds.open();

        List<Playlist> playlistList = PlaylistDS.getAll();
        Playlist[] playlists = playlistList.toArray(new Playlist[playlistList.size()]);

        ds.close();
        findViewById(R.id.playlist_save_listViewSongs).setClickable(false);
        ds.open();

        // Spinner labels come from each playlist's toString, in the order getAll returns them. The
        // save and selection code take position i as playlist id i + 1.
        List<Playlist> playlistListL = PlaylistDS.getAll();
        String[] optionPlaylists = new String[playlistListL.size()];

        for (int i = 0; i < optionPlaylists.length; i++){
            optionPlaylists[i] = playlistListL.get(i).toString();
        }
        ds.close();
        findViewById(R.id.playlist_save_choosePlaylist).setClickable(true);

        ((Spinner) findViewById(R.id.playlist_save_choosePlaylist)).setAdapter(new PlaylistAdapter((Spinner)findViewById(R.id.playlist_save_choosePlaylist),
                this, android .R.layout.simple_spinner_item, optionPlaylists));

        // Sets the initial selection. A nonzero "SelectedPlaylist" extra chooses that playlist.
        // Otherwise, including when there are no extras or the key is absent (getLong then returns
        // 0), the current playlist from TickManager is chosen, or position 0 if there is none. For
        // example, a current playlist with id 3 selects position 2.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            long playlistWanted = bundle.getLong("SelectedPlaylist");
            if(playlistWanted == 0){
                if( TickManager.GetInstance().GetCurrentPlaylist() == null){
                    ((Spinner) findViewById(R.id.playlist_save_choosePlaylist)).setSelection(0);
                }
                else {
                    ((Spinner) findViewById(R.id.playlist_save_choosePlaylist))
                            .setSelection((int) TickManager.GetInstance().GetCurrentPlaylist().GetId() - 1);
                }
            }
            else {
                ((Spinner) findViewById(R.id.playlist_save_choosePlaylist)).setSelection((int) playlistWanted - 1);
            }
        }
        else {
            if( TickManager.GetInstance().GetCurrentPlaylist() == null){
                ((Spinner) findViewById(R.id.playlist_save_choosePlaylist)).setSelection(0);
            }
            else {
                ((Spinner) findViewById(R.id.playlist_save_choosePlaylist))
                        .setSelection((int) TickManager.GetInstance().GetCurrentPlaylist().GetId() - 1);
            }
        }
        ((Spinner) findViewById(R.id.playlist_save_choosePlaylist)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Loads the picked playlist by id position + 1 and makes its song list the working
                // list. Any unsaved edits to the previously shown playlist are replaced.
                ds = MainDS.GetInstance(PlaylistSaveActivity.this);
                ds.open();
                currentPlaylist = PlaylistDS.getById(position + 1);
                selectedSongs = currentPlaylist.GetSongsList();
                ds.close();
                redrawSongList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the adapter from an array snapshot of selectedSongs and updates the count label.
     * With zero songs the count is blank and the "no song" title is shown; with one it shows "1"
     * and the singular title; otherwise it shows the count and the plural title.
     */
    private void redrawSongList() {
        adapter = new SongListAdapter(this, selectedSongs.toArray(new Song[selectedSongs.size()]));
        ((ListView) findViewById(R.id.playlist_save_listViewSongs)).setAdapter(adapter);
        TextView textSongs = ((TextView)findViewById(R.id.playlist_save_song_title));
        if(selectedSongs.size() == 0 ){
            ((TextView)findViewById(R.id.playlist_save_song_count)).setText("");
            textSongs.setText(R.string.playlist_song_nosong);
        }
        else {
            ((TextView)findViewById(R.id.playlist_save_song_count)).setText("" + selectedSongs.size());
            if(selectedSongs.size() == 1) {
                textSongs.setText(R.string.playlist_song_song);
            }
            else {
                textSongs.setText(R.string.playlist_song_songs);
            }
        }

    }

    // Spinner adapter that marks the selected playlist with a radio button
    public class PlaylistAdapter extends ArrayAdapter<String> {
        /**
         * Kept so that drop-down rows can compare their position with the spinner's current
         * selection.
         */
        Spinner spinner = null;
        String[] headers = null;
        public PlaylistAdapter(Spinner spinner,  Context context, int resource,
                               String[] objects) {
            super(context, resource, objects);
            this.spinner = spinner;
            this.headers = objects;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Each drop-down row is inflated fresh, and its radio button is checked only when its
            // position equals the spinner's selected position, so only the chosen playlist shows
            // as checked.
            View view = getLayoutInflater().inflate(R.layout.spinner_singletextandradio, parent, false);
            TextView textView = view.findViewById(R.id.spinner_singletextandradio_text);
            textView.setText(headers[position]);
            RadioButton button = view.findViewById(R.id.spinner_singletextandradio_radio);
            boolean selected = spinner.getSelectedItemPosition() == position;
            button.setChecked(selected);
            return view;
        }

        /**
         * The closed spinner uses the plain ArrayAdapter view built from the simple_spinner_item
         * layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }

    }

    /**
     * Moves a song one place up by swapping it with its predecessor; the first song stays put.
     * Orders are adjusted before the swap. With orders 0, 1, 2, moving index 2 up gives the old
     * index 1 order 2 and the moved song order 1, then swaps them so that index and order match
     * again.
     */
    private void reorderSongUp(int index) {
        if(index == 0){
            return;
        }
        else{
            selectedSongs.get(index - 1).SetOrder(selectedSongs.get(index - 1).GetOrder() + 1);
            selectedSongs.get(index).SetOrder(selectedSongs.get(index).GetOrder()-1);

            Song temp = selectedSongs.get(index - 1);
            selectedSongs.set(index - 1, selectedSongs.get(index));
            selectedSongs.set(index, temp);
        }
    }

    /**
     * Mirrors reorderSongUp: the last song stays put. Otherwise the song at index and its
     * successor trade order values and list places. For example, moving index 0 down in orders 0,
     * 1 leaves the former index 1 at index 0 with order 0.
     */
    private void reorderSongDown(int index) {
        if(index == selectedSongs.size() - 1){
            return;
        }
        else {
            selectedSongs.get(index + 1).SetOrder(selectedSongs.get(index + 1).GetOrder() - 1);
            selectedSongs.get(index).SetOrder(selectedSongs.get(index).GetOrder()+1);

            Song temp = selectedSongs.get(index + 1);
            selectedSongs.set(index + 1, selectedSongs.get(index));
            selectedSongs.set(index, temp);

        }
    }

    /**
     * Builds one row per song with move up, move down and delete buttons. Each button's tag
     * carries its row position, so the handlers know which song to act on.
     */
    public class SongListAdapter extends ArrayAdapter<Song> {
        private final Context context;
        /**
         * One holder per song, created in the constructor, pointing at the song shown at that
         * position.
         */
        public final ViewHolder[] holders;

        public SongListAdapter(Context context, Song[] objects) {
            super(context, R.layout.song_detail_orderable_minimal, objects);

            this.context = context;
            holders = new ViewHolder[objects.length];
            for (int i = 0; i < objects.length; i++) {
                holders[i] = new ViewHolder();
                holders[i].song = objects[i];
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            {   // a row is built afresh for its position: a recycled one kept another song's views
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.song_detail_orderable_minimal, parent, false);

                ((TextView) convertView.findViewById(R.id.song_detail_textViewTitle)).setText(
                        ("".equals(holders[position].song.GetName()) ?
                                "" + holders[position].song.GetId() : holders[position].song.GetName()));
                ((TextView) convertView.findViewById(R.id.song_detail_songNumber)).setText(""+ (position + 1));
                // These tags hold the row index, which the click handlers below read back.
                convertView.findViewById(R.id.song_detail_MoveUp).setTag(Integer.valueOf(position));
                convertView.findViewById(R.id.song_detail_MoveDown).setTag(Integer.valueOf(position));
                convertView.findViewById(R.id.song_detail_delete).setTag(Integer.valueOf(position));
                // The first row can't move up and the last can't move down, so those buttons are
                // hidden; a single row hides both.
                if(position == 0){
                    convertView.findViewById(R.id.song_detail_MoveUp).setVisibility(View.GONE);
                }
                if(position == holders.length - 1){
                    convertView.findViewById(R.id.song_detail_MoveDown).setVisibility(View.GONE);
                }
                // Each handler edits selectedSongs and then redraws, which puts in a new adapter
                // built from the changed list.
                convertView.findViewById(R.id.song_detail_MoveUp).setOnClickListener(vx->{
                    reorderSongUp((Integer)vx.getTag());
                    Log.d("M", vx.getTag()+"");
                    redrawSongList();
                });
                convertView.findViewById(R.id.song_detail_MoveDown).setOnClickListener(vx->{
                    reorderSongDown((Integer)vx.getTag());
                    redrawSongList();
                });
                convertView.findViewById(R.id.song_detail_delete).setOnClickListener(vx->{
                    deleteSong((Integer)vx.getTag());
                    redrawSongList();
                });
            }
            return convertView;
        }
    }

    /**
     * Removes the song at index, then renumbers the rest 0..n-1 into a new list so that orders
     * stay contiguous. Deleting index 1 from orders 0, 1, 2 renumbers the former order 2 to 1.
     */
    private void deleteSong(int index) {
        selectedSongs.remove(index);

        List<Song> list = new ArrayList<>();
        int i = 0;
        for (Song el: selectedSongs) {
            el.SetOrder(i++);
            list.add(el);
        }
        selectedSongs = list;

        Toast.makeText(this, R.string.toast_playlist_songdeleted,Toast.LENGTH_LONG).show();
    }

    /**
     * Holds the song for one row of SongListAdapter.
     */
    public static class ViewHolder {
        Song song;
    }
}
