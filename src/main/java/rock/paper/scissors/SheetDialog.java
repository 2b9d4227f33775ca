/*
 * A sheet dialog that shows a menu with a vertical recycler list, close, back and options buttons,
 * and an adapter filled by a load task launched on the dialog's scope. The content binding and the
 * focus delayer come from holders built from suppliers, and initView, dismiss and show all read
 * them. dismiss() runs the focus delayer's dismiss callback, then saves the list's layout state.
 * show() restores that state after the base show, so the list position carries over between a
 * dismiss and the next show.
 */
package rock.paper.scissors;

import android.os.Parcelable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class SheetDialog extends SheetDialogBase {

    // Layout manager state kept between dismiss() and the next show()
    public Parcelable savedLayoutState;
    /**
     * Null until initView assigns it; initView throws if it is still unset when attaching the
     * list.
     */
    public ModUiConfigAdapter adapter;

    public final ContextHolder contentHolder;

    public final ContextHolder focusDelayerHolder;

    public final StateStore stateStore;

    public final SheetConfig sheetConfig;
    /**
     * Constant true, returned by isCancelable().
     */
    public final boolean dismissible = true;

    public SheetDialog(ViewContext viewContext) {
        super(viewContext);
        Checks.checkNotNull(viewContext, "context");
        this.contentHolder = new ContextHolder(() -> new MenuBinding(viewContext));
        // dismiss() and initView cast this holder's value to FocusDelayer, so the supplier must
        // yield one.
        this.focusDelayerHolder = new ContextHolder(() -> new DispatchContinuation(6, this).getWindowHolder());
        this.stateStore = new StateStore(scope);
        this.sheetConfig = FlowFactory.createSharedFlow(0, 1, null, 4);
    }

    @Override public boolean isCancelable() {
        return this.dismissible;
    }

    @Override public void dismiss() {
        // The callback runs before the layout state is saved and before super.dismiss().
        SheetCallback sheetCallback = ((FocusDelayer) this.focusDelayerHolder.get()).dismissCallback;
        if (sheetCallback != null) {
            sheetCallback.onDismiss();
        }
        RecyclerLayout layoutManager = ((MenuBinding) this.contentHolder.get()).recyclerView.getLayoutManager();
        // With no layout manager the saved state becomes null, so the next show() skips restoring.
        this.savedLayoutState = layoutManager != null ? layoutManager.saveState() : null;
        super.dismiss();
    }

    @Override public void show() {
        // Restoring happens only after the base show; on the first show nothing has been saved
        // yet.
        super.show();
        if (this.savedLayoutState != null) {
            final RecyclerLayout layoutManager = ((MenuBinding) this.contentHolder.get()).recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.restoreState(this.savedLayoutState);
            }
        }
    }

    @Override public BaseContentView getContentView() {
        return (MenuBinding) this.contentHolder.get();
    }

    @Override public void initView() {
        initSheet();
        final MenuBinding sheetViews = (MenuBinding) this.contentHolder.get();
        sheetViews.closeButton.setOnClickListener(new ClickListener(sheetViews, 0));
        ImageView backButton = sheetViews.backButton;
        backButton.setOnClickListener(new ClickListener(sheetViews, 1));
        ViewContext viewContext = sheetViews.viewContext;
        ViewStyler.applyCornerRadius(backButton, Checks.dp(viewContext, 8.0f));
        ImageView optionsButton = sheetViews.optionsButton;
        optionsButton.setOnClickListener(new DismissListener(sheetViews, 1, this));
        ViewStyler.applyCornerRadius(optionsButton, Checks.dp(viewContext, 8.0f));
        // The adapter is built before the layout manager is attached and must be assigned before
        // setAdapter below. The focus delayer is the one the dismiss callback is looked up on.
        this.adapter = new ModUiConfigAdapter(sheetViews.viewContext, false, (FocusDelayer) this.focusDelayerHolder.get(), new SelectionListener(sheetViews, 2, this), new ScrollListener(this, sheetViews));
        LinearLayoutManager manager = new LinearLayoutManager(1);
        final ArchiveListView recyclerView = sheetViews.recyclerView;
        recyclerView.setLayoutManager(manager);
        // A null item animator makes item changes appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);
        ModUiConfigAdapter adapter = this.adapter;
        // Guards the field read; reaching throw null is not expected because throwUninitialized is
        // meant to throw first.
        if (adapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        LoadTask loadTask = new LoadTask(this, sheetViews, null);
        // The load task starts only after the adapter is attached to the list.
        Checks.launch(scope, null, 0, loadTask, 3);
    }
}
