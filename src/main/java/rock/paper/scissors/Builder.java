package rock.paper.scissors;

import java.lang.reflect.Method;

/** What a {@link MethodDescriptor} is made from (Retrofit's RequestFactory.Builder), filled by its creator. */
public final class Builder {
    /** The service a method belongs to. */
    public static final class Service {
        public final TypeRef type;

        public Service(TypeRef type) {
            this.type = type;
        }
    }

    /**
     * service and method are fixed at creation; the other fields are filled in afterwards and stay
     * null or false until then.
     */
    public final Service service;
    public final Method method;
    public String path;
    public String query;
    public Parameters parameters;
    public ResponseType responseType;
    public boolean cacheable;
    public boolean nullable;
    public boolean immutable;
    public Checks[] checks;
    public boolean deprecated;

    public Builder(Service service, Method method) {
        this.service = service;
        this.method = method;
    }
}
