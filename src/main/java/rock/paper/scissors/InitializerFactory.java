package rock.paper.scissors;

/** Makes a view model with the initializer given for its class. */
public final class InitializerFactory {
    public final ViewModelInitializer[] initializers;

    public InitializerFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    public Object create(Class<?> type) {
        for (ViewModelInitializer initializer : initializers) {
            // Compared by identity, so a subclass never matches its parent's initializer; the
            // first match wins.
            if (initializer.type == type) return initializer.create();
        }
        throw new IllegalArgumentException("No initializer set for given class " + type.getName());
    }
}
