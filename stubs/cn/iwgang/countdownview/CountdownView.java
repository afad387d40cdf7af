// Stand-in for the iwgang CountdownView library (not served here): a TextView that shows the time
// left as HH:mm:ss, ticks once a second on the main looper and reports the end once.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private long endTime;
    private OnCountdownEndListener listener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.uptimeMillis() + millis;
        schedule(show());
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    private void tick() {
        long seconds = show();
        if (seconds > 0) {
            schedule(seconds);
        } else if (listener != null) {
            listener.onEnd(this);
        }
    }

    /** Shows the whole seconds left (rounded up) and returns them. */
    private long show() {
        long s = (Math.max(0, endTime - SystemClock.uptimeMillis()) + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        return s;
    }

    /** Runs the next tick when the shown value next changes. */
    private void schedule(long seconds) {
        handler.postAtTime(tick, endTime - Math.max(0, seconds - 1) * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
