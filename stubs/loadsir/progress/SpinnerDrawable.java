// Stand-in for the loading page's spinner (part of the LoadSir set-up, not served): a three-quarter
// ring that turns once a second while running.
package progress;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends BaseProgressDrawable {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float degrees = 0f;

    public SpinnerDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            degrees = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float stroke = Math.max(2f, bounds.width() / 10f);
        paint.setStrokeWidth(stroke);
        RectF ring = new RectF(bounds);
        ring.inset(stroke, stroke);
        canvas.save();
        canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawArc(ring, 0f, 270f, false, paint);
        canvas.restore();
    }

    @Override
    public void start() {
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
