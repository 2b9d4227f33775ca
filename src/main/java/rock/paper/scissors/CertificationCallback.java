package rock.paper.scissors;

/** Told which source the player picked in a real-name dialog. */
public interface CertificationCallback {
    void onSource(CertificationSource source);
}
