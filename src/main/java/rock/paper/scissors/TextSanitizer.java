package rock.paper.scissors;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.function.UnaryOperator;

/**
 * The emoji processor the text filters run text through (AndroidX's EmojiCompat). Its mode is 3
 * (not loaded) until load() gives it the processing step, then 1 (loaded); the tasks registered
 * while it was not loaded run then.
 */
public final class TextSanitizer {
    private static final TextSanitizer INSTANCE = new TextSanitizer();

    private final ArrayList<FilterTaskBase> waiting = new ArrayList<>();
    private UnaryOperator<CharSequence> processor;
    private int mode = 3;

    public static TextSanitizer getInstance() {
        return INSTANCE;
    }

    public synchronized int getMode() {
        return mode;
    }

    /** Runs task once loaded: now if already loaded, else at load; a task waits only once. */
    public void registerReapplier(FilterTaskBase task) {
        synchronized (this) {
            if (mode != 1) {
                // A task registered twice waits only once, so it reapplies once at load.
                if (!waiting.contains(task)) {
                    waiting.add(task);
                }
                return;
            }
        }
        // Runs outside the lock, so reapply may call back into this object.
        task.reapply();
    }

    public void load(UnaryOperator<CharSequence> processor) {
        ArrayList<FilterTaskBase> tasks;
        synchronized (this) {
            this.processor = processor;
            mode = 1;
            // Copied and cleared under the lock, then run outside it; a task registered meanwhile
            // sees mode 1 and runs at once.
            tasks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (FilterTaskBase task : tasks) {
            task.reapply();
        }
    }

    /** Processes text[start, end) and returns the whole text; throws until loaded. */
    public CharSequence sanitize(int start, int end, CharSequence text) {
        UnaryOperator<CharSequence> step;
        synchronized (this) {
            if (mode != 1) {
                // Callers must see getMode() == 1 first.
                throw new IllegalStateException("Not initialized yet");
            }
            step = processor;
        }
        // Otherwise only [start, end) is processed and spliced back: start 2, end 5 on "abcdefg"
        // processes "cde".
        if (start == 0 && end == text.length()) {
            return step.apply(text);
        }
        return TextUtils.concat(text.subSequence(0, start), step.apply(text.subSequence(start, end)),
                text.subSequence(end, text.length()));
    }
}
