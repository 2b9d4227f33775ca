/*
 * Shows a sheet dialog with a list of options. initView sets up the sheet, gives the close, back
 * and help buttons ClickListener codes 0, 1 and 2, puts an ItemAdapter on the list, and starts a
 * PromptTask in the dialog's scope. Each dismiss stores the list's view state in savedState, and
 * the next show restores it. Every member reaches the view binding through contentHolder, which
 * wraps a DialogContext built from the given context.
 */
package rock.paper.scissors;

import android.os.Parcelable;
import android.widget.ListView;

public final class OptionsDialog extends SheetDialogBase {
    public final ContextHolder contentHolder;
    public ItemAdapter adapter;
    public Parcelable savedState;

    public OptionsDialog(final ViewContext context) {
        super(context);
        Checks.checkNotNull(context, "context");
        // The binding is reached through this holder rather than stored in a field, so each method
        // fetches and casts it again.
        contentHolder =
                new ContextHolder(
                        new DialogContext(
                                context,
                                9
                        )
                );
    }

    @Override
    public final void initView() {
        initSheet();
        // Every method here gets the binding via contentHolder.get() and casts it to ContentBinding.
        final ContentBinding viewBinding = (ContentBinding) contentHolder.get();

        // Setup close button
        viewBinding.closeButton.setOnClickListener(new ClickListener(viewBinding, 0));

        // Setup back button
        viewBinding.backButton.setOnClickListener(new ClickListener(viewBinding, 1));
        // The radius is 8 dp, converted to pixels for the binding's own context by Checks.dp.
        ViewStyler.applyCornerRadius(viewBinding.backButton, Checks.dp(viewBinding.context, 8.0F));

        // Setup help button
        viewBinding.helpButton.setOnClickListener(new ClickListener(viewBinding, 2));
        ViewStyler.applyCornerRadius(viewBinding.helpButton, Checks.dp(viewBinding.context, 8.0F));

        // Setup list adapter
        adapter = new ItemAdapter(viewBinding.context, new UiActionHandler(11, this));
        // The adapter's row actions go back to this dialog through a UiActionHandler with code 11.
        final ListView listView = viewBinding.listView;
        listView.setAdapter(adapter);
        // A null divider draws no separator lines between rows.
        listView.setDivider(null);

        // The option items task runs in scope and gets both the binding and this dialog.
        Checks.launch(
                super.scope,
                null,
                0,
                new PromptTask(
                        viewBinding,
                        this,
                        null
                ),
                3
        );
    }

    @Override
    public final BaseContentView getContentView() {
        return (ContentBinding) contentHolder.get();
    }

    @Override
    public final void show() {
        super.show();

        // savedState stays null until the first dismiss, so the first show restores nothing.
        if (savedState != null) {
            final ContentBinding binding = (ContentBinding) contentHolder.get();
            binding.listView.onRestoreInstanceState(savedState);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Save list state
        final ContentBinding binding = (ContentBinding) contentHolder.get();
        // The binding is still held after super.dismiss(), so the list's state can be read here.
        savedState = binding.listView.onSaveInstanceState();
    }
}
