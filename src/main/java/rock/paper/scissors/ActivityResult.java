package rock.paper.scissors;

import android.content.Intent;

/** Result of a started activity: its result code and the data it sent back. */
public final class ActivityResult {
    public final int resultCode;
    /**
     * May be null when the started activity sent nothing back.
     */
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
