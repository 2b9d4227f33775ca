/*
 * Builds a search bar row inside the base class's RelativeLayout: a button holder pinned to the
 * end edge, a single-line text field filling the space to its left, and the base divider. The
 * constructor also connects the field to the focus delayer in two ways. It sets a focus listener
 * on the field and adds a FocusTarget for it to the delayer's target list. getContainer returns
 * the filled layout.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public final class SearchBar extends SearchBarBase {

  public final EditText searchField;
  public final ButtonHolder buttonHolder;
  public final RelativeLayout rootLayout;

  public SearchBar(ViewContext context, FocusDelayer focusDelayer) {
    super(context);
    Checks.checkParameterIsNotNull(context, "context");
    Checks.checkParameterIsNotNull(focusDelayer, "focusDelayer");
    final ButtonHolder button = new ButtonHolder(context);
    attachView(button.root);
    final RelativeLayout buttonView = button.root;
    // The button is 28dp tall, with its width taken from its content; it is centred vertically and
    // set 16dp in from the end edge.
    final RelativeLayout.LayoutParams buttonParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            Checks.dp(context, 28f));
    buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
    buttonParams.setMarginEnd(Checks.dp(context, 16f));
    buttonView.setLayoutParams(buttonParams);
    button.refresh();
    this.buttonHolder = button;

    final EditText field = new EditText(context);
    attachView(field);
    final RelativeLayout.LayoutParams fieldParams =
        new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
    fieldParams.addRule(RelativeLayout.CENTER_VERTICAL);
    fieldParams.addRule(RelativeLayout.ALIGN_PARENT_START);
    fieldParams.addRule(RelativeLayout.LEFT_OF, button.root.getId());
    fieldParams.setMarginStart(Checks.dp(context, 16f));
    fieldParams.setMarginEnd(Checks.dp(context, 16f));
    field.setLayoutParams(fieldParams);
    // The field is single-line, so the keyboard shows its Done action and Enter adds no line
    // break.
    field.setImeOptions(EditorInfo.IME_ACTION_DONE);
    field.setTextSize(14f);
    field.setTextColor(Color.parseColor("#FF333333"));
    field.setSingleLine(true);

    final FocusChangeListener focusChangeListener = new FocusChangeListener(0, focusDelayer);
    field.setOnFocusChangeListener(focusChangeListener);
    // Register the field with the focus delayer only once.
    final FocusTarget focusTarget = new FocusTarget(field);
    ArrayList targets = focusDelayer.targets;
    // A new FocusTarget is built on each call, so the duplicate check depends on FocusTarget's
    // equals deciding whether the field is already listed.
    if (!targets.contains(focusTarget)) {
      targets.add(focusTarget);
    }

    this.searchField = field;
    // Child order sets drawing order: button, then field, then the divider last, so it draws on
    // top.
    RelativeLayout container = this.layout;
    container.addView(this.buttonHolder.root);
    container.addView(this.searchField);
    container.addView(this.divider);
    this.rootLayout = container;
  }

  @Override
  public final RelativeLayout getContainer() {
    return rootLayout;
  }
}
