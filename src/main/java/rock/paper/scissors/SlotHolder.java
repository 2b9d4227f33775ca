package rock.paper.scissors;

/** Owner of slots whose state updates are guarded by a MatchFilterBase. */
public class SlotHolder {
}
