/*
 * Offers four fixed buttons that each load one playlist into TickManager and close the screen. The
 * playlists are read once in onCreate while MainDS is open and kept in parr. Buttons a to d take
 * parr entries 0 to 3 in the order getAll returned them.
 */
package pl.weldevo.guitarstuner.metronome;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistDS;
import pl.weldevo.guitarstuner.metronome.Model.Playlist;
import pl.weldevo.pianos.R;

public class PlaylistLoadBoxesActivity extends AppCompatActivity
{
	MainDS ds;
	/**
	 * Kept as a field so the click lambdas can index it after onCreate returns.
	 */
	Playlist[] parr;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.playlist_load_button);

		// The shared data source is opened only around the single getAll call.
		ds = MainDS.GetInstance(this);
		ds.open();
	    List<Playlist> pls = PlaylistDS.getAll();
	    parr 		   = pls.toArray(new Playlist[pls.size()]);
		ds.close();

	    findViewById(R.id.playlist_load_buttonBack).setOnClickListener(view->{finish();});
		// Each button loads by fixed index and then finishes, so the choice takes effect when the
		// screen closes.
		findViewById(R.id.playlist_load_pl_a).setOnClickListener(view->{
				TickManager.GetInstance().LoadPlaylist(parr[0], PlaylistLoadBoxesActivity.this);
				PlaylistLoadBoxesActivity.this.finish();
		});
		findViewById(R.id.playlist_load_pl_b).setOnClickListener(view->{
				TickManager.GetInstance().LoadPlaylist(parr[1], PlaylistLoadBoxesActivity.this);
				PlaylistLoadBoxesActivity.this.finish();
		});
		findViewById(R.id.playlist_load_pl_c).setOnClickListener(view->{
				TickManager.GetInstance().LoadPlaylist(parr[2], PlaylistLoadBoxesActivity.this);
				PlaylistLoadBoxesActivity.this.finish();
		});
		findViewById(R.id.playlist_load_pl_d).setOnClickListener(view->{
				TickManager.GetInstance().LoadPlaylist(parr[3], PlaylistLoadBoxesActivity.this);
				PlaylistLoadBoxesActivity.this.finish();
		});
	}
	


}
