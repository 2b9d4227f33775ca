/*
 * Converts ModUiConfig.SubMenuPlayerModItem values to and from JSON objects with six keys. The
 * constructor takes int, string and boolean adapters from a Moshi once, and both directions reuse
 * them for every field of the matching type. fromJson reads the keys in any order into locals and
 * records in a bitmask whether canShow arrived. It then builds the item either with the plain
 * six-argument constructor or with an eight-argument constructor that it looks up by reflection
 * and caches. toJson writes all six keys back in a fixed order.
 */
package com.solvoza.mod.core.moduiconfig;

import java.lang.reflect.Constructor;

import rock.paper.scissors.JsonWriter;
import rock.paper.scissors.JsonReaderOptions;
import rock.paper.scissors.JsonReader;
import rock.paper.scissors.Checks;
import rock.paper.scissors.Moshi;
import rock.paper.scissors.Util;
import kotlin.collections.EmptySet;
import rock.paper.scissors.JsonAdapter;

public final class ModUiConfig_SubMenuPlayerModItemJsonAdapter extends JsonAdapter {
    /**
     * Names are listed in the order of the switch cases in fromJson, so index 0 is "id" and index
     * 5 is "canShow"; inserting a name here shifts every case below it.
     */
    public final JsonReaderOptions options = JsonReaderOptions.of("id",
            "type", "itemIndex", "name", "gameId", "canShow");

    public final JsonAdapter intAdapter;

    public final JsonAdapter stringAdapter;

    public final JsonAdapter booleanAdapter;

    /**
     * Looked up lazily on the first read that lacks canShow; if two threads race, each does the
     * same lookup and stores an equal constructor, so the volatile write only publishes the
     * result.
     */
    public volatile Constructor constructorRef;

    public ModUiConfig_SubMenuPlayerModItemJsonAdapter(Moshi moshi) {
        super();
        Checks.checkNotNullParameter(moshi, "moshi");
        // One int adapter serves both id and itemIndex, and one string adapter serves type, name
        // and gameId.
        this.intAdapter = moshi.adapter(int.class, EmptySet.INSTANCE,
                "id");
        this.stringAdapter = moshi.adapter(String.class,
                EmptySet.INSTANCE, "type");
        this.booleanAdapter = moshi.adapter(boolean.class,
                EmptySet.INSTANCE, "canShow");
    }

    public String toString() {
        // Capacity 54 matches the output exactly: 21 characters for the prefix, 32 for the type
        // name, 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(54);
        builder.append("GeneratedJsonAdapter(").append("ModUiConfig.SubMenuPlayerModItem").append(')');
        String returnString = builder.toString();
        Checks.checkNotNullExpressionValue(returnString, "StringBuilder(capacity).…builderAction).toString()");
        return returnString;
    }

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            Checks.checkNotNullParameter(reader, "reader");
            // Starts with all bits set; reading canShow clears bit 5 (value 32), giving -1 & -33 =
            // -33, so -33 at the end means canShow was present.
            int mask0 = -1;
            // Only canShow starts non-null, which is why it is never checked as missing; the other
            // five fields must appear in the input.
            Boolean canShow = false;
            Integer itemIndex = null;
            String name = null;
            String gameId = null;
            Integer id = null;
            String type = null;
            reader.beginObject();
            ModUiConfig.SubMenuPlayerModItem result;
            while (true) {
                if (!reader.hasNext()) {
                    reader.endObject();
                    // With canShow read, every argument is known and the plain constructor is used
                    // without reflection.
                    if (mask0 == -33) {
                        if (id == null) throw Util.missingProperty("id", "id", reader);
                        // Unboxing happens only after the null check above, so a missing id raises
                        // missingProperty rather than a NullPointerException.
                        int id_ = id;
                        if (type == null) throw Util.missingProperty("type", "type", reader);
                        if (itemIndex == null)
                            throw Util.missingProperty("itemIndex", "itemIndex", reader);
                        int itemIndex_ = itemIndex;
                        if (name == null) throw Util.missingProperty("name", "name", reader);
                        if (gameId == null) throw Util.missingProperty("gameId", "gameId", reader);
                        result = new ModUiConfig.SubMenuPlayerModItem(id_, type, itemIndex_, name, gameId, canShow);
                    } else {
                        Constructor localConstructor = this.constructorRef;
                        if (localConstructor == null) {
                            Class cls = ModUiConfig.SubMenuPlayerModItem.class;
                            Class[] parameterTypes = new Class[8];
                            parameterTypes[0] = Integer.TYPE;
                            parameterTypes[1] = String.class;
                            parameterTypes[2] = Integer.TYPE;
                            parameterTypes[3] = String.class;
                            parameterTypes[4] = String.class;
                            parameterTypes[5] = Boolean.TYPE;
                            parameterTypes[6] = Integer.TYPE;
                            // The last parameter type is the marker class, and the matching
                            // argument at index 7 is passed as null.
                            parameterTypes[7] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                            localConstructor = cls.getDeclaredConstructor(parameterTypes);
                            this.constructorRef = localConstructor;
                            Checks.checkNotNullExpressionValue(localConstructor, "ModUiConfig.SubMenuPlaye…his.constructorRef = it }");
                        }
                        Object[] params = new Object[8];
                        // Required fields are checked again here because this branch bypasses the
                        // checks in the other branch.
                        if (id == null) throw Util.missingProperty("id", "id", reader);
                        params[0] = id;
                        if (type == null) throw Util.missingProperty("type", "type", reader);
                        params[1] = type;
                        if (itemIndex == null)
                            throw Util.missingProperty("itemIndex", "itemIndex", reader);
                        params[2] = itemIndex;
                        if (name == null) throw Util.missingProperty("name", "name", reader);
                        params[3] = name;
                        if (gameId == null) throw Util.missingProperty("gameId", "gameId", reader);
                        params[4] = gameId;
                        params[5] = canShow;
                        // The mask goes in as the seventh argument, right after the six field
                        // values.
                        params[6] = mask0;
                        params[7] = null;// DefaultConstructorMarker
                        Object newInstance = localConstructor.newInstance(params);
                        Checks.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
                        result = (ModUiConfig.SubMenuPlayerModItem) newInstance;
                    }
                    return result;
                }
                // If a key appears twice, the later value overwrites the earlier one, since each
                // case simply reassigns its local.
                switch (reader.selectName(this.options)) {
                    case -1:
                        // Keys outside the options list are skipped together with their values, so
                        // unknown properties are ignored rather than rejected.
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        id = (Integer) this.intAdapter.fromJson(reader);
                        // An explicit JSON null is rejected as unexpectedNull, which is a
                        // different error from an absent key, reported as missingProperty at the
                        // end.
                        if (id == null) throw Util.unexpectedNull("id", "id", reader);
                        continue;
                    case 1:
                        type = (String) this.stringAdapter.fromJson(reader);
                        if (type == null) throw Util.unexpectedNull("type", "type", reader);
                        continue;
                    case 2:
                        itemIndex = (Integer) this.intAdapter.fromJson(reader);
                        if (itemIndex == null)
                            throw Util.unexpectedNull("itemIndex", "itemIndex", reader);
                        continue;
                    case 3:
                        name = (String) this.stringAdapter.fromJson(reader);
                        if (name == null) throw Util.unexpectedNull("name", "name", reader);
                        continue;
                    case 4:
                        gameId = (String) this.stringAdapter.fromJson(reader);
                        if (gameId == null) throw Util.unexpectedNull("gameId", "gameId", reader);
                        continue;
                    case 5:
                        canShow = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (canShow == null) throw Util.unexpectedNull("canShow", "canShow", reader);
                        // Only canShow touches the mask, because it is the only field allowed to
                        // be absent.
                        mask0 &= -33;
                        continue;
                    default:
                        continue;
                }
            }
        } catch (Throwable thrown) {
            // Catches errors from the reader and the reflective calls alike, including the checked
            // ones thrown by getDeclaredConstructor and newInstance.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        Checks.checkNotNullParameter(writer, "writer");
        ModUiConfig.SubMenuPlayerModItem value_ = (ModUiConfig.SubMenuPlayerModItem) value;
        // A null value is refused outright instead of being written as JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every field is always written, canShow included, so the output always carries all six
        // keys and reading it back always takes the direct-constructor branch.
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, value_.getId());
        writer.name("type");
        this.stringAdapter.toJson(writer, value_.getType());
        writer.name("itemIndex");
        this.intAdapter.toJson(writer, value_.getItemIndex());
        writer.name("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.name("gameId");
        this.stringAdapter.toJson(writer, value_.getGameId());
        writer.name("canShow");
        this.booleanAdapter.toJson(writer, value_.getCanShow());
        writer.endObject();
    }

    // Rethrows any throwable unchecked, so reflective exceptions pass through fromJson unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
