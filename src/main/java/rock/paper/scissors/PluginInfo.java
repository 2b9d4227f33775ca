package rock.paper.scissors;

/** The plug-in's own name and version, as the analytics report them. */
public final class PluginInfo {
    /**
     * The single shared instance; its fields never change.
     */
    public static final PluginInfo instance = new PluginInfo();
    public final String PluginName = "djplugin";
    public final String name = "v";
    public final String Version = "1.2.9";
}
