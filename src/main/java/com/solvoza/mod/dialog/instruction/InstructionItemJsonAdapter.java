/*
 * Reads and writes an InstructionItem as a JSON object with string members "cat", "name" and
 * "code", using one shared string adapter for all three. Reading matches each member by its index
 * in the options table and skips unknown names. It builds the item only after the object has ended
 * and all three members were seen. Writing emits the three keys in that fixed order.
 */
package com.solvoza.mod.dialog.instruction;

import rock.paper.scissors.Checks;
import kotlin.collections.EmptySet;
import rock.paper.scissors.JsonAdapter;
import rock.paper.scissors.JsonReader;
import rock.paper.scissors.JsonReaderOptions;
import rock.paper.scissors.JsonWriter;
import rock.paper.scissors.Moshi;
import rock.paper.scissors.Util;

public final class InstructionItemJsonAdapter extends JsonAdapter<InstructionItem> {
   /**
    * The index order here matches the switch cases in fromJson: 0 is "cat", 1 is "name" and 2 is
    * "code".
    */
   public final JsonReaderOptions options = JsonReaderOptions.of("cat", "name", "code");
   public final JsonAdapter<String> stringAdapter;

   public InstructionItemJsonAdapter(Moshi moshi) {
      super();
      Checks.checkNotNullParameter(moshi, "moshi");
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "cat");
   }

   @Override
   public final InstructionItem fromJson(JsonReader reader) {
      Checks.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String cat = null;
      String name = null;
      String code = null;

      while (reader.hasNext()) {
         // A repeated key overwrites the earlier value. A result of -1 means the name is not in
         // options, so both the name and its value are skipped.
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               cat = this.stringAdapter.fromJson(reader);
               // A JSON null for a known key fails at once. This is reported separately from the
               // missing-key check after the loop.
               if (cat == null) {
                  throw Util.unexpectedNull("cat", "cat", reader);
               }
               break;
            case 1:
               name = this.stringAdapter.fromJson(reader);
               if (name == null) {
                  throw Util.unexpectedNull("name", "name", reader);
               }
               break;
            case 2:
               code = this.stringAdapter.fromJson(reader);
               if (code == null) {
                  throw Util.unexpectedNull("code", "code", reader);
               }
         }
      }

      reader.endObject();
      // A key absent from the object leaves its local variable null, so the first absent key in
      // cat, name, code order is the one reported.
      if (cat == null) {
         throw Util.missingProperty("cat", "cat", reader);
      } else if (name == null) {
         throw Util.missingProperty("name", "name", reader);
      } else if (code == null) {
         throw Util.missingProperty("code", "code", reader);
      } else {
         return new InstructionItem(cat, name, code);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, InstructionItem value) {
      Checks.checkNotNullParameter(writer, "writer");
      // Null items are refused here; callers that need null support must wrap this adapter with
      // nullSafe().
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("cat");
         this.stringAdapter.toJson(writer, value.category);
         writer.name("name");
         this.stringAdapter.toJson(writer, value.name);
         writer.name("code");
         this.stringAdapter.toJson(writer, value.code);
         writer.endObject();
      }
   }

   @Override
   public final String toString() {
      // The capacity of 37 equals the length of the appended text.
      String result = new StringBuilder(37).append("GeneratedJsonAdapter(InstructionItem)").toString();
      Checks.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
