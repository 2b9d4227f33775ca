package rock.paper.scissors;

/** Something UiActionHandler case 2 cancels. */
public interface CancelTarget {
    void cancel(Throwable cause);
}
