/*
 * Declares no members, so implementing it adds no methods.
 */
package rock.paper.scissors;

public interface TypeTag {
}
