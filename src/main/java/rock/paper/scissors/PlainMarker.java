package rock.paper.scissors;

/**
 * Marker interface without members.
 */
public interface PlainMarker {
}
