package rock.paper.scissors;

/**
 * A condition checked against a slot holder before an update: apply gives null when it holds,
 * or a marker when it does not.
 */
public abstract class MatchFilterBase {
    public final SlotHolder holder;

    public MatchFilterBase(SlotHolder holder) {
        this.holder = holder;
    }

    public abstract BracketedString apply(Object value);
}
