package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.UiItem;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class StateStore {

    public final StateFlowHandle menuCode;

    public final SheetConfig mutableFlow;

    public final FlowSink flowSink;

    public final ChannelReceiver currentMenu;

    /** 消息通道，registerModFunc 通过它推送 UI 功能项 */
    public final EventChannel channel;

    public final CollectorWrapper modFuncs;

    /** Game-save events for ArchiveActionHandler: SaveAction, then SaveItemHolder with the result. */
    public final MutableSharedFlow<Object> saveEvents = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);

    public StateStore(ScopeHandle scope) {
        // Rejected before any flow or collector is started in scope.
        Checks.checkNotNull(scope, "scope");

        StateFlowHandle flow = FlowFactory.createStateFlow(null);
        this.menuCode = flow;

        FlowSink sink = new FlowSink(flow);

        SheetConfig shareFlow = FlowFactory.createSharedFlow(1, 0, null, 6);
        this.mutableFlow = shareFlow;

        TimeoutPolicy policy = new TimeoutPolicy(5000L, Long.MAX_VALUE);
        ExceptionResult result = new ExceptionResult(new IllegalArgumentException());
        FlowPair pair = Checks.pairOf(shareFlow);
        // Starts out holding an ExceptionResult with an IllegalArgumentException, which stays its
        // value until the collector writes one.
        StateFlowHandle combined = FlowFactory.createStateFlow(result);

        // 在 scope 中启动收集，结果写入 combined
        Checks.launchCollector(scope, pair.first, pair.second, combined, policy, result);
        FlowSink sink2 = new FlowSink(combined);
        this.flowSink = sink2;

        ChannelReceiver appReceiver = Checks.receiverOf(AppGlobals.getModUiConfig().getState());
        ChannelReceiver sinkReceiver = Checks.receiverOf(sink);
        OptionalHandler lookup = new OptionalHandler(null);
        CombinedFlow merged = new CombinedFlow(appReceiver, sinkReceiver, lookup);
        this.currentMenu = Checks.receiverOf(merged);

        // Holds one pending item; with DROP_OLDEST a send on a full channel replaces the oldest
        // item instead of waiting.
        EventChannel ch = Checks.createChannel(1, OverflowPolicy.DROP_OLDEST, 4);
        this.channel = ch;
        Subscription sub = Checks.subscribeTo(ch);
        CollectorWrapper wrap = new CollectorWrapper(new SubscriptionWrapper(sub, null));

        this.modFuncs = wrap;
    }

    public final void registerModFunc(UiItem modFunc) {
        // Null items are rejected before they reach the channel.
        Checks.checkNotNull(modFunc, "modFunc");
        this.channel.send(modFunc);
    }

    /**
     * A row's action: a game-save item saves or loads its slot; any other item replaces its old
     * state in the config (so its row redraws) and goes to the game through registerModFunc. Each
     * is logged as a menu function click.
     */
    public final void handleItem(UiItem item) {
        Checks.checkNotNull(item, "item");
        if (item instanceof ModUiConfig.GameSaveItem) {
            MenuActionsKt.runGameSave((ModUiConfig.GameSaveItem) item, saveEvents);
        } else {
            AppGlobals.getModUiConfig().updateItem(item);
            registerModFunc(item);
        }
        MenuActionsKt.logMenuClick(item);
    }
}
