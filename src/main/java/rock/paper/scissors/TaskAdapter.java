package rock.paper.scissors;

public final class TaskAdapter extends NodeRewriter {
    public final ChannelDispatcher source;

    public TaskAdapter(ChannelDispatcher ChannelDispatcher) {
        this.source = ChannelDispatcher;
    }


    /**
     * Wraps the platform source with step 0, then attaches step 1 to the resulting stream; both
     * flag arguments are not read.
     */
    @Override
    public final Stream openStream(CertificationSourceBase platform, String flag, String flag2) {
        return new MappedSource(platform, new AdapterStep(this, 0)).attach(new AdapterStep(this, 1));
    }

    /**
     * The node is wrapped with step 2 of the same source.
     */
    @Override
    public final CertificationSourceBase wrapNode(CertificationSourceBase platform) {
        return new MappedSource(platform, new AdapterStep(this, 2));
    }
}
