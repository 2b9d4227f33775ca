package rock.paper.scissors;

import java.util.Objects;

/** A finished load and its value. */
public final class LoadedState extends LoadState {
    public final Object value;

    public LoadedState(Object value) {
        super(false);
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoadedState && Objects.equals(value, ((LoadedState) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "Loaded(value=" + value + ")";
    }
}
