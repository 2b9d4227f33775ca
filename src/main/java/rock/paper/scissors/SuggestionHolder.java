/*
 * Builds the sheet dialog's UI when initView runs. It wires the header buttons, shows the tutorial
 * button only when the shared text is non-empty, and hooks the search input's editor action. It
 * then sets up a horizontal category list and a vertical mod list followed by a footer adapter
 * that follows the mod list's load state. The constructor prepares the keyword searcher, the event
 * channel and its flow, and the holder that supplies the toolbar binding. initView reads that
 * binding through the holder and finally launches a loading block in the dialog's scope.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Sheet dialog that lists mod categories and mods, with a search field and an optional tutorial
 * button.
 */
public final class SuggestionHolder extends SheetDialogBase {
    public String text;
    public ModListAdapter modListAdapter;
    public CategoryListAdapter categoryListAdapter;
    public final KeywordSearcher searcher;
    public final EventChannel events;
    public final FlowSubscription eventFlow;
    public final ContextHolder contentHolder;

    public SuggestionHolder(ViewContext context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            // Dialog windows must not keep FLAG_NOT_FOCUSABLE, or the soft keyboard cannot reach
            // the search input.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        searcher = new KeywordSearcher(scope);
        events = Checks.createChannel(0, null, 6);
        eventFlow = new FlowSubscription(events);
        DialogContext bindingFactory = new DialogContext(context, 5);
        contentHolder = new ContextHolder(bindingFactory);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final BaseContentView getContentView() {
        // initView reads the same holder with the same cast, so both work on the binding this
        // holder supplies.
        return (ArchiveToolbarView) contentHolder.getValue();
    }

    @Override
    public final void initView() {
        // The sheet is set up before any views from the binding are wired.
        initSheet();
        ArchiveToolbarView binding = (ArchiveToolbarView) contentHolder.getValue();
        binding.title.setText("\u5185\u7f6e\u6a21\u7ec4");
        binding.backButton.setOnClickListener(new BindingClickListener(binding, 0));
        View manageButton = binding.manageButton;
        manageButton.setOnClickListener(new BindingClickListener(binding, 1));
        ViewContext context = binding.context;
        ViewStyler.applyCornerRadius(manageButton, Checks.dpToPx(context, 8.0F));
        // The shared text is cached in the field and decides the tutorial button. For example, an
        // empty string makes length 0, which sets GONE. The value must be non-null for length() to
        // work.
        String s = text = SharedState.current.text;
        View tutorialButton = binding.tutorialLayout;
        tutorialButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        tutorialButton.setOnClickListener(new DialogClickListener(this, 4, binding));
        binding.contentCard.setOnTouchListener(new BindingTouchListener(binding));
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(binding, 1, this));
        this.categoryListAdapter = new CategoryListAdapter(context, new CategorySelectCallback(binding, 5, this));
        ArchiveListView categoryList = binding.categoryList;
        // Setting a null item animator turns off RecyclerView's default change animations on the
        // category list.
        categoryList.setItemAnimator(null);
        categoryList.setVerticalScrollBarEnabled(false);
        categoryList.setHorizontalScrollBarEnabled(false);
        categoryList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        categoryList.setAdapter(this.categoryListAdapter);
        this.modListAdapter = new ModListAdapter(context, new ModItemCallback(1, this));
        View emptyContainer = binding.emptyContainer;
        // The empty container starts hidden. Making it clickable lets it consume taps when shown,
        // so they do not fall through to the views beneath it.
        emptyContainer.setClickable(true);
        emptyContainer.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        ArchiveListView modList = binding.modList;
        modList.setLayoutManager(manager);
        modList.setItemAnimator(null);
        modList.setVerticalScrollBarEnabled(false);
        modList.setHorizontalScrollBarEnabled(false);
        ModListAdapter modListAdapter = this.modListAdapter;
        ModFooterAdapter footerAdapter = new ModFooterAdapter(context, new FooterCallback(8, this));
        // The footer adapter is registered for the mod adapter's load-state changes before both
        // are joined, so the combined list shows the mods followed by the footer.
        modListAdapter.addStateListener(new LoadStateListener(3, footerAdapter));
        modList.setAdapter(new CombinedAdapter(modListAdapter, footerAdapter));
        // The loader is launched last, after every adapter and listener exists, because it works
        // with this dialog and the binding.
        Object block = ModSheetLoader.block(this, binding);
        Checks.launch(this.scope, null, 0, block, 3);
    }

    @Override
    public final void show() {
        super.show();
    }
}
