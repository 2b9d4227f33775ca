package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;

/**
 * The player-mod setting last had from the server (player mods disabled until one arrives).
 */
public final class SettingHolder {
    public static final String TAG = "PlayerModSetting";
    /**
     * Starts as Setting(false), so anything read before the server answers sees player mods
     * disabled.
     */
    public static PlayerModService.Setting setting = new PlayerModService.Setting(false);

    private SettingHolder() {
    }
}
