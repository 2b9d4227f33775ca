/*
 * Single-method contract exposing a raw Class that implementers name as their target.
 */
package rock.paper.scissors;

public interface TypeProvider {
    Class getTargetClass();
}
