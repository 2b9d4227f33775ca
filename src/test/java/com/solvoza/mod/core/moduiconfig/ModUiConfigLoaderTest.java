/*
 * Checks that the mod UI config loader turns JSON into typed menu items, one class per type
 * string, fills defaults for keys left out, and writes a config back to JSON that reads back
 * equal. load returns a ModUiConfigResult wrapping the config on success, a MalformedConfig for
 * text it cannot parse, and null for null input.
 */
package com.solvoza.mod.core.moduiconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import rock.paper.scissors.MalformedConfig;
import rock.paper.scissors.ModUiConfigResult;
import rock.paper.scissors.Moshi;

public class ModUiConfigLoaderTest {
    /**
     * Covers nine item types in itemIndex order with ids 1 to 9, so the loop below can match id
     * and index to the position. DebugButton omits debug_info, GameSave omits actionLoad and
     * SubMenuPlayerMod omits canShow, to exercise their defaults. The regexp is escaped twice,
     * once for Java and once for JSON, so it parses to a backslash before the dot.
     */
    static final String CONFIG = "{\"isHiddenMenu\":true,\"mainMenu\":{\"code\":\"main\",\"title\":\"Mod\",\"items\":["
            + "{\"id\":1,\"type\":\"Switch\",\"itemIndex\":0,\"code\":\"god\",\"name\":\"God\",\"state\":false},"
            + "{\"id\":2,\"type\":\"Button\",\"itemIndex\":1,\"code\":\"gold\",\"name\":\"Gold\",\"text\":\"Add\"},"
            + "{\"id\":3,\"type\":\"DebugButton\",\"itemIndex\":2,\"code\":\"dbg\",\"name\":\"Debug\",\"text\":\"Run\"},"
            + "{\"id\":4,\"type\":\"SubMenu\",\"itemIndex\":3,\"code\":\"sub\",\"name\":\"More\",\"text\":\"Open\"},"
            + "{\"id\":5,\"type\":\"SeekBar\",\"itemIndex\":4,\"code\":\"speed\",\"name\":\"Speed\",\"maxProgress\":10,"
            + "\"progress\":2,\"state\":true,\"stateTrueText\":\"On\",\"stateFalseText\":\"Off\",\"rules\":[{\"prefix\":\"x\","
            + "\"rangeStart\":0,\"rangeEnd\":10,\"initialValue\":1.0,\"diff\":0.5}]},"
            + "{\"id\":6,\"type\":\"GameSave\",\"itemIndex\":5,\"slotId\":1,\"name\":\"Slot\",\"saveButtonText\":\"Save\","
            + "\"loadButtonText\":\"Load\",\"rules\":[{\"sdcard\":true,\"recursive\":false,\"dir\":\"saves\",\"regexp\":\".*\\\\.sav\"}]},"
            + "{\"id\":7,\"type\":\"SubMenuPlayerMod\",\"itemIndex\":6,\"name\":\"Mods\",\"gameId\":\"g1\"},"
            + "{\"id\":8,\"type\":\"StateLabel\",\"itemIndex\":7,\"name\":\"State\",\"text\":\"ok\"},"
            + "{\"id\":9,\"type\":\"LinkButton\",\"itemIndex\":8,\"code\":\"web\",\"name\":\"Site\",\"text\":\"Go\","
            + "\"uri\":\"https://example.com\",\"action\":1}]},"
            + "\"subMenus\":[{\"code\":\"sub\",\"title\":\"More\",\"items\":[]}]}";

    /**
     * Fails with the loader's result as the message unless loading succeeded, then unwraps the
     * config.
     */
    static ModUiConfig parse(String json) {
        Object result = new ModUiConfigLoader().load(json);
        assertTrue(String.valueOf(result), result instanceof ModUiConfigResult);
        return (ModUiConfig) ((ModUiConfigResult) result).getValue();
    }

    @Test
    public void parsesEveryItemKindWithDefaultsAndWritesBack() {
        ModUiConfig config = parse(CONFIG);
        assertTrue(config.isHiddenMenu());
        List<UiItem> items = config.getMainMenu().getItems();
        assertEquals(9, items.size());
        Class<?>[] kinds = {ModUiConfig.SwitchItem.class, ModUiConfig.ButtonItem.class, ModUiConfig.DebugButtonItem.class,
                ModUiConfig.SubMenuItem.class, ModUiConfig.SeekBarItem.class, ModUiConfig.GameSaveItem.class,
                ModUiConfig.SubMenuPlayerModItem.class, ModUiConfig.StateLabelItem.class, ModUiConfig.LinkButtonItem.class};
        // Item i must have class kinds[i], id i+1 and itemIndex i; for example, the SeekBar at
        // position 4 has id 5 and itemIndex 4.
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], items.get(i).getClass());
            assertEquals(i + 1, items.get(i).getId());
            assertEquals(i, items.get(i).getItemIndex());
        }
        // These items left their keys out, so debug_info reads as empty, actionLoad as true and
        // canShow as false.
        assertEquals("", ((ModUiConfig.DebugButtonItem) items.get(2)).getDebugInfo());
        assertEquals(0.5, ((ModUiConfig.SeekBarItem) items.get(4)).getRules().get(0).getDiff(), 0.0);
        ModUiConfig.GameSaveItem save = (ModUiConfig.GameSaveItem) items.get(5);
        assertTrue(save.getActionLoad());
        assertEquals(".*\\.sav", save.getRules().get(0).getRegexp());
        assertFalse(((ModUiConfig.SubMenuPlayerModItem) items.get(6)).getCanShow());
        assertEquals("sub", config.getSubMenus().get(0).getCode());

        // The config is written with the plain adapter, with no annotations. The empty default
        // debug info is written under its JSON name debug_info, and reading the text again must
        // give an equal config.
        String written = new Moshi().adapter(ModUiConfig.class, Collections.emptySet(), null).toJson(config);
        assertTrue(written, written.contains("\"debug_info\":\"\""));
        assertEquals(config, parse(written));
    }

    @Test
    public void givenValuesReplaceDefaults() {
        // Here debug_info and actionLoad are given, while isHiddenMenu and subMenus are left out.
        ModUiConfig config = parse("{\"mainMenu\":{\"code\":\"m\",\"title\":\"t\",\"items\":["
                + "{\"id\":3,\"type\":\"DebugButton\",\"itemIndex\":0,\"code\":\"d\",\"name\":\"n\",\"text\":\"t\",\"debug_info\":\"x\"},"
                + "{\"id\":6,\"type\":\"GameSave\",\"itemIndex\":1,\"slotId\":1,\"name\":\"n\",\"saveButtonText\":\"s\","
                + "\"loadButtonText\":\"l\",\"rules\":[],\"actionLoad\":false}]}}");
        List<UiItem> items = config.getMainMenu().getItems();
        assertEquals("x", ((ModUiConfig.DebugButtonItem) items.get(0)).getDebugInfo());
        assertFalse(((ModUiConfig.GameSaveItem) items.get(1)).getActionLoad());
        // Without subMenus the list stays null rather than empty, and isHiddenMenu defaults to
        // false.
        assertNull(config.getSubMenus());
        assertFalse(config.isHiddenMenu());
    }

    @Test
    public void badTextGivesMalformedConfig() {
        // Each case trips a different check: text ending early, a required key absent or null, a
        // type string with no item class, and text after the closing brace.
        String[] bad = {
                "{\"mainMenu\":{\"code\":\"m\",",                                   // cut short
                "{\"mainMenu\":{\"code\":\"m\",\"items\":[]}}",                      // title missing
                "{\"mainMenu\":{\"code\":\"m\",\"title\":null,\"items\":[]}}",       // title null
                "{\"mainMenu\":{\"code\":\"m\",\"title\":\"t\",\"items\":[{\"id\":1,\"type\":\"Radio\"}]}}", // unknown kind
                "{\"mainMenu\":{\"code\":\"m\",\"title\":\"t\",\"items\":[]}} trailing",
        };
        for (String text : bad) {
            assertTrue(text, new ModUiConfigLoader().load(text) instanceof MalformedConfig);
        }
        // Null text gives null, not a MalformedConfig.
        assertNull(new ModUiConfigLoader().load(null));
    }
}
