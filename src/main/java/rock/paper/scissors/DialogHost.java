package rock.paper.scissors;

import android.app.Dialog;
import android.content.Context;

/** A dialog of the real-name check: it carries the arguments (host) its buttons hand back. */
public class DialogHost extends Dialog {
    /**
     * Fixed for the dialog's lifetime.
     */
    public final DialogArguments host;

    public DialogHost(Context context, DialogArguments host) {
        super(context);
        this.host = host;
    }
}
