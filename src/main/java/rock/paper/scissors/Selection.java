package rock.paper.scissors;

/** Receiver of UiActionHandler case 0. */
public interface Selection {
}
