/*
 * Checks the generated adapter for an instruction entry. Keys match by name in any order, unknown
 * keys and their nested values are skipped, and writing puts cat, name and code in that order. A
 * missing or null key fails with a JsonDataException whose message names the key.
 */
package com.solvoza.mod.dialog.instruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonDataException;

import org.junit.Test;

import rock.paper.scissors.Moshi;

public class InstructionItemJsonAdapterTest {
    final InstructionItemJsonAdapter adapter = new InstructionItemJsonAdapter(new Moshi());

    @Test
    public void readsCatKeyAndWritesItBack() {
        // The constructor takes cat, name and code in that order, the same order the adapter
        // writes the keys.
        InstructionItem item = adapter.fromJson("{\"code\":\"DAY\",\"x\":{\"y\":1},\"name\":\"白天\",\"cat\":\"功能\"}");
        assertEquals(new InstructionItem("功能", "白天", "DAY"), item);
        assertEquals("{\"cat\":\"功能\",\"name\":\"白天\",\"code\":\"DAY\"}", adapter.toJson(item));
    }

    @Test
    public void missingOrNullKeyFails() {
        String[][] cases = {
                {"{\"cat\":\"c\",\"name\":\"n\"}", "Required value 'code' missing"},
                {"{\"name\":\"n\",\"code\":\"c\"}", "Required value 'cat' missing"},
                {"{\"cat\":\"c\",\"name\":null,\"code\":\"c\"}", "Non-null value 'name' was null"},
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
