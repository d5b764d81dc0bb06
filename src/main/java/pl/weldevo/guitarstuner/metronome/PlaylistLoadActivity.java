/*
 * Shows every playlist in a ListView and, on a tap, hands the chosen one to
 * TickManager.LoadPlaylist and closes. The playlists are read once in onCreate, between opening
 * and closing the shared MainDS. The adapter labels each row with the playlist's toString.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;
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

public class PlaylistLoadActivity extends AppCompatActivity
{
	MainDS ds;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.playlist_load);
	    
	    ds = MainDS.GetInstance(this);
		findViewById(R.id.playlist_load_buttonBack).setOnClickListener(view->{ this.finish(); });

		// PlaylistDS.getAll is called while the shared connection is open, and the connection is
		// closed once the list is copied into an array.
		ds.open();
	    List<Playlist> pls = PlaylistDS.getAll();
	    Playlist[] 	   parr = pls.toArray(new Playlist[pls.size()]);
		ds.close();

		PlayListAdapter pla = new PlayListAdapter(this, parr);
	    
	    //Setup ListView
	    ((ListView)findViewById(R.id.playlist_load_listView)).setAdapter(pla);
		findViewById(R.id.playlist_load_listView).setClickable(true);
		((ListView)findViewById(R.id.playlist_load_listView)).setOnItemClickListener((parent, clickedView, position, id) ->
		{
			// The clicked item comes from the adapter, so position maps directly to the same index
			// in parr.
			Playlist clicked = (Playlist) (((ListView)findViewById(R.id.playlist_load_listView)).getItemAtPosition(position));
			TickManager.GetInstance().LoadPlaylist(clicked, this);
			this.finish();
		});
	}
	
	/**
	 * Backed by a fixed array passed to ArrayAdapter, so the item count and getItemAtPosition
	 * follow that array.
	 */
	public class PlayListAdapter extends ArrayAdapter<Playlist> 
	{
	    private final Context 		context;
	    private final Playlist[] 	lists;
      	
	    public PlayListAdapter(Context context,  Playlist[] objects)
	    {
	        super(context, R.layout.playlist_detail, objects);
	        this.context 	= context;
	        this.lists 		= objects;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
			View rowView = convertView;
			// A recycled row is reused and only its title is reset; a new row is inflated only
			// when none is passed in.
			if(rowView == null)
			{
		        LayoutInflater  inflater    = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        rowView    	= inflater.inflate(R.layout.playlist_detail, parent, false);
			}
		    Button      	name     	= rowView.findViewById(R.id.playlist_detail_title);

		    name.setText("PLAYLIST " + lists[position].toString());
			return rowView;
	    }
	} 
}
