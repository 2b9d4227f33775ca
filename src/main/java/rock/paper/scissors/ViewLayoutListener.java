/*
 * Runs one of three setups after the first global layout of a RelativeLayout. The mode chooses the
 * setup, and the owner is cast to the type that mode expects. Mode 0 hides a sheet's clear button
 * and shows its results. Mode 1 runs an action callback for a dialog. Any other mode wires a
 * search panel: its click and text listeners, one radio tab per category, and the results list,
 * and then it runs a search callback.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final RelativeLayout view;
    public final BaseDialog owner;

    public ViewLayoutListener(RelativeLayout view, BaseDialog owner, int mode) {
        this.mode = mode;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        int mode = this.mode;
        BaseDialog owner = this.owner;
        View view = this.view;

        // The mode must match the owner's concrete type. Every value other than 0 or 1 goes to the
        // SearchPanel branch, so a mismatch throws ClassCastException.
        switch (mode) {
            case 0: {
                // Each branch unregisters first, so its setup runs once. Otherwise every later
                // layout pass would repeat it, adding duplicate tabs, listeners and decorations.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SheetDialogBase sheet = (SheetDialogBase) owner;
                sheet.getSearchView()
                        .clearButton
                        .setVisibility(View.GONE);
                sheet.showResults();
                break;
            }
            case 1: {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ActionDialog dialog = (ActionDialog) owner;
                Checks.runAction(
                        dialog.owner,
                        null,
                        0,
                        new ActionCallback(dialog, null),
                        3
                );
                break;
            }
            default: {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SearchPanel panel = (SearchPanel) owner;
                List catList;
                ArchiveListView optionPanel;
                LinearLayoutManager manager;
                SearchResultView resultView;
                ViewContext context;
                RadioGroup group;

                // The root layout is hidden before any of its listeners are attached.
                panel.getSearchView()
                        .rootLayout.setVisibility(View.GONE);

                resultView = panel.getSearchView();

                resultView.rootLayout.setOnClickListener(
                        new PanelClickListener(panel, 0)
                );

                resultView.contentLayout.setOnClickListener(
                        new IndexClickListener(
                                0
                        )
                );

                resultView.clearButton.setOnClickListener(
                        new SearchClickListener(resultView, panel)
                );

                resultView.searchButton.setOnClickListener(
                        new SearchClickListener(panel, resultView)
                );

                TextView textView = resultView.searchInput;
                textView.addTextChangedListener(
                        new SearchTextWatcher(1, resultView)
                );

                textView.setOnEditorActionListener(
                        new SearchEditorActionListener(panel, 0, resultView)
                );

                resultView.backButton.setOnClickListener(
                        new PanelClickListener(panel, 1)
                );

                int i = 0;
                // Each element must be a String, or the cast below throws. An empty list adds no
                // tabs.
                catList = (List) panel.search.categories.getValue();
                for (Object category : catList) {
                    context = resultView.context;
                    group = resultView.tabGroup;

                    int ord = i++;
                    // The counter can only go negative if it wraps past Integer.MAX_VALUE.
                    if (ord < 0) ConnectionStateBase.reportUnreachable();

                    String catText = (String) category;
                    // Only the first category starts checked. With categories A, B and C, only A's
                    // tab is checked.
                    boolean isChecked = ord == 0;

                    ViewGroup.MarginLayoutParams params;

                    Checks.checkParam(catText, "catText");
                    RadioButton radioButton = new RadioButton(context);

                    resultView.addTab(radioButton);

                    params = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );

                    // Each tab gets a 10dp start margin and an 8dp end margin, both converted to
                    // pixels for the view's context.
                    params.setMarginStart(
                            Checks.dpToPx(
                                    context,
                                    10
                            )
                    );

                    params.setMarginEnd(
                            Checks.dpToPx(
                                    context,
                                    8
                            )
                    );

                    radioButton.setLayoutParams(params);
                    radioButton.setGravity(Gravity.CENTER_VERTICAL);
                    radioButton.setTextColor(Color.WHITE);
                    radioButton.setChecked(false);
                    // A null button drawable removes the radio circle, so the tab shows only its
                    // text.
                    radioButton.setButtonDrawable(null);
                    radioButton.setText(catText);
                    radioButton.setChecked(isChecked);

                    group.addView(radioButton);
                }

                // These are read again here because the loop assigns them only when there is at
                // least one category.
                group = resultView.tabGroup;
                context = resultView.context;

                resultView.updateTabStyles();

                // The listener is attached after the first tab was checked inside the loop, so
                // that initial check does not trigger category filtering.
                group.setOnCheckedChangeListener(
                        new CategoryFilterListener(resultView, panel)
                );

                manager = new LinearLayoutManager(1);
                optionPanel = resultView.optionPanel;
                optionPanel.setLayoutManager(manager);
                optionPanel.setAdapter(panel.adapter);
                optionPanel.addItemDecoration(
                        new ItemSpacingDecoration(context)
                );

                SearchCallback callback = new SearchCallback(panel, null);

                // The search runs last, after the tabs, adapter and decoration are in place.
                Checks.runAction(
                        panel.owner,
                        null,
                        0,
                        callback,
                        3
                );
                break;
            }
        }
    }
}
