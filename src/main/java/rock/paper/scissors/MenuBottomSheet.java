/*
 * A bottom-sheet dialog that shows a menu's entries in a list and remembers each menu's scroll
 * position across dismissals. The constructor reuses or creates a SheetDialog for the context and
 * shares its state store, and it supplies the content binding and focus helper as factories held
 * in ContextHolder. showMenu writes the menu code into the store and shows the sheet, restoring
 * saved layout state once onCreate has run. dismiss saves the current layout state under the same
 * code. initView wires the buttons, installs one adapter on both the list and the SheetDialog, and
 * launches the menu update task.
 */
package rock.paper.scissors;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class MenuBottomSheet extends SheetDialogBase {
    /**
     * Taken from the SheetDialog, so the menuCode that showMenu writes is the one dismiss reads
     * back.
     */
    public final StateStore stateStore;
    public final ContextHolder contentHolder;
    public final ContextHolder focusDelayerHolder;
    public final boolean cancelable;
    public ModUiConfigAdapter adapter;
    /** The dialog that holds the sheet's store; its adapter is the sheet's, for SubMenuItemUpdater. */
    public final SheetDialog sheetDialog;
    /** The player-mod setting's fetch into the player-mod row, started with the sheet's jobs. */
    public Job settingFetch;
    /**
     * False until onCreate runs, so showMenu restores layout state only after the dialog has been
     * created.
     */
    public boolean shouldRestoreLayout;
    /**
     * Static, so saved positions outlive each sheet instance; keyed by menu code, and a later
     * dismiss for the same code overwrites the entry.
     */
    public static final LinkedHashMap savedLayoutStates = new LinkedHashMap();

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    public MenuBottomSheet(ViewContext context)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(context);
        cancelable = true;

        // Reuse a sheet dialog already registered for this context, or create one.
        Iterator iterator = AppGlobals.getDialogManager().getDialogs(context).iterator();
        Object existing = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            BaseDialog candidate = (BaseDialog) next;
            // Only a SheetDialog whose owner equals this context qualifies, and the first match
            // ends the search.
            if (Checks.areEqual(candidate.owner, context) && candidate instanceof SheetDialog) {
                existing = next;
                break;
            }
        }
        BaseDialog dialog = (SheetDialog) (existing instanceof SheetDialog ? existing : null);
        if (dialog == null) {
            // Built reflectively through the public ViewContext constructor; a missing or throwing
            // constructor surfaces as the checked exceptions this constructor declares.
            Constructor constructor = SheetDialog.class.getConstructor(ViewContext.class);
            dialog = (BaseDialog) constructor.newInstance(context);
        }
        stateStore = ((SheetDialog) dialog).stateStore;
        sheetDialog = (SheetDialog) dialog;

        final ViewContext viewContext = context;
        // getContentView, showMenu, dismiss and initView all read the binding from this factory
        // through getValue.
        contentHolder = new ContextHolder(new Function0<MenuBinding>() {
            @Override
            public MenuBinding invoke() {
                return new MenuBinding(viewContext);
            }
        });

        focusDelayerHolder = new ContextHolder(new Function0<FocusDelayer>() {
            @Override
            public FocusDelayer invoke() {
                return new FocusDelayer(MenuBottomSheet.this);
            }
        });
    }

    @Override
    public BaseContentView getContentView() {
        return (MenuBinding) contentHolder.getValue();
    }

    public final void showMenu(String menuCode) {
        // The code is stored before show, so dismiss can later save this menu's position under it.
        stateStore.menuCode.update(menuCode);
        super.show();

        if (shouldRestoreLayout) {
            // A menu that was never dismissed has no entry, and a stored null is treated the same
            // way; both skip the restore.
            Parcelable savedState = (Parcelable) savedLayoutStates.get(menuCode);
            if (savedState != null) {
                MenuBinding view = (MenuBinding) contentHolder.getValue();
                ArchiveListView list = view.recyclerView;
                RecyclerLayout manager = list.getLayoutManager();
                if (manager != null) {
                    manager.restoreState(savedState);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // The position is saved after the parent dismiss, under whatever menu code the store
        // holds; with no layout manager the map gets null.
        super.dismiss();
        String menuCode = (String) stateStore.menuCode.getValue();
        if (menuCode != null) {
            LinkedHashMap map = savedLayoutStates;
            MenuBinding view = (MenuBinding) contentHolder.getValue();
            ArchiveListView rv = view.recyclerView;
            RecyclerLayout layoutManager = rv.getLayoutManager();
            map.put(menuCode, layoutManager != null ? layoutManager.saveState() : null);
        }
    }

    @Override
    public void show() {
        // Plain show is blocked because a sheet needs a menu code; showMenu reaches the parent
        // through super.show and so bypasses this.
        throw new IllegalStateException("replace with showMenu()");
    }

    @Override
    public void initView() {
        initSheet();

        MenuBinding view = (MenuBinding) contentHolder.getValue();
        ClickListener closeClickListener = new ClickListener(view, 0);
        view.closeButton.setOnClickListener(closeClickListener);

        ImageView backButton = view.backButton;
        ClickListener backClickListener = new ClickListener(view, 1);
        backButton.setOnClickListener(backClickListener);
        ViewStyler.applyCornerRadius(backButton, Checks.dpToPx(view.viewContext, 8.0f));

        ImageView optionsButton = view.optionsButton;
        ClickListener optionsClickListener = new ClickListener(view, 2);
        optionsButton.setOnClickListener(optionsClickListener);
        ViewStyler.applyCornerRadius(optionsButton, Checks.dpToPx(view.viewContext, 8.0f));

        ModUiConfigAdapter adapter = new ModUiConfigAdapter(view.viewContext, true, (FocusDelayer) focusDelayerHolder.getValue(),
                new SelectionListener(view, 4, this), new UiActionHandler(8, this));
        this.adapter = adapter;
        sheetDialog.adapter = adapter;

        ArchiveListView rv = view.recyclerView;
        rv.setLayoutManager(new LinearLayoutManager(1));
        // With no item animator, content updates apply without change animations.
        rv.setItemAnimator(null);
        rv.setVerticalScrollBarEnabled(false);
        rv.setHorizontalScrollBarEnabled(false);
        rv.setAdapter(this.adapter);

        // Launched last, after the adapter is installed on both the list and the dialog.
        MenuUpdateTask coroutineBlock = new MenuUpdateTask(this, view, null);
        Checks.launch(scope, null, 0, coroutineBlock, 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, showMenu restores the saved position for its menu code.
        shouldRestoreLayout = true;
    }
}
