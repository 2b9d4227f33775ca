package rock.paper.scissors;

/** Instruction search match: the text contains the query as given (case-sensitive). */
public final class Text {
    private Text() {
    }

    public static boolean matches(String text, String query) {
        // Matches case; an empty query matches every text.
        return text.contains(query);
    }
}
