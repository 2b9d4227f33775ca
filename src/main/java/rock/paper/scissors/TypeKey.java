package rock.paper.scissors;

import java.lang.reflect.Type;

/** A type to look a Gson adapter up by (Gson's TypeToken.get(type)). */
public final class TypeKey {
    public final Type type;

    public TypeKey(Type type) {
        // Kept as given, without checks; a null type is accepted here.
        this.type = type;
    }
}
