package rock.paper.scissors;

/** An entry checked by UiActionHandler case 0. */
public interface Entry {
}
