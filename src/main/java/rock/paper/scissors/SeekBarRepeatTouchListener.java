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
    public final int mode;
    public final SeekBarHost host;
    public final ModUiConfig.SeekBarItem seekBarItem;
    public final ModUiConfigAdapter progressHolder;

    /**
     * The three-argument constructor always builds the increase listener (mode 2); the
     * four-argument one takes the mode explicitly.
     */
    public SeekBarRepeatTouchListener(SeekBarHost seekBarHost, ModUiConfig.SeekBarItem seekBarItem, ModUiConfigAdapter modUiConfigAdapter) {
        this.mode = 2;
        this.host = seekBarHost;
        this.seekBarItem = seekBarItem;
        this.progressHolder = modUiConfigAdapter;
    }

    public SeekBarRepeatTouchListener(SeekBarHost seekBarHost, ModUiConfigAdapter modUiConfigAdapter, ModUiConfig.SeekBarItem seekBarItem, int i) {
        this.mode = i;
        this.host = seekBarHost;
        this.progressHolder = modUiConfigAdapter;
        this.seekBarItem = seekBarItem;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every branch returns true, so the view never sees the touch stream itself and all
        // gestures, including clicks, must be handled here.
        switch (this.mode) {
            case 0:
                Checks.checkNotNullParameter(this.host, "$this_apply");
                ModUiConfigAdapter modUiConfigAdapter = this.progressHolder;
                Checks.checkNotNullParameter(modUiConfigAdapter, "this$0");
                ModUiConfig.SeekBarItem seekBarItem2 = this.seekBarItem;
                Checks.checkNotNullParameter(seekBarItem2, "$itemData");
                int action = motionEvent.getAction();
                ButtonHolder buttonHolder = this.host.toggleButton;
                // Action codes are MotionEvent constants: 0 is ACTION_DOWN, 1 is ACTION_UP, 3 is
                // ACTION_CANCEL; any other action, such as a move, is consumed with no effect.
                if (action != 0) {
                    if (action != 1) {
                        // A cancel only stops the repeat and, unlike a release, commits no change
                        // to the item.
                        if (action == 3) {
                            buttonHolder.stopRepeat();
                        }
                    } else {
                        buttonHolder.stopRepeat();
                        // The toggled state is sent as a copy of the item; the item held by this
                        // listener is never modified.
                        ModUiConfig.SeekBarItem copy$default = MenuItems.withState(seekBarItem2, !seekBarItem2.getState());
                        modUiConfigAdapter.getItemClickHandler().onItemClick(copy$default);
                    }
                } else {
                    buttonHolder.startRepeat();
                }
                return true;
            case 1:
                Checks.checkNotNullParameter(this.host, "$this_apply");
                ModUiConfigAdapter modUiConfigAdapter2 = this.progressHolder;
                Checks.checkNotNullParameter(modUiConfigAdapter2, "this$0");
                ModUiConfig.SeekBarItem seekBarItem3 = this.seekBarItem;
                Checks.checkNotNullParameter(seekBarItem3, "$itemData");
                int action2 = motionEvent.getAction();
                RepeatTask repeatTask = this.host.decreaseRepeatTask;
                if (action2 != 0) {
                    if (action2 != 1) {
                        if (action2 == 3) {
                            repeatTask.stop();
                        }
                    } else {
                        repeatTask.stop();
                        ProgressBar progressBar = this.host.progressBar;
                        // The progress is read once to compare against and once to adjust, so the
                        // item is only reported when the value actually changes.
                        int progress = progressBar.getProgress();
                        int progress2 = progressBar.getProgress();
                        int progress3 = progressBar.getProgress();
                        // The lower bound is 0; at 0 a release leaves progress unchanged and
                        // nothing is reported, e.g. 5 becomes 4 but 0 stays 0.
                        if (progress2 > 0) {
                            progress3--;
                        }
                        if (progress != progress3) {
                            ModUiConfig.SeekBarItem copy$default2 = MenuItems.withProgress(seekBarItem3, progress3);
                            modUiConfigAdapter2.getItemClickHandler().onItemClick(copy$default2);
                        }
                    }
                } else {
                    // Pressing starts the repeat task, and releasing or cancelling stops it before
                    // any final step is applied.
                    repeatTask.start();
                }
                return true;
            default:
                Checks.checkNotNullParameter(this.host, "$this_apply");
                ModUiConfig.SeekBarItem seekBarItem4 = this.seekBarItem;
                Checks.checkNotNullParameter(seekBarItem4, "$itemData");
                ModUiConfigAdapter modUiConfigAdapter3 = this.progressHolder;
                Checks.checkNotNullParameter(modUiConfigAdapter3, "this$0");
                int action3 = motionEvent.getAction();
                RepeatTask repeatTask2 = this.host.increaseRepeatTask;
                if (action3 != 0) {
                    if (action3 != 1) {
                        if (action3 == 3) {
                            repeatTask2.stop();
                        }
                    } else {
                        repeatTask2.stop();
                        ProgressBar progressBar2 = this.host.progressBar;
                        int progress4 = progressBar2.getProgress();
                        int progress5 = progressBar2.getProgress();
                        int progress6 = progressBar2.getProgress();
                        // The upper bound is the item's maxProgress; at the maximum a release
                        // reports nothing, e.g. with maxProgress 10, 9 becomes 10 but 10 stays 10.
                        if (progress5 < seekBarItem4.getMaxProgress()) {
                            progress6++;
                        }
                        if (progress4 != progress6) {
                            ModUiConfig.SeekBarItem copy$default3 = MenuItems.withProgress(seekBarItem4, progress6);
                            modUiConfigAdapter3.getItemClickHandler().onItemClick(copy$default3);
                        }
                    }
                } else {
                    repeatTask2.start();
                }
                return true;
        }
    }
}
