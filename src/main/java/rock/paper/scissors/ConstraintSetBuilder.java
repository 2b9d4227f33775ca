/*
 * Records the connections for each child id, with at most one per side, and turns them into
 * RelativeLayout rules. cloneFrom resets the map and seeds an empty list for each current child.
 * connect and connectMargin then add to those lists. applyTo comes last and writes the rules onto
 * the children it finds by id. Start and end become rules at once, while top and bottom are held
 * back until all of a view's links have been read.
 */
package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects connections between the children of an ItemConstraintLayout and writes them onto the
 * children. Sides: 3 top, 4 bottom, 6 start, 7 end; target 0 is the parent. A view tied to the
 * parent's top and bottom is centred vertically; a bottom tied to the next view's top (a chain
 * link) adds nothing, as that view sits below this one already.
 */
public final class ConstraintSetBuilder {
    public static final int PARENT = 0;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int START = 6;
    public static final int END = 7;

    private static final class Link {
        final int side;
        final int target;
        final int targetSide;
        final int margin;

        Link(int side, int target, int targetSide, int margin) {
            this.side = side;
            this.target = target;
            this.targetSide = targetSide;
            this.margin = margin;
        }
    }

    /**
     * Keyed by view id; LinkedHashMap keeps the order in which ids were first added, and applyTo
     * visits them in that order.
     */
    private final Map<Integer, List<Link>> links = new LinkedHashMap<>();

    /** Takes the layout's children, so connections can be made for each of their ids. */
    public void cloneFrom(ItemConstraintLayout layout) {
        // Any connections made before this call are dropped.
        links.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            links.put(layout.getChildAt(i).getId(), new ArrayList<>());
        }
    }

    public void connect(int viewId, int side, int targetId, int targetSide) {
        connectMargin(viewId, side, targetId, targetSide, 0);
    }

    public void connectMargin(int viewId, int side, int targetId, int targetSide, int margin) {
        List<Link> list = links.get(viewId);
        // An id that was not cloned still gets a list, so connections can be made without
        // cloneFrom; applyTo skips the id if no view has it.
        if (list == null) {
            list = new ArrayList<>();
            links.put(viewId, list);
        }
        // A new connection on a side replaces any earlier one on that side; walking backwards
        // keeps the remaining indices valid while removing.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).side == side) list.remove(i);
        }
        list.add(new Link(side, targetId, targetSide, margin));
    }

    /** Writes the connections onto the layout's children as their layout rules and margins. */
    public void applyTo(ItemConstraintLayout layout) {
        for (Map.Entry<Integer, List<Link>> entry : links.entrySet()) {
            View child = layout.findViewById(entry.getKey());
            // Children whose params are not RelativeLayout params cannot take rules, so they are
            // left as they are.
            if (child == null || !(child.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                continue;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
            Link top = null, bottom = null;
            for (Link link : entry.getValue()) {
                switch (link.side) {
                    case START:
                        // A sibling target puts its id in the rule as the anchor, while the parent
                        // gets TRUE; for example connect(a, START, b, END) gives a an END_OF b
                        // rule.
                        params.addRule(link.target == PARENT ? RelativeLayout.ALIGN_PARENT_START
                                : RelativeLayout.END_OF, link.target == PARENT ? RelativeLayout.TRUE : link.target);
                        params.setMarginStart(link.margin);
                        break;
                    case END:
                        params.addRule(link.target == PARENT ? RelativeLayout.ALIGN_PARENT_END
                                : RelativeLayout.START_OF, link.target == PARENT ? RelativeLayout.TRUE : link.target);
                        params.setMarginEnd(link.margin);
                        break;
                    case TOP:
                        top = link;
                        break;
                    case BOTTOM:
                        bottom = link;
                        break;
                    default:
                        break;
                }
            }
            // When both top and bottom are tied to the parent, the view is centred and neither
            // margin is applied; top 8 and bottom 8 give only CENTER_VERTICAL.
            if (top != null && bottom != null && top.target == PARENT && bottom.target == PARENT) {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                if (top != null) {
                    params.addRule(top.target == PARENT ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.BELOW,
                            top.target == PARENT ? RelativeLayout.TRUE : top.target);
                    params.topMargin = top.margin;
                }
                // A bottom link counts only when there is no top link, so a view tied to siblings
                // at both top and bottom is placed by its top alone.
                if (bottom != null && top == null) {
                    params.addRule(bottom.target == PARENT ? RelativeLayout.ALIGN_PARENT_BOTTOM
                            : RelativeLayout.ABOVE, bottom.target == PARENT ? RelativeLayout.TRUE : bottom.target);
                    params.bottomMargin = bottom.margin;
                }
            }
            // Setting the params again makes the view request a new layout with the changed rules.
            child.setLayoutParams(params);
        }
    }
}
