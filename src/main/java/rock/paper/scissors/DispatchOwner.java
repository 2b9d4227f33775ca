package rock.paper.scissors;

/** Owns the dispatch targets of a ChannelDispatcher built for it. */
public interface DispatchOwner {
}
