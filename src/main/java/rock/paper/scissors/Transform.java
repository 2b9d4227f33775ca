package rock.paper.scissors;

/**
 * Maps a result to a new value, given the continuation it resumes.
 */
public interface Transform {
    Object apply(Object result, ResumeContinuation cont);
}
