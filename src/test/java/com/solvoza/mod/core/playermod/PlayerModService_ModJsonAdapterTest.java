/*
 * Checks the generated adapter for a player mod entry. md5 defaults to empty when absent, size
 * holds values beyond the int range, and the nested time object is read. The snake_case key
 * game_version maps to the gameVersion property, and written JSON reads back equal.
 */
package com.solvoza.mod.core.playermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonDataException;

import org.junit.Test;

import rock.paper.scissors.Moshi;

public class PlayerModService_ModJsonAdapterTest {
    /**
     * The %s slot is filled either with nothing or with an extra md5 member. 123456789012 exceeds
     * Integer.MAX_VALUE, so size must be read as a long.
     */
    static final String MOD = "{\"id\":\"m1\",\"name\":\"Mod\",\"game_version\":\"1.2\",\"url\":\"http://h/m1.zip\","
            + "\"size\":123456789012,\"description\":\"d\",\"time\":{\"id\":3}%s}";
    final Moshi moshi = new Moshi();
    final PlayerModService_ModJsonAdapter adapter = new PlayerModService_ModJsonAdapter(moshi);

    @Test
    public void readsWithAndWithoutMd5AndWrites() {
        PlayerModService.Mod mod = adapter.fromJson(String.format(MOD, ""));
        assertEquals("", mod.getMd5());
        assertEquals(123456789012L, mod.getSize());
        assertEquals(3L, mod.getTime().getId());
        PlayerModService.Mod withMd5 = adapter.fromJson(String.format(MOD, ",\"md5\":\"abc\""));
        assertEquals(mod.copy(mod.getId(), mod.getName(), mod.getGameVersion(), mod.getUrl(), mod.getSize(),
                mod.getDescription(), "abc", mod.getTime()), withMd5);
        assertEquals(withMd5, adapter.fromJson(adapter.toJson(withMd5)));
    }

    @Test
    public void missingOrNullRequiredKeyFails() {
        // With only id present, the error names name as missing. A null md5 fails even though md5
        // may be absent, and the game_version error gives both the property name and its JSON key.
        String[][] cases = {
                {"{\"id\":\"m1\"}", "Required value 'name' missing"},
                {String.format(MOD, ",\"md5\":null"), "Non-null value 'md5' was null"},
                {"{\"id\":\"m1\",\"game_version\":null}", "Non-null value 'gameVersion' (JSON name 'game_version') was null"},
        };
        for (String[] c : cases) {
            try {
                adapter.fromJson(c[0]);
                fail(c[0]);
            } catch (JsonDataException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().startsWith(c[1]));
            }
        }
    }
}
