package rock.paper.scissors;

import com.solvoza.mod.core.db.AppDatabase;

public final class KeywordSearcher {

    public final SheetConfig viewRef;
    public final StateFlowHandle state;
    public final WrappedFlow dispatcher;
    public final TransformingChannelFlow resultFlow;
    public final StateFlowHandle buffer;
    public final ReadOnlyState bufferChannel;
    public final WrappedFlow job;

    public KeywordSearcher(ScopeHandle scope) {
        Checks.checkNotNullParameter(scope, "scope");
        // Replays the last view to new collectors, so a late subscriber still gets the current
        // view.
        this.viewRef = FlowFactory.mutableSharedFlow(
            1, 0, null, 6);
        // Starts at 0, so the combine below waits only for a first view.
        this.state = FlowFactory.mutableStateFlow(0);

        CombineTransform combineTransform = new CombineTransform(null);
        FlowSource[] sources = {this.viewRef, this.state};
        // The combined flow follows the latest view together with the latest state.
        CombinedFlow combined = new CombinedFlow(sources, null, combineTransform);
        this.dispatcher = new WrappedFlow(combined);

        SelectorBlock latestBlock = new SelectorBlock(1, null);
        int concurrency = FlowDefaults.CONCURRENCY;
        // -2 asks for the default buffered capacity; when it is full, emitters suspend rather than
        // drop values.
        this.resultFlow = new TransformingChannelFlow(
            latestBlock,
            this.dispatcher,
            EmptyContext.INSTANCE,
            -2,
            OverflowPolicy.SUSPEND
        );

        // Starts empty; outside code reads it only through the read-only bufferChannel.
        this.buffer = FlowFactory.mutableStateFlow("");
        this.bufferChannel = new ReadOnlyState(buffer);

        String defaultText = StringHolder.VALUE;
        FirstSearchBlock firstBlock = new FirstSearchBlock(this, null);
        SecondSearchBlock secondBlock = new SecondSearchBlock(this, null);
        FlowSource deepScanList =
                (FlowSource) new FlowHolder(
                        new EmptyMarker(),
                        new PairedBlocks(firstBlock, secondBlock)
                ).flow;

        FlowSource deepAnalysisBundle =
                FlowOps.transform(
                        deepScanList,
                        new ScopedBlock(null, scope, 0));

        SelectorBlock idleBlock = new SelectorBlock(0, null);
        MappedFlow mappedFlow = new MappedFlow(deepAnalysisBundle, idleBlock, null);
        WrappedFlow wrappedFlow = new WrappedFlow(mappedFlow);
        IndexedFlow indexedFlow = new IndexedFlow(wrappedFlow, 0);
        InitialBlock pauseFlag = new InitialBlock(null);
        StartingFlow startingFlow = new StartingFlow(pauseFlag, indexedFlow);
        // Upstream failures go to fallbackBlock instead of ending the shared flow.
        FallbackBlock fallbackBlock = new FallbackBlock(null, null, 0);
        // One upstream collection, bound to scope, is shared by every collector.
        SharedSource sharedFlow = Checks.shareIn(
            new CatchingFlow(startingFlow, fallbackBlock),
            scope,
            CoroutineDefaults.SHARING_START
        );

        WrappedFlow dbFlow = AppDatabase.Companion
                .getInstance()
                .observeData();
        IndexedFlow indexedDbFlow = new IndexedFlow(dbFlow, 4);
        SharedSource filteredIdFlow = GlobalFlows.SHARED;
        CombineBlock combineBlock = new CombineBlock(null);
        FlowSource[] jobSources = {sharedFlow, filteredIdFlow, indexedDbFlow};
        // The job flow joins the shared search results, the global filter IDs and the database
        // data.
        MergedFlow mergedFlow = new MergedFlow(jobSources, null, combineBlock);
        this.job = new WrappedFlow(mergedFlow);
    }
}
