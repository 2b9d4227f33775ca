package rock.paper.scissors;

/** Base name of an event sink; EventSink is its second name. */
public interface BaseEventSink {
}
