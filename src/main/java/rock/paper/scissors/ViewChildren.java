package rock.paper.scissors;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

/** The children of a view group, in order, as a sequence (AndroidX's ViewGroup.children). */
public final class ViewChildren implements Sequence<View> {
    public final ViewGroup group;

    /** kind is the merged class's selector and is not used. */
    public ViewChildren(int kind, ViewGroup group) {
        this.group = group;
    }

    @Override
    public Iterator<View> iterator() {
        return new Iterator<View>() {
            int index;

            @Override
            public boolean hasNext() {
                // Reads the count on every call, so children added or removed during iteration
                // change the bound.
                return index < group.getChildCount();
            }

            @Override
            public View next() {
                // Past the end getChildAt returns null, turned into NoSuchElementException as
                // Iterator requires.
                View child = group.getChildAt(index++);
                if (child == null) throw new NoSuchElementException();
                return child;
            }
        };
    }
}
