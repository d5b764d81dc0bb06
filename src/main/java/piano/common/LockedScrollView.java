/*
 * A horizontal scroll view that can be locked with lock(), after which it refuses new touch
 * gestures on itself. It never takes touches away from its child views, so they keep receiving
 * their own events.
 */
package piano.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class LockedScrollView extends HorizontalScrollView
{
	private boolean scrollable = true;

	public LockedScrollView(Context context)
	{
		super(context);
	}

	public LockedScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LockedScrollView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void lock()
	{
		scrollable = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// When locked, returning false for the down event makes the framework stop sending the
			// rest of that gesture here, so no scroll starts. Nothing in this class sets
			// scrollable back to true.
			return scrollable && super.onTouchEvent(ev);
		default:
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Never intercept touch events from child views
		return false;
	}

}
