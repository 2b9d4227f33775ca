/*
 * Filter that accepts only while the slot's current state is the expected object.
 */
package rock.paper.scissors;

public final class SlotMatchFilter extends MatchFilterBase {
    public final Object expected;
    public final SlotState slot;

    public SlotMatchFilter(SlotHolder slotHolder, SlotState slotState, Object expected) {
        super(slotHolder);
        this.slot = slotState;
        this.expected = expected;
    }

    @Override
    public final BracketedString apply(Object value) {
        SlotHolder holder = (SlotHolder) value;
        // Returns null on an identity match and Checks.defaultValue otherwise, so an equal but
        // distinct state object does not match.
        return this.slot.getCurrentState() == this.expected ? null : Checks.defaultValue;
    }
}
