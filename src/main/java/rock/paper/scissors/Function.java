package rock.paper.scissors;

/** Kotlin's Function: a value that can be invoked. */
public interface Function extends kotlin.Function<Object> {
}
