package rock.paper.scissors;

/** Receives the result of a launched request (AndroidX's ActivityResultCallback). */
public interface ResultCallback {
    void dispatch(Object result);
}
