package rock.paper.scissors;

/** Why an HTTP/2 stream stopped (OkHttp's stream error code). */
public final class Waiter {
    public final String reason;

    public Waiter(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Returns reason as is, so logs show the code name.
        return reason;
    }
}
