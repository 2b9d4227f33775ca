package rock.paper.scissors;

/** The outcome a ResultProvider reports. */
public interface ResultType {
}
