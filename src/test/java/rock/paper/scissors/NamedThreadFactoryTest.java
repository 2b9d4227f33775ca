package rock.paper.scissors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class NamedThreadFactoryTest {
    @Test
    public void namesThreadsByPoolAndCount() {
        NamedThreadFactory first = new NamedThreadFactory("io");
        NamedThreadFactory second = new NamedThreadFactory("io");
        assertNotEquals(first.namePrefix, second.namePrefix);

        Thread a = second.newThread(() -> { });
        Thread b = second.newThread(() -> { });
        assertEquals(second.namePrefix + "0", a.getName());
        assertEquals(second.namePrefix + "1", b.getName());
        assertTrue(a.getName().matches("io-pool-\\d+-thread-0"));
        assertFalse(a.isDaemon());
        assertEquals(Thread.NORM_PRIORITY, a.getPriority());
        assertTrue(a.getUncaughtExceptionHandler() instanceof ExceptionLogger);
    }
}
