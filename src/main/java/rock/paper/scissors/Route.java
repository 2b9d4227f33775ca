package rock.paper.scissors;

/** A route kept in a CertificationResult's route set. */
public final class Route {
}
