/*
 * Thin wrappers over ICU ULocale. The Object-typed parameters are cast to ULocale, so other types
 * throw ClassCastException.
 */
package rock.paper.scissors;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class LocaleUtils {
    public static ULocale toULocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static ULocale addLikelySubtags(Object locale) {
        return ULocale.addLikelySubtags((ULocale) locale);
    }

    public static String getScript(Object locale) {
        return ((ULocale) locale).getScript();
    }
}
