package rock.paper.scissors;

/** A source whose result goes through a step. */
public final class MappedSource extends CertificationSourceBase {
    public final CertificationSourceBase source;
    public final AdapterStep step;

    public MappedSource(CertificationSourceBase source, AdapterStep step) {
        this.source = source;
        this.step = step;
    }

    @Override
    public CertificationResult load() throws Exception {
        return step.apply(source.load());
    }

    public Stream attach(AdapterStep next) {
        return new Stream(new MappedSource(this, next));
    }
}
