/*
 * An empty marker interface; it declares no methods for implementers.
 */
package rock.paper.scissors;

public interface Tagged {
}
