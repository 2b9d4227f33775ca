/*
 * Builds a new Context from a ThemeContextWrapper with the given Configuration applied, through
 * createConfigurationContext.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.res.Configuration;

public abstract class ContextConfigurationHelper {

    public static Context createConfigContext(ThemeContextWrapper context, Configuration config) {
        return context.createConfigurationContext(config);
    }
}
