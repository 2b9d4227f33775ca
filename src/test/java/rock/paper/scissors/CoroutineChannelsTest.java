package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** Channels deliver what is sent under their overflow policy and report closing as named. */
public class CoroutineChannelsTest {

    @Test
    public void dropOldestChannelDeliversTheLatestElement() throws Exception {
        EventChannel channel = Checks.createChannel(1, OverflowPolicy.DROP_OLDEST, 4);
        channel.send("a");
        channel.send("b");
        Subscription subscription = Checks.subscribeTo(channel);
        Object first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.first((Subscription.OfFlow) subscription, c));
        assertEquals("b", first);
    }

    @Test
    public void unlimitedChannelKeepsEveryElementInOrder() throws Exception {
        EventChannel channel = Checks.createChannel(Integer.MAX_VALUE, OverflowPolicy.SUSPEND, 4);
        for (int i = 0; i < 3; i++) channel.send(i);
        channel.channel.close(null);
        List<Object> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.toList((Subscription.OfFlow) Checks.subscribeTo(channel), out, c));
        assertEquals(Arrays.asList(0, 1, 2), out);
    }

    @Test
    public void closingPiecesReportAsNamed() {
        assertEquals("Channel was closed", new ChannelClosedException().getMessage());
        IllegalStateException cause = new IllegalStateException("x");
        assertEquals(new ClosedWithCause(cause), new ClosedWithCause(cause));
        assertNotEquals(new ClosedWithCause(cause), new ClosedWithCause(new IllegalStateException("x")));
        assertEquals(0, new ClosedWithCause(null).hashCode());
        assertEquals("Closed(" + cause + ")", new ClosedWithCause(cause).toString());
    }
}
