/*
 * Base type whose subclasses act on an ActionParams value through handle.
 */
package rock.paper.scissors;

public abstract class AbstractActionHandler {

    public abstract void handle(ActionParams params);
}
