package rock.paper.scissors;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.dialog.instruction.InstructionItem;

/**
 * Click actions of list rows and dialog buttons, by kind: 0 copies the code of an instruction
 * row (first: the InstructionAdapter, second: the row's holder); 2 flips a menu switch and hands
 * the flipped item to the adapter's click handler (first: the ModUiConfigAdapter, second: the
 * item); any other kind closes the dialog given as first or second argument.
 */
public final class DismissListener implements View.OnClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public DismissListener(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                InstructionAdapter adapter = (InstructionAdapter) first;
                // The position is read at click time, so a moved row copies the item now at its
                // place.
                int position = ((BaseHolder) second).getAdapterPosition();
                // A holder no longer bound to a row reports a negative position, and its click is
                // ignored.
                if (position < 0) return;
                InstructionItem item = (InstructionItem) adapter.items.get(position);
                ClipboardManager clipboard = (ClipboardManager) view.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is code, and its text is the row's code.
                clipboard.setPrimaryClip(ClipData.newPlainText("code", item.code));
                break;
            }
            case 2: {
                ModUiConfigAdapter adapter = (ModUiConfigAdapter) first;
                ModUiConfig.SwitchItem item = (ModUiConfig.SwitchItem) second;
                // The item is copied with its state flipped, leaving the shown item unchanged; the
                // handler gets the copy.
                adapter.getItemClickHandler().onItemClick(item.copy(item.getId(), item.getType(),
                        item.getItemIndex(), item.getCode(), item.getName(), !item.getState()));
                break;
            }
            default:
                // first is tried before second; if neither is a Dialog, the click does nothing.
                if (first instanceof Dialog) {
                    ((Dialog) first).dismiss();
                } else if (second instanceof Dialog) {
                    ((Dialog) second).dismiss();
                }
                break;
        }
    }
}
