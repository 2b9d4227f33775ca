package rock.paper.scissors;

/** Kotlin's Continuation under the name the Java frames use: resumeWith(result) and getContext(). */
public interface ResumeContinuation<T> extends ActionContext<T> {
}
