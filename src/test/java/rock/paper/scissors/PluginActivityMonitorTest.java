package rock.paper.scissors;

import android.app.Activity;
import android.app.Dialog;

import com.gh.realname.common.CertificationProvider;
import com.solvoza.game.GameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityMonitorTest {
    @After
    public void restoreHost() {
        HostConfig.provider = new HostConfig.Provider();
    }

    @Test
    public void theGameActivityStartsTheRealNameCheckOnlyWhenTheHostAsksForIt() throws Exception {
        CertificationProvider.setState(false, false, false);
        Robolectric.setupContentProvider(CertificationProvider.class, "com.gh.gamecenter.provider");
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        PluginActivityMonitor monitor = new PluginActivityMonitor();

        HostConfig.provider.ghVerifyIdCard = false;
        monitor.onActivityCreated(game, null);
        assertNull(monitor.certification);

        HostConfig.provider.ghVerifyIdCard = true;
        monitor.onActivityCreated(game, null);
        CertificationSession session = monitor.certification;
        assertNotNull(session);
        for (int i = 0; i < 100 && session.state == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertSame(CertificationState.UNNAMED, session.state);
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog instanceof DialogHost && dialog.isShowing();
        }
        assertTrue(shown);
    }
}
