package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

public final class TaskAdapter extends NodeRewriter {
    /** The dispatcher this adapter maps for, or the platform name ("android") of the device facts. */
    public Object source;
    public String pluginName, pluginVersion, model, release, sdk, androidId, packageName, appSignature,
            firstLaunch, appVersion, appPackage, installTime, channel, deviceId, sessionId, version;

    public TaskAdapter() {
    }

    /** Adds the plug-in, install and session facts to every log the dispatcher sends. */
    @Override
    public final void intercept(Log log) {
        log.putContent("plugin_name", pluginName);
        log.putContent("plugin_version", pluginVersion);
        log.putContent("app_signature", appSignature);
        log.putContent("install_time", installTime);
        log.putContent("channel", channel);
        log.putContent("device_id", deviceId);
        log.putContent("session_id", sessionId);
    }

    public TaskAdapter(ChannelDispatcher dispatcher) {
        this.source = dispatcher;
    }


    /**
     * Wraps the platform source with step 0, then attaches step 1 to the resulting stream; the
     * two strings are not read.
     */
    @Override
    public final Stream openStream(CertificationSourceBase platform, String first, String second) {
        return new MappedSource(platform, new AdapterStep(this, 0)).attach(new AdapterStep(this, 1));
    }

    /**
     * The node is wrapped with step 2 of the same source.
     */
    @Override
    public final CertificationSourceBase wrapNode(CertificationSourceBase platform) {
        return new MappedSource(platform, new AdapterStep(this, 2));
    }
}
