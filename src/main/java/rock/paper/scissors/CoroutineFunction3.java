package rock.paper.scissors;

/** A suspend lambda of two arguments called with its continuation: invoke(a, b, continuation). */
public interface CoroutineFunction3 {
    Object invoke(Object first, Object second, Object third);
}
