package rock.paper.scissors;

/** Three values a dialog carries for its buttons. */
public final class DialogArguments {
    /**
     * The constructor checks none of the three; any may be null.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogArguments(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
