package rock.paper.scissors;

/** An entry that can be taken out of a list. */
public interface RemovableItem {
}
