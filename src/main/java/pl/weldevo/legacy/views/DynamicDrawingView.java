package pl.weldevo.legacy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * View drawn in code. Subclasses set themselves up in initNormal (called from the constructor,
 * before their own field initializers run), build size-dependent state in
 * onNonZeroCanvasSizeChanged, and draw in drawNormal, which is called only once a non-zero size
 * has been reported.
 */
public abstract class DynamicDrawingView extends View {

    private int canvasWidth;
    private int canvasHeight;
    private boolean canvasReady;

    public DynamicDrawingView(Context context) {
        super(context);
        initNormal(null);
    }

    public DynamicDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNormal(attrs);
    }

    protected abstract void initNormal(AttributeSet attrs);

    protected abstract void onNonZeroCanvasSizeChanged();

    protected abstract void drawNormal(Canvas canvas);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasWidth = w;
        canvasHeight = h;
        if (w > 0 && h > 0) {
            onNonZeroCanvasSizeChanged();
            canvasReady = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvasReady) {
            drawNormal(canvas);
        }
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }
}
