package rock.paper.scissors;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * One editor-action listener shared by three search fields; kind picks which pair of objects first
 * and second hold and how they are cast.
 */
public final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    // Selects which search field this listener serves.
    public final int kind;
    public final Object first;
    public final Object second;

    public SearchEditorActionListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                SearchPanel searchPanel = (SearchPanel) this.first;
                SearchResultView resultView = (SearchResultView) this.second;
                Checks.checkNotNull(searchPanel, "this$0");
                Checks.checkNotNull(resultView, "$this_apply");
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false so
                // the default handling still runs.
                if (i == 3) {
                    EditText editText = resultView.searchInput;
                    CharSequence text = editText.getText();
                    Checks.checkNotNullExpressionValue(text, "inputSearchText.text");
                    // Loading is shown only when there is text to search; an empty query still
                    // calls search but with loading off.
                    boolean isNotEmpty = text.length() > 0;
                    InstructionSearch instructionSearch = searchPanel.search;
                    instructionSearch.setLoading(isNotEmpty);
                    instructionSearch.search(editText.getText().toString());
                    // Hiding the keyboard is best effort: any failure, including a missing
                    // context, is swallowed so the search already started is unaffected.
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) Checks.requireContext().getSystemService("input_method");
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    z = false;
                }
                // True only for the search action, which consumes the event; this branch alone
                // claims it.
                return z;
            case 1:
                PlayerModSheetView toolbarView = (PlayerModSheetView) this.first;
                PlayerModSheet holder = (PlayerModSheet) this.second;
                int i2 = PlayerModSheet.STABILITY;
                Checks.checkNotNull(toolbarView, "$this_apply");
                Checks.checkNotNull(holder, "this$0");
                if (i == 3) {
                    String input = toolbarView.searchInput.getText().toString();
                    boolean z2 = false;
                    // Trims from both ends, treating every char at or below a space (code 32) as
                    // blank, the same rule as String.trim. Example: "  cat \n" gives "cat";
                    // all-blank or empty input gives "".
                    int length = input.length() - 1;
                    int i3 = 0;
                    // The first phase advances i3 past leading blanks; once a non-blank is found,
                    // the second phase walks length back over trailing blanks and stops at the
                    // first non-blank.
                    while (i3 <= length) {
                        boolean z3 = Checks.compareChars(input.charAt(!z2 ? i3 : length), 32) <= 0;
                        if (!z2) {
                            if (!z3) {
                                z2 = true;
                            } else {
                                i3++;
                            }
                        } else if (!z3) {
                            break;
                        } else {
                            length--;
                        }
                    }
                    String keyword = input.subSequence(i3, length + 1).toString();
                    KeywordSearcher searcher = holder.searcher;
                    searcher.getClass();
                    Checks.checkNotNull(keyword, "keyword");
                    searcher.search(keyword);
                }
                // Returns false even after searching, so the editor still applies its default
                // action handling.
                return false;
            default:
                ArchivePageLayout pageLayout = (ArchivePageLayout) this.first;
                ModuleManagerDialog owner = (ModuleManagerDialog) this.second;
                int i4 = ModuleManagerDialog.DEFAULT_TAB;
                Checks.checkNotNull(pageLayout, "$this_apply");
                Checks.checkNotNull(owner, "this$0");
                if (i == 3) {
                    String input2 = pageLayout.searchInput.getText().toString();
                    boolean z4 = false;
                    int length2 = input2.length() - 1;
                    int i5 = 0;
                    while (i5 <= length2) {
                        // Same two-phase trim as kind 1, applied to this field's text.
                        boolean z5 = Checks.compareChars(input2.charAt(!z4 ? i5 : length2), 32) <= 0;
                        if (!z4) {
                            if (!z5) {
                                z4 = true;
                            } else {
                                i5++;
                            }
                        } else if (!z5) {
                            break;
                        } else {
                            length2--;
                        }
                    }
                    String keyword2 = input2.subSequence(i5, length2 + 1).toString();
                    Checks.checkNotNull(keyword2, "keyword");
                    owner.search(keyword2);
                }
                // Like kind 1, never consumes the event.
                return false;
        }
    }
}
