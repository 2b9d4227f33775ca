/*
 * Captures a reflected Method together with its settings in final fields, copied one by one from a
 * Builder when constructed. Of all the fields, only the type is taken from the builder's service
 * rather than from the builder itself.
 */
package rock.paper.scissors;

import java.lang.reflect.Method;

public final class MethodDescriptor {
    public final Method method;
    public final TypeRef type;
    public final String path;
    public final String query;
    public final Parameters parameters;
    public final ResponseType responseType;
    public final boolean cacheable;
    public final boolean nullable;
    public final boolean immutable;
    public final Checks[] checks;
    public final boolean deprecated;

    public MethodDescriptor(Builder builder) {
        this.method = builder.method;
        // The type is read through builder.service, so a builder without a service fails
        // here with a NullPointerException.
        this.type = builder.service.type;
        this.path = builder.path;
        this.query = builder.query;
        this.parameters = builder.parameters;
        this.responseType = builder.responseType;
        this.cacheable = builder.cacheable;
        this.nullable = builder.nullable;
        this.immutable = builder.immutable;
        // Java array assignment copies only the reference, so later writes to the builder's checks
        // array are visible here too.
        this.checks = builder.checks;
        this.deprecated = builder.deprecated;
    }

}
