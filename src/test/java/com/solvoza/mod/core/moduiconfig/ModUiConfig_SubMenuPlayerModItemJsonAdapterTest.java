/*
 * Checks the generated Moshi adapter for the SubMenuPlayerMod item. Unknown keys are skipped, key
 * order does not matter, canShow defaults to false when absent, and writing emits the keys in a
 * fixed order with id first and canShow last. A missing or null required value raises
 * JsonDataException, and writing null throws a NullPointerException that has a message.
 */
package com.solvoza.mod.core.moduiconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonDataException;

import org.junit.Test;

import rock.paper.scissors.Moshi;

public class ModUiConfig_SubMenuPlayerModItemJsonAdapterTest {
    final ModUiConfig_SubMenuPlayerModItemJsonAdapter adapter = new ModUiConfig_SubMenuPlayerModItemJsonAdapter(new Moshi());

    @Test
    public void readsWithAndWithoutCanShowAndWrites() {
        // The extra key, whose value is an array, is skipped.
        ModUiConfig.SubMenuPlayerModItem item = (ModUiConfig.SubMenuPlayerModItem) adapter.fromJson(
                "{\"id\":7,\"type\":\"SubMenuPlayerMod\",\"extra\":[1],\"itemIndex\":2,\"name\":\"Mods\",\"gameId\":\"g\"}");
        assertEquals(new ModUiConfig.SubMenuPlayerModItem(7, "SubMenuPlayerMod", 2, "Mods", "g", false), item);
        ModUiConfig.SubMenuPlayerModItem shown = (ModUiConfig.SubMenuPlayerModItem) adapter.fromJson(
                "{\"canShow\":true,\"id\":7,\"type\":\"t\",\"itemIndex\":2,\"name\":\"Mods\",\"gameId\":\"g\"}");
        assertTrue(shown.getCanShow());
        assertEquals("{\"id\":7,\"type\":\"t\",\"itemIndex\":2,\"name\":\"Mods\",\"gameId\":\"g\",\"canShow\":true}",
                adapter.toJson(shown));
    }

    @Test
    public void missingOrNullRequiredKeyFails() {
        expectError("{\"id\":7,\"type\":\"t\",\"itemIndex\":2,\"name\":\"Mods\"}", "Required value 'gameId' missing");
        expectError("{\"id\":7,\"type\":\"t\",\"itemIndex\":2,\"name\":null,\"gameId\":\"g\"}", "Non-null value 'name' was null");
        // canShow may be absent but not null: a null value fails as a wrong token rather than as a
        // missing value.
        expectError("{\"id\":7,\"type\":\"t\",\"itemIndex\":2,\"name\":\"n\",\"gameId\":\"g\",\"canShow\":null}",
                "Expected a boolean but was NULL");
        try {
            adapter.toJson(null);
            fail();
        } catch (NullPointerException expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
    }

    /**
     * Only the start of the message is compared, because Moshi appends the JSON path to it.
     */
    void expectError(String json, String message) {
        try {
            adapter.fromJson(json);
            fail(json);
        } catch (JsonDataException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith(message));
        }
    }
}
