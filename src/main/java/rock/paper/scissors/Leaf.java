package rock.paper.scissors;

/** End of a ChoiceEntry chain: it carries the key value. */
public interface Leaf {
    long getValue();
}
