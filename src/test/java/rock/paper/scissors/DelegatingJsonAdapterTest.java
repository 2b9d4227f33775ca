/*
 * Checks that DelegatingJsonAdapter throws IllegalStateException with a fixed message while its
 * delegate is unset, and forwards both reading and writing once a delegate is assigned.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.junit.Test;

public class DelegatingJsonAdapterTest {
    @Test
    public void failsUntilDelegateIsSetThenDelegates() {
        DelegatingJsonAdapter adapter = new DelegatingJsonAdapter(String.class, "name", null);
        try {
            adapter.fromJson("\"x\"");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("JsonAdapter isn't ready", expected.getMessage());
        }
        // The delegate is a plain field; a Moshi String adapter is enough to see both directions
        // forwarded.
        adapter.delegate = new Moshi().adapter(String.class, Collections.emptySet(), null);
        assertEquals("x", adapter.fromJson("\"x\""));
        assertEquals("\"y\"", adapter.toJson("y"));
    }
}
