package rock.paper.scissors;

/** Kotlin's Unit, as the completion handlers return it. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
