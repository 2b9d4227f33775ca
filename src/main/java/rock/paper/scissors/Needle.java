package rock.paper.scissors;

/** Text searched for by UiActionHandler case 13. */
public interface Needle extends CharSequence {
}
