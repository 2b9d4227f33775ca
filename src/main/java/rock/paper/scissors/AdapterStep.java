package rock.paper.scissors;

/** One of a TaskAdapter's mapping steps over real-name results; the result passes through. */
public final class AdapterStep {
    public final TaskAdapter adapter;
    public final int step;

    public AdapterStep(TaskAdapter adapter, int step) {
        this.adapter = adapter;
        this.step = step;
    }

    /**
     * The result passes through unchanged, whatever step is.
     */
    public CertificationResult apply(CertificationResult result) {
        return result;
    }
}
