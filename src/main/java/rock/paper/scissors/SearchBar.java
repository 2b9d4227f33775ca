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
    // The button holder is built and laid out first because the search field's LEFT_OF rule reads
    // the button view's id.
    final ButtonHolder buttonHolder0 = new ButtonHolder(context);
    attachView((RelativeLayout) buttonHolder0.root);
    final RelativeLayout buttonView = (RelativeLayout) buttonHolder0.root;
    final RelativeLayout.LayoutParams layoutParams0 =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            Checks.dp(context, 28f));
    layoutParams0.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams0.addRule(RelativeLayout.ALIGN_PARENT_END);
    layoutParams0.setMarginEnd(Checks.dp(context, 16f));
    buttonView.setLayoutParams(layoutParams0);
    buttonHolder0.refresh();
    final ButtonHolder buttonHolder = buttonHolder0;
    this.buttonHolder = buttonHolder0;

    final EditText text = new EditText(context);
    attachView(text);
    final RelativeLayout.LayoutParams layoutParams1 =
        new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_START);
    layoutParams1.addRule(RelativeLayout.LEFT_OF, ((RelativeLayout) buttonHolder.root).getId());
    layoutParams1.setMarginStart(Checks.dp(context, 16f));
    layoutParams1.setMarginEnd(Checks.dp(context, 16f));
    text.setLayoutParams(layoutParams1);
    // The field is single-line, so the keyboard shows its Done action and Enter adds no line
    // break.
    text.setImeOptions(EditorInfo.IME_ACTION_DONE);
    text.setTextSize(14f);
    text.setTextColor(Color.parseColor("#FF333333"));
    text.setSingleLine(true);

    final EditText free = text;
    final FocusChangeListener focusChangeListener = new FocusChangeListener(0, focusDelayer);
    free.setOnFocusChangeListener(focusChangeListener);
    // Register the field with the focus delayer only once.
    final FocusTarget focusTarget = new FocusTarget(free);
    // The contains check keeps repeated construction with the same delayer from adding the same
    // target twice, assuming FocusTarget compares by its field.
    ArrayList targets = focusDelayer.targets;
    if (!targets.contains(focusTarget)) {
      targets.add(focusTarget);
    }

    this.searchField = free;
    // Child order sets drawing order: button, then field, then the divider last, so it draws on
    // top.
    RelativeLayout container = this.layout;
    container.addView((RelativeLayout) this.buttonHolder.root);
    container.addView(this.searchField);
    container.addView(this.divider);
    this.rootLayout = container;
  }

  @Override
  public final RelativeLayout getContainer() {
    return rootLayout;
  }
}
