/*
 * Tests the certification flow against a CertificationProvider content provider whose three flags
 * are set per test. query runs CertificationTasks.queryState through a ModeBoundSource into a
 * SessionAction and returns the session's state. From there the loader's cache mode reads back the
 * last answer, the retry button reports its source and queries again, and noticeFor picks a notice
 * from the state and the time.
 */
package rock.paper.scissors;

import android.content.Context;

import com.gh.realname.common.CertificationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CertificationStateLoaderTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every flag is cleared before each test, so the provider starts out reporting UNNAMED.
        CertificationProvider.setState(false, false, false);
        Robolectric.setupContentProvider(CertificationProvider.class, "com.gh.gamecenter.provider");
    }

    private CertificationState query() throws Exception {
        CertificationSession session = new CertificationSession(context);
        new ModeBoundSource(CertificationTasks.queryState(context), new ExecutionMode(0))
                .subscribe(new SessionAction(session, 7), null);
        // The state is read as soon as subscribe returns, so this helper relies on the query
        // finishing by then; the retry test below polls instead.
        return session.state;
    }

    @Test
    public void providerStatesAreReadCachedAndNoticed() throws Exception {
        // Flag combinations map to states: no flags gives UNNAMED, the first alone gives MINOR,
        // the first two give ADULT, and all three give CERTIFICATING.
        assertSame(CertificationState.UNNAMED, query());
        CertificationProvider.setState(true, false, false);
        assertSame(CertificationState.MINOR, query());
        CertificationProvider.setState(true, true, false);
        assertSame(CertificationState.ADULT, query());
        CertificationProvider.setState(true, true, true);
        assertSame(CertificationState.CERTIFICATING, query());
        // The last answer is cached and read back by the cache mode.
        CertificationStatus cached = (CertificationStatus) new CertificationStateLoader(context, 0).load().delegate;
        assertSame(CertificationState.CERTIFICATING, cached.state);
        assertSame(CertificationSource.CACHE, cached.source);
    }

    @Test
    public void emptyCacheMeansNotVerified() throws Exception {
        CertificationStatus cached = (CertificationStatus) new CertificationStateLoader(context, 0).load().delegate;
        assertSame(CertificationState.UNNAMED, cached.state);
    }

    @Test
    public void fullCheckNeedsTheGameCenterApp() throws Exception {
        try {
            // Mode 3 throws AppNotInstalledException here, so fail() marks the test as failed if
            // load returns.
            new CertificationStateLoader(context, 3).load();
            fail();
        } catch (AppNotInstalledException expected) {
        }
    }

    @Test
    public void theRetryButtonReportsTheSourceAndQueriesAgain() throws Exception {
        CertificationProvider.setState(true, true, false);
        CertificationSession session = new CertificationSession(context);
        CertificationSource[] picked = new CertificationSource[1];
        DialogHost dialog = new DialogHost(context,
                new DialogArguments((CertificationCallback) source -> picked[0] = source, CertificationSource.FAST_SYNC, session));
        new DialogButtonListener(dialog, 1).onClick(null);
        assertSame(CertificationSource.FAST_SYNC, picked[0]);
        // The new query completes later, so the test polls up to 100 times, sleeping 20 ms and
        // idling the main looper each time, until the session has a state.
        for (int i = 0; i < 100 && session.state == null; i++) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertSame(CertificationState.ADULT, session.state);
        assertTrue(session.subscriptions[3] instanceof ResultSubscription);
    }

    @Test
    public void eachStateShowsItsNotice() {
        // The two times share an evening hour and differ only in the day, so for MINOR the day
        // alone decides between the outside-play-time and play-time notices.
        Calendar monday = Calendar.getInstance();
        monday.set(2026, Calendar.DECEMBER, 14, 20, 30);
        Calendar friday = Calendar.getInstance();
        friday.set(2026, Calendar.DECEMBER, 18, 20, 30);
        assertEquals(CompatUtils.getMinorOutsidePlayTimeNotice().toString(),
                CertificationTasks.noticeFor(CertificationState.MINOR, monday).toString());
        assertEquals(CompatUtils.getMinorPlayTimeNotice().toString(),
                CertificationTasks.noticeFor(CertificationState.MINOR, friday).toString());
        assertEquals(CompatUtils.getCertificatingNotice().toString(),
                CertificationTasks.noticeFor(CertificationState.CERTIFICATING, monday).toString());
        // ADULT and UNNAMED show no notice, so noticeFor returns null for both.
        assertNull(CertificationTasks.noticeFor(CertificationState.ADULT, monday));
        assertNull(CertificationTasks.noticeFor(CertificationState.UNNAMED, monday));
    }
}
