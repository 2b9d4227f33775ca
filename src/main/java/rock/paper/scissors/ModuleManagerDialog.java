/*
 * Builds a sheet dialog whose page shows download records in a vertical list and takes a search
 * term. The constructor makes the window focusable and creates the state dispatcher and a holder
 * for the page layout. initView then wires the title, back icon, hidden save button, search input
 * and list, and finally starts ModSheetLoader.records on the dialog's scope. search writes the
 * term into keyword.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ModuleManagerDialog extends SheetDialogBase {
    public DownloadRecordAdapter downloadRecordAdapter;
    public final ChannelDispatcher viewState;
    public final ContextHolder contentHolder;
    /**
     * Holds the current search term as a state flow; search replaces its value.
     */
    public final MutableStateFlow<String> keyword = StateFlowKt.MutableStateFlow("");

    public ModuleManagerDialog(ViewContext context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            // Clearing FLAG_NOT_FOCUSABLE lets the dialog take focus so the search input can get
            // the keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        viewState = new ChannelDispatcher(scope);
        contentHolder = new ContextHolder(new DialogContext(context, 7));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final BaseContentView getContentView() {
        // Returns the same layout instance that initView configures, so the holder's value has to
        // be an ArchivePageLayout or the cast throws.
        return (ArchivePageLayout) this.contentHolder.getValue();
    }

    @Override
    public final void initView() {
        initSheet();
        ArchivePageLayout pageLayout = (ArchivePageLayout) this.contentHolder.getValue();
        pageLayout.titleView.setText("管理模组");
        pageLayout.titleView.setOnClickListener(new PageClickListener(pageLayout, 0));
        ImageView backIcon = pageLayout.backIcon;
        ViewContext viewContext = pageLayout.context;
        // Gives the back icon an 8 dp corner radius, converted to pixels for this context.
        ViewStyler.applyCornerRadius(backIcon, Checks.dpToPx(viewContext, 8.0F));
        backIcon.setOnClickListener(new PageClickListener(pageLayout, 1));
        View saveButton = pageLayout.saveButton;
        // Gone, so the hidden button takes no space in the layout.
        saveButton.setVisibility(View.GONE);
        saveButton.setOnTouchListener(new PressAlphaTouchListener());
        pageLayout.searchInput.setOnEditorActionListener(new SearchEditorActionListener(pageLayout, 2, this));
        // The adapter is created and stored in the field before the list receives it and before
        // loading starts.
        this.downloadRecordAdapter = new DownloadRecordAdapter(viewContext, new SelectionListener(pageLayout));
        pageLayout.emptyLayout.setVisibility(View.GONE);
        final ArchiveListView archiveListView = pageLayout.contentList;
        archiveListView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        // With a null item animator, RecyclerView runs no add, remove or change animations when
        // records update.
        archiveListView.setItemAnimator(null);
        archiveListView.setVerticalScrollBarEnabled(false);
        archiveListView.setHorizontalScrollBarEnabled(false);
        archiveListView.setAdapter(this.downloadRecordAdapter);
        // Runs last, so the loader, which is given this dialog and the page, finds the adapter
        // already set and attached to the list.
        Checks.launch(scope, null, 0, ModSheetLoader.records(this, pageLayout), 3);
    }

    /** Narrows the listed records to those whose name holds keyword. */
    public final void search(String keyword) {
        // A StateFlow ignores a value equal to its current one, so repeating the same term
        // notifies no collectors.
        this.keyword.setValue(keyword);
    }

    @Override
    public final void show() {
        super.show();
    }
}
