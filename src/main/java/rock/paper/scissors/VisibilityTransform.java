/*
 * Applies values from a search panel's state streams to its views, with kind choosing the
 * handling. Kinds 0 and 1 take a Boolean and switch a pair of views through applyVisibility; any
 * other kind takes a list of instructions, diffs it against the adapter's current items, swaps the
 * contents and dispatches the changes to the adapter's update target. Each call returns the unit
 * marker.
 */
package rock.paper.scissors;

import android.view.View;

import java.util.List;

public final class VisibilityTransform
        implements Transform {
    public final int kind;
    public final SearchPanel target;

    public VisibilityTransform(SearchPanel owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public Object apply(Object value, ResumeContinuation<Object> continuation) {
        int kind = this.kind;
        CoroutineIntrinsics result = CoroutineIntrinsics.UNIT;
        switch (kind) {
            case 0:
                // The value must be a Boolean here; any other type fails the cast.
                applyVisibility(((Boolean) value).booleanValue());
                return result;
            case 1:
                applyVisibility(((Boolean) value).booleanValue());
                return result;
            default:
                // For the list kind, value must be a List; it becomes the adapter's new contents.
                List list = (List) value;
                SearchPanel owner = this.target;
                InstructionAdapter adapter = owner.adapter;
                adapter.getClass();
                Checks.checkNotNullParameter(list, "filtered");
                List items;
                // The diff is computed against the current items before they are replaced
                TaskFuture state = TaskFuture.calculate(new ListDiff(
                        items = adapter.items, list));
                // The adapter's own list object is emptied and refilled in place, so the adapter's
                // items field still points at the same list after the update.
                items.clear();
                items.addAll(list);
                state.dispatchTo(adapter.updates);
                // An empty result skips the option panel refresh, leaving that panel as it was.
                if (!list.isEmpty()) {
                    owner.getBinding().optionPanel.refresh();
                }
                return result;
        }
    }

    /**
     * Kind 0 switches between loading and content, any other kind between empty and result views.
     * In each case exactly one of the pair is shown and the other gone.
     */
    public final CoroutineIntrinsics applyVisibility(boolean visible) {
        CoroutineIntrinsics result = CoroutineIntrinsics.UNIT;
        int kind = this.kind;
        SearchPanel owner = this.target;
        switch (kind) {
            case 0:
                if (visible) {
                    owner.getBinding().loadingView.setVisibility(View.VISIBLE);
                    owner.getBinding().contentView.setVisibility(View.GONE);
                } else {
                    owner.getBinding().loadingView.setVisibility(View.GONE);
                    owner.getBinding().contentView.setVisibility(View.VISIBLE);
                }
                return result;
            default:
                // For this pair, true means the empty view is shown and the result view hidden.
                if (visible) {
                    owner.getBinding().resultView.setVisibility(View.GONE);
                    owner.getBinding().emptyView.setVisibility(View.VISIBLE);
                } else {
                    owner.getBinding().resultView.setVisibility(View.VISIBLE);
                    owner.getBinding().emptyView.setVisibility(View.GONE);
                }
                return result;
        }
    }
}
