package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/** A loading dialog: a spinner with a text (binding), not closed by back or outside touches. */
public final class LoadingDialog extends BaseDialog {
    public final ContextHolder binding;

    public LoadingDialog(ViewContext owner) {
        super(owner);
        dismissible = false;
        binding = new ContextHolder(() -> new ProgressHolder(owner));
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((ProgressHolder) binding.getValue()).root);
    }
}
