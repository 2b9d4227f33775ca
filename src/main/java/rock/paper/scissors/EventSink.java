/*
 * Adds no members; it is BaseEventSink under another type name.
 */
package rock.paper.scissors;

public interface EventSink extends BaseEventSink {
}
