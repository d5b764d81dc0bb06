package piano.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import piano.options.Options;

public class TextViewEx extends TextView
{

	public TextViewEx(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}

	public TextViewEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TextViewEx(Context context)
	{
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		final int evt = getWidth();
		if (Options.subtitlesOn)
		{
			// Only with subtitles on: a width under 18 pixels hides the text and anything wider
			// shows it. With subtitles off, visibility is left unchanged.
			if (evt < 18)
			{
				setVisibility(View.INVISIBLE);
			}
			else
			{
				setVisibility(View.VISIBLE);
			}
		}
	}
}
