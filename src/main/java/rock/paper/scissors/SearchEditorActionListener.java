/*
 * Handles the search key on one of three search fields, choosing a branch by kind and casting the
 * two stored objects to the types that branch expects. Kind 0 passes the untrimmed field text to
 * the panel's InstructionSearch and then hides the soft keyboard. Kind 1 and every other kind trim
 * the text and hand the keyword to a KeywordSearcher or to the dialog's search. The constructor
 * arguments must match the kind, or the casts fail when an action arrives.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    // Selects which search field this listener serves.
    public final int kind;
    /**
     * First object, cast per kind to a search panel, toolbar view or page layout.
     */
    public final Object first;
    /**
     * Second object, cast per kind to a result view, suggestion holder or dialog.
     */
    public final Object second;

    public SearchEditorActionListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Stays true only in kind 0 with the search action; the return value tells the framework
        // whether the event was consumed.
        boolean handled = true;
        switch (this.kind) {
            case 0:
                SearchPanel searchPanel = (SearchPanel) this.first;
                SearchResultView resultView = (SearchResultView) this.second;
                Checks.checkNotNull(searchPanel, "this$0");
                Checks.checkNotNull(resultView, "$this_apply");
                // Any other action than search returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditText editText = resultView.searchInput;
                    CharSequence text = editText.getText();
                    Checks.checkNotNullExpressionValue(text, "inputSearchText.text");
                    // An empty field passes false to setLoading, while search still runs with the
                    // empty string.
                    boolean isNotEmpty = text.length() > 0;
                    InstructionSearch instructionSearch = searchPanel.search;
                    instructionSearch.setLoading(isNotEmpty);
                    instructionSearch.search(editText.getText().toString());
                    try {
                        // Failures while hiding the keyboard are caught and ignored, so they do
                        // not escape the listener once the search has started.
                        InputMethodManager inputMethodManager = (InputMethodManager) Checks.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 1:
                ArchiveToolbarView toolbarView = (ArchiveToolbarView) this.first;
                SuggestionHolder holder = (SuggestionHolder) this.second;
                Checks.checkNotNull(toolbarView, "$this_apply");
                Checks.checkNotNull(holder, "this$0");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = toolbarView.searchInput.getText().toString();
                    boolean startFound = false;
                    // For empty input end is -1, so the loop never runs and the keyword is empty.
                    int end = input.length() - 1;
                    int start = 0;
                    // The first phase advances start past leading blanks; once a non-blank is found,
                    // the second phase walks end back over trailing blanks and stops at the
                    // first non-blank.
                    while (start <= end) {
                        // A character counts as blank when its code is at most 32 (space), which
                        // also covers tabs and line breaks.
                        boolean isBlank = Checks.compareChars(input.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!isBlank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    // Example: "  ab " moves start to 2, then end from 4 to 3, giving
                    // subSequence(2, 4) = "ab"; all-blank input leaves start past end and yields
                    // an empty keyword.
                    String keyword = input.subSequence(start, end + 1).toString();
                    KeywordSearcher searcher = holder.searcher;
                    Checks.checkNotNull(keyword, "keyword");
                    searcher.search(keyword);
                }
                // Returns false even after searching, so the default handling for the action still
                // runs.
                return false;
            // Any kind other than 0 or 1 lands here and treats the objects as a page layout and a
            // dialog.
            default:
                ArchivePageLayout pageLayout = (ArchivePageLayout) this.first;
                ModuleManagerDialog owner = (ModuleManagerDialog) this.second;
                Checks.checkNotNull(pageLayout, "$this_apply");
                Checks.checkNotNull(owner, "this$0");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = pageLayout.searchInput.getText().toString();
                    boolean startFound = false;
                    int end = input.length() - 1;
                    int start = 0;
                    // Same two-phase trim as kind 1.
                    while (start <= end) {
                        boolean isBlank = Checks.compareChars(input.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!isBlank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    String keyword = input.subSequence(start, end + 1).toString();
                    Checks.checkNotNull(keyword, "keyword");
                    owner.search(keyword);
                }
                // As in kind 1, false is returned whether or not a search ran.
                return false;
        }
    }
}
