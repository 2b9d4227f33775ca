/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package rock.paper.scissors;

public abstract class BaseStub {}
