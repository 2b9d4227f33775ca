/*
 * Holds one serializable instance in INSTANCE, created when the class initializes.
 */
package rock.paper.scissors;

import java.io.Serializable;

public final class Singleton implements Serializable {
    public static final Singleton INSTANCE;

    public Singleton() {
    }

    static {
        INSTANCE = new Singleton();
    }

}
