// Stand-in for the game's native side (the game is a host program) that receives the mod
// functions the menu sends through StateStore.registerModFunc. It keeps every item it is sent.
package com.solvoza.game;

import com.solvoza.mod.core.moduiconfig.UiItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModFuncReceiver {
    public static final List<UiItem> received = new CopyOnWriteArrayList<>();

    private ModFuncReceiver() {
    }

    public static void onModFunc(UiItem item) {
        received.add(item);
    }
}
