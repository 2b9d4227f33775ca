package rock.paper.scissors;

/** A continuation as the Java frames type their completion: Kotlin's Continuation. */
public interface ActionContext<T> extends kotlin.coroutines.Continuation<T> {
}
