/*
 * Lists the tracks found by TrackScanner. A tap stores the chosen file in the static fields
 * fileChosen and selectedFile and then closes the activity, so the screen that opened it can read
 * the choice afterwards.
 */
package piano.tracks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldevo.bestmusicset.R;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import piano.scanner.TrackScanner;

public class LoadTrack extends Activity implements AdapterView.OnItemClickListener
{
	private Context context;
	public static boolean fileChosen = false;
	public static File selectedFile;
	/**
	 * Kept after the list is built so that onItemClick can map a tapped position back to its path.
	 */
	private Vector<TrackItem> tracks;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		populateList();
	}

	/**
	 * Fills list with tracks
	 */
	private void populateList()
	{
		setContentView(R.layout.listview_main);
		TrackScanner trackScanner = new TrackScanner(context);
		TrackItem i, list[];
		tracks = trackScanner.scanTracks();
		int j = 0;

		// The array is filled in iteration order, so list position n matches tracks.elementAt(n).
		list = new TrackItem[tracks.size()];

		Iterator<TrackItem> it = tracks.iterator();

		while (it.hasNext())
		{
			i = it.next();
			list[j] = i;
			j++;
		}

		TrackAdapter adapter = new TrackAdapter(context, list);

		ListView drawerList = findViewById(R.id.listview_list);
		drawerList.setOnItemClickListener(this);
		drawerList.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		fileChosen = true;
		selectedFile = new File(tracks.elementAt(position).path);
		((Activity) context).finish();
	}
}
