/*
 * Single-method contract for objects that report a ResultType on request.
 */
package rock.paper.scissors;

public interface ResultProvider {
    ResultType getResult();
}
