package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

/** Runs a step repeatedly while a button is held: first after 400 ms, then every 100 ms. */
public final class RepeatTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step;

    public RepeatTask(Runnable step) {
        this.step = step;
    }

    public void start() {
        // Drops any pending run first, so repeated start calls never stack two loops.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 400L);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        step.run();
        // Reposts itself after each step; the loop runs until stop removes it.
        handler.postDelayed(this, 100L);
    }
}
