package rock.paper.scissors;

import android.widget.RadioButton;

import kotlin.jvm.functions.Function1;

/** Small sequence steps: a cast to RadioButton (null for other views) and a null test. */
public final class SequenceLambdas implements Function1<Object, Object> {
    public static final SequenceLambdas RADIO_BUTTON_CAST = new SequenceLambdas(0);
    public static final SequenceLambdas IS_NULL = new SequenceLambdas(1);

    public final int kind;

    private SequenceLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Kind 0 passes RadioButtons through and maps anything else, including null, to null. Kind
        // 1 returns a Boolean.
        if (kind == 0) {
            return value instanceof RadioButton ? value : null;
        }
        return value == null;
    }
}
