package rock.paper.scissors;

/** Makes the view model of one class with its no-argument constructor. */
public final class ViewModelInitializer {
    public final Class<?> type;

    public ViewModelInitializer(Class<?> type) {
        this.type = type;
    }

    public Object create() {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Covers a missing no-argument constructor, abstract classes and constructors that
            // throw; the cause is kept.
            throw new RuntimeException("Cannot create an instance of " + type, e);
        }
    }
}
