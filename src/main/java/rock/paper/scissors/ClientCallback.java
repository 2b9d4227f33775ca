package rock.paper.scissors;

/** Called with a dispatcher's two targets while its lock is held. */
public interface ClientCallback {
    /**
     * Both targets are handed over within one hold of the lock.
     */
    void invoke(DispatchTarget client, DispatchTarget device);
}
