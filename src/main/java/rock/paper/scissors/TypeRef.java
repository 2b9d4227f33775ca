package rock.paper.scissors;

import java.lang.reflect.Type;

/** A full (possibly generic) type, as Kotlin's typeOf gives it, for looking up a JSON adapter. */
public final class TypeRef {
    public final Type type;

    public TypeRef(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Includes generic arguments, e.g. java.util.List<java.lang.String>; a null type throws
        // here.
        return type.getTypeName();
    }
}
