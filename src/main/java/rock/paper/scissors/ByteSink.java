/*
 * Marker interface that adds no members beyond those inherited from Function.
 */
package rock.paper.scissors;

public interface ByteSink extends Function {
}
