package rock.paper.scissors;

/** A suspend lambda of one argument called with its continuation: invoke(argument, continuation). */
public interface CoroutineFunction2 {
    Object invoke(Object first, Object second);
}
