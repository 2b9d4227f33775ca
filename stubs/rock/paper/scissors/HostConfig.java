// Stand-in for the host config that the game's packager injects into the APK next to the plug-in
// (HostConfig.provider): game id, package id and version, the game's original package and activity,
// the statistics switch and the log service settings. The values are this demo host's; a test may
// change them through the public fields.
package rock.paper.scissors;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HostConfig {
    public static Provider provider = new Provider();

    /** The nb id the packager wrote, used when nb_settings.json holds none. */
    public static final Lazy<String> fallbackNbId = LazyKt.lazy(() -> provider.nbId);

    private HostConfig() {
    }

    public static class Provider {
        public String gameId = "demo-game";
        public String pkgId = "demo-pkg";
        public String pkgVersion = "1.0.0";
        public String nbId = "demo-nb";
        public String oriPackageName = "com.solvoza.mod";
        public String oriActivityName = "com.solvoza.game.GameActivity";
        public String config = "";
        public int adviceAge = 0;
        public boolean gdpr = false;
        public boolean ghVerifyIdCard = true;
        public boolean statisticsEnabled = true;
        /** The log service settings as JSON; the endpoint is a setting pointing at this machine. */
        public String logConfig = "{\"endpoint\":\"http://localhost\",\"project\":\"demo\",\"logstore\":\"events\","
                + "\"accessKeyId\":\"\",\"accessKeySecret\":\"\"}";

        public String getGameID() { return gameId; }

        public String getPkgID() { return pkgId; }

        public String getPkgVerison() { return pkgVersion; }

        public String getOriPackageName() { return oriPackageName; }

        public String getOriActivityName() { return oriActivityName; }

        public String getConfig() { return config; }

        public int getAdviceAge() { return adviceAge; }

        public boolean getGdpr() { return gdpr; }

        public boolean getGHVerifyIDCard() { return ghVerifyIdCard; }

        public boolean isStatisticsEnabled() { return statisticsEnabled; }

        public String getLogConfig() { return logConfig; }
    }
}
