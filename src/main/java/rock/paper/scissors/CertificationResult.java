/*
 * Holds one delegate object whose runtime type depends on the constructor: a new LinkedHashSet, an
 * accessibility CollectionItemInfo from of, or any object the caller passes. Each method casts the
 * delegate to the type it needs (CoordinatorHolder, Set or Lookup). Calling a method whose cast
 * does not match the delegate throws ClassCastException.
 */
package rock.paper.scissors;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public final class CertificationResult implements Lookup {
    public final Object delegate;

    public CertificationResult() {
        this.delegate = new LinkedHashSet();
    }

    public static CertificationResult of(int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // The two false flags mark the item as neither a heading nor selected.
        return new CertificationResult(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex,
                columnSpan, false, false));
    }

    public void resetAll() {
        LaunchCoordinator sink = ((CoordinatorHolder) delegate).sink;
        // Nothing to reset until a host is attached.
        if (sink.host == null) {
            return;
        }

        sink.stateSaved = false;
        sink.stopped = false;

        // After both flags are cleared, saved state is dropped for every entry in the store.
        for (Object value : sink.store.getEntries()) {
            EntryState.clearSavedState(value);
        }
    }

    public synchronized void removeRoute(Route route) {
        ((Set) delegate).remove(route);
    }

    @Override
    public Object lookup(Object value) {
        LookupKey key = (LookupKey) value;
        // The delegate's result may be null, so it is wrapped in Optional rather than returned
        // directly.
        return Optional.ofNullable(((Lookup) delegate).lookup(key));
    }

    // The kind argument only selects this overload; it is not stored.
    public CertificationResult(int kind, Object delegate) {
        this.delegate = delegate;
    }

    public CertificationResult(Object delegate) {
        this.delegate = delegate;
    }
}
