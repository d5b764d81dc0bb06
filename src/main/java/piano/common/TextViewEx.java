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
			// shows it. With subtitles off, the text is left as it is. The view stays visible
			// (transparent when hidden), so it is drawn again once it is laid out wider.
			if (evt < 18)
			{
				setAlpha(0f);
			}
			else
			{
				setAlpha(1f);
			}
		}
	}
}
