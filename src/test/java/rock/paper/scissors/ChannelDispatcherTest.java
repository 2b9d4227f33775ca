/*
 * Checks the event logs that ChannelDispatcher builds after a simulated process launch. The
 * network field follows the active connection, and the event name and package facts are filled in.
 * It then sends one click report and reads it back from the log producer client's recorded logs.
 */
package rock.paper.scissors;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelDispatcherTest {
    @Test
    public void eventLogsCarryDeviceAndNetworkFacts() {
        LaunchTaskTest.newProcess();
        LaunchTaskTest.launch();
        ChannelDispatcher dispatcher = ChannelDispatcher.dispatcher;
        // The network-state permission is granted so that the active connection can be read
        // through ConnectivityManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager connectivity = (ConnectivityManager) AppGlobals.context().getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Map<String, String> wifi = dispatcher.createEventLog("display_popup").getContent();
        assertEquals("WIFI", wifi.get("network"));
        assertEquals("display_popup", wifi.get("event"));
        // With no active network the same event reports NONE instead of WIFI.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("NONE", dispatcher.createEventLog("display_popup").getContent().get("network"));
        // Package facts are read from the first log, the one built while Wi-Fi was active.
        assertEquals("demo-pkg", wifi.get("pid"));
        assertEquals("1.0.0", wifi.get("pkg_version"));

        // Sent logs pass the adapter's hook on their way to the client.
        dispatcher.reportFastVerificationClick("ok");
        LogProducerClient client = (LogProducerClient) dispatcher.client;
        Log last = client.logs.get(client.logs.size() - 1);
        assertEquals("ok", last.getContent().get("name"));
        // assertSame shows the device id is the very string held in CertificationSourceBase.uuid,
        // not an equal copy.
        assertSame(CertificationSourceBase.uuid, last.getContent().get("device_id"));
    }
}
