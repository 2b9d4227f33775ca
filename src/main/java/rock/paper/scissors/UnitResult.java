package rock.paper.scissors;

/** The unit value some frames return and start their bodies with. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    /**
     * Private so INSTANCE stays the only instance and identity checks hold.
     */
    private UnitResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
