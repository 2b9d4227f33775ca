package rock.paper.scissors;

/** Runs once a submitted list is shown. */
public interface DoneCallback extends Runnable {
}
