/*
 * Handles touch gestures on the buttons of a seek-bar row in one of three ways, chosen by mode. A
 * press starts a repeat action on the host, and a cancel stops it. A release stops it and then
 * reports a changed copy of the item, built through MenuItems, to the adapter's item click
 * handler. New progress values come from the progress bar's current value, not from the item.
 */
package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

/**
 * Mode 0 toggles the item's state on release, mode 1 lowers its progress by one
 * and any other mode raises it by one.
 */
public final class SeekBarRepeatTouchListener implements View.OnTouchListener {
    /**
     * The three-argument constructor fixes this at 2, which falls through to the default
     * (increase) branch.
     */
    public final int mode;
    public final SeekBarHost host;
    public final ModUiConfig.SeekBarItem seekBarItem;
    public final ModUiConfigAdapter adapter;

    public SeekBarRepeatTouchListener(SeekBarHost host, ModUiConfig.SeekBarItem seekBarItem, ModUiConfigAdapter adapter) {
        this.mode = 2;
        this.host = host;
        this.seekBarItem = seekBarItem;
        this.adapter = adapter;
    }

    public SeekBarRepeatTouchListener(SeekBarHost host, ModUiConfigAdapter adapter, ModUiConfig.SeekBarItem seekBarItem, int mode) {
        this.mode = mode;
        this.host = host;
        this.adapter = adapter;
        this.seekBarItem = seekBarItem;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                // These null checks run on every event, before the action is looked at.
                Checks.checkNotNullParameter(this.host, "$this_apply");
                Checks.checkNotNullParameter(this.adapter, "this$0");
                Checks.checkNotNullParameter(this.seekBarItem, "$itemData");
                int action = motionEvent.getAction();
                ButtonHolder toggleButton = this.host.toggleButton;
                // Any action other than down, up and cancel, such as a move, is consumed with no
                // effect.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_CANCEL) {
                            toggleButton.stopRepeat();
                        }
                    } else {
                        toggleButton.stopRepeat();
                        // The toggle is reported only on ACTION_UP, so a cancelled gesture flips
                        // nothing, even though it also stops the repeat.
                        ModUiConfig.SeekBarItem toggled = MenuItems.withState(this.seekBarItem, !this.seekBarItem.getState());
                        this.adapter.getItemClickHandler().onItemClick(toggled);
                    }
                } else {
                    toggleButton.startRepeat();
                }
                return true;
            }
            case 1: {
                Checks.checkNotNullParameter(this.host, "$this_apply");
                Checks.checkNotNullParameter(this.adapter, "this$0");
                Checks.checkNotNullParameter(this.seekBarItem, "$itemData");
                int action = motionEvent.getAction();
                RepeatTask repeatTask = this.host.decreaseRepeatTask;
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_CANCEL) {
                            repeatTask.stop();
                        }
                    } else {
                        repeatTask.stop();
                        ProgressBar progressBar = this.host.progressBar;
                        // Both reads return the same value, so newProgress differs only if the
                        // bound check below moves it. For example, progress 5 gives 4, while
                        // progress 0 stays 0.
                        int oldProgress = progressBar.getProgress();
                        int newProgress = progressBar.getProgress();
                        if (oldProgress > 0) {
                            newProgress--;
                        }
                        // At the lower bound nothing changed, so no click is reported.
                        if (oldProgress != newProgress) {
                            // Only a copy of the item with the new progress is passed on; the
                            // progress bar itself is not updated here.
                            ModUiConfig.SeekBarItem changed = MenuItems.withProgress(this.seekBarItem, newProgress);
                            this.adapter.getItemClickHandler().onItemClick(changed);
                        }
                    }
                } else {
                    // Each start on ACTION_DOWN is paired with a stop on ACTION_UP or
                    // ACTION_CANCEL, so the repeat does not outlive the gesture.
                    repeatTask.start();
                }
                // Returning true for every action, including down, keeps this listener receiving
                // the later events of the same gesture.
                return true;
            }
            default: {
                Checks.checkNotNullParameter(this.host, "$this_apply");
                Checks.checkNotNullParameter(this.seekBarItem, "$itemData");
                Checks.checkNotNullParameter(this.adapter, "this$0");
                int action = motionEvent.getAction();
                RepeatTask repeatTask = this.host.increaseRepeatTask;
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_CANCEL) {
                            repeatTask.stop();
                        }
                    } else {
                        repeatTask.stop();
                        ProgressBar progressBar = this.host.progressBar;
                        int oldProgress = progressBar.getProgress();
                        int newProgress = progressBar.getProgress();
                        // The upper bound is the item's max progress. With a max of 10, progress 3
                        // becomes 4, while progress 10 stays 10 and nothing is reported.
                        if (oldProgress < this.seekBarItem.getMaxProgress()) {
                            newProgress++;
                        }
                        if (oldProgress != newProgress) {
                            // Like the decrease path, this reports only a copy of the item and
                            // leaves updating the view to the click handler.
                            ModUiConfig.SeekBarItem changed = MenuItems.withProgress(this.seekBarItem, newProgress);
                            this.adapter.getItemClickHandler().onItemClick(changed);
                        }
                    }
                } else {
                    repeatTask.start();
                }
                return true;
            }
        }
    }
}
