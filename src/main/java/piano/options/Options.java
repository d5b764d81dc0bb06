/*
 * A settings screen showing four options whose values live in static fields read by other classes,
 * such as TextViewEx reading subtitlesOn. Tapping a row opens a dialog. Picking an item writes the
 * matching field and sets settingsChanged, then restart() relaunches this activity so buildList
 * shows the new values.
 */
package piano.options;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldevo.bestmusicset.R;

import java.util.Locale;

public class Options extends Activity implements AdapterView.OnItemClickListener
{
	private Context context;
	/**
	 * Set to true by every accepted dialog choice and never reset in this class, so whoever reads
	 * it decides when to clear it.
	 */
	public static boolean settingsChanged = false;
	/**
	 * Starts at 11. The keys dialog can only set it to a value from 8 to 21.
	 */
	public static int keysCount = 11;
	public static boolean subtitlesOn = false;
	public static boolean fullKeyOn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		buildList();
	}

	/**
	 * builds list items and translates text
	 */
	private void buildList()
	{
		setContentView(R.layout.listview_main);
		OptionItem[] list;
		String polishKeys, subtitlesStatus, fullKeyStatus;

		// Shows the current default locale's language, which reflects the Locale.setDefault call
		// made by the language dialog before its restart.
		String language = Locale.getDefault().getDisplayLanguage();
		// For example, with keysCount 11 the row text is the translated label followed by " 11".
		polishKeys = getString(R.string.options_keyscount_text) + " "
				+ keysCount;

		if (subtitlesOn)
			subtitlesStatus = getString(R.string.enabled);
		else
			subtitlesStatus = getString(R.string.disabled);

		if (fullKeyOn)
			fullKeyStatus = getString(R.string.enabled);
		else
			fullKeyStatus = getString(R.string.disabled);

		// The row order must match the positions handled in onItemClick: 0 language, 1 keys, 2
		// subtitles, 3 full key.
		list = new OptionItem[] {
				new OptionItem(getString(R.string.options_lang), language),
				new OptionItem(getString(R.string.options_keyscount),
						polishKeys),
				new OptionItem(getString(R.string.options_subtitles),
						subtitlesStatus),
				new OptionItem(getString(R.string.options_fullkey),
						fullKeyStatus) };
		OptionAdapter optionAdapter;
		optionAdapter = new OptionAdapter(this, list);

		ListView drawerList = findViewById(R.id.listview_list);
		drawerList.setOnItemClickListener(this);
		drawerList.setAdapter(optionAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// A null view or a position outside 0 to 3 opens no dialog.
		if (view != null)
		{
			switch (position)
			{
			case 0:
				showLanguageDialog();
				break;
			case 1:
				showKeysDialog();
				break;
			case 2:
				showSubtitlesDialog();
				break;
			case 3:
				showFullKeyDialog();
				break;
			}
		}
	}

	/**
	 * shows dialog to change application language
	 */
	private void showLanguageDialog()
	{
		String[] langs;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(getString(R.string.options_lang));

		// The order of these names must match the locale switch below: index 0 English through
		// index 4 Chinese.
		langs = new String[] { getString(R.string.options_lang_english),
				getString(R.string.options_lang_polish),
				getString(R.string.options_lang_japanese),
				getString(R.string.options_lang_korean),
				getString(R.string.options_lang_chinese) };

		builder.setItems(langs, (dialog, item) ->
		{
			Configuration configuration = new Configuration();
			Locale locale;

			switch (item)
			{
			case 0:
				locale = new Locale("en");
				break;
			case 1:
				locale = new Locale("pl");
				break;
			case 2:
				locale = new Locale("ja");
				break;
			case 3:
				locale = new Locale("ko");
				break;
			case 4:
				locale = new Locale("zh");
				break;
			default:
				return;
			}

			// Changing both the JVM default and the resource configuration makes getString return
			// the chosen language once the restarted activity rebuilds its list.
			Locale.setDefault(locale);
			configuration.locale = locale;
			getResources()
					.updateConfiguration(configuration, null);

			settingsChanged = true;
			restart();
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * shows dialog to choose piano keys
	 */
	private void showKeysDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		String keys[];
		int keysToShow = 14; // choices from 8 to 21 keys
		keys = new String[keysToShow];

		builder.setTitle(getString(R.string.options_alertkeys_title));

		for (int i = 0; i < keysToShow; i++)
		{
			// Entry i reads 8 + i, so index 0 shows "8" and index 13 shows "21".
			keys[i] = 8 + i + "";
		}

		builder.setItems(keys, (dialog, item) ->
		{
			// Maps the tapped index back to a key count, for example index 5 gives 13 keys.
			keysCount = item + 8;
			settingsChanged = true;
			restart();
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * shows dialog to enable subtitles
	 */
	private void showSubtitlesDialog()
	{
		String[] sub;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(getString(R.string.options_subtitles));

		// Index 0 turns subtitles on and index 1 turns them off, as in the switch below.
		sub = new String[] { getString(R.string.enabled),
				getString(R.string.disabled) };

		builder.setItems(sub, (dialog, item) ->
		{
			switch (item)
			{
			case 0:
				subtitlesOn = true;
				break;
			case 1:
				subtitlesOn = false;
				break;
			default:
				return;
			}

			settingsChanged = true;
			restart();
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * shows dialog to enable full piano key
	 */
	private void showFullKeyDialog()
	{
		String[] sub;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(getString(R.string.options_fullkey));

		// Same two-item layout as the subtitles dialog: index 0 sets fullKeyOn true and index 1
		// sets it false.
		sub = new String[] { getString(R.string.enabled),
				getString(R.string.disabled) };

		builder.setItems(sub, (dialog, item) ->
		{
			switch (item)
			{
			case 0:
				fullKeyOn = true;
				break;
			case 1:
				fullKeyOn = false;
				break;
			default:
				return;
			}

			settingsChanged = true;
			restart();
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * restarts activity
	 */
	private void restart()
	{
		// Starts a fresh instance and then finishes this one with transitions set to 0, so the
		// screen redraws in place with the updated static values.
		Intent intent = new Intent(context, Options.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(0, 0);
		((Activity) context).finish();
	}
}
