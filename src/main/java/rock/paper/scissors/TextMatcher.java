package rock.paper.scissors;

import java.util.Locale;

/** Keyword match of the mod lists: the text contains the keyword, ignoring case. */
public final class TextMatcher {
    private TextMatcher() {
    }

    public static boolean matches(String text, String keyword) {
        // Locale.ROOT keeps case folding the same whatever the device language; an empty keyword
        // matches all.
        return text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }
}
