/*
 * Holds one instruction entry as three non-null strings, stored in JSON under the keys "cat",
 * "name" and "code". Equality, hashing and the text form are all value-based over those three
 * fields. Both construction and copy reject null arguments before anything is stored.
 */
package com.solvoza.mod.dialog.instruction;

import com.squareup.moshi.Json;

import rock.paper.scissors.Checks;
import rock.paper.scissors.ItemIdUtil;
import rock.paper.scissors.JsonClass;

@JsonClass(generateAdapter = true)
public final class InstructionItem {
   public final String category;
   public final String name;
   public final String code;

   public InstructionItem(@Json(name = "cat") String cat, @Json(name = "name") String name, @Json(name = "code") String code) {
      super();
      // Each argument is checked before any field is set, so a partly built item with a null field
      // cannot exist.
      Checks.checkNotNullParameter(cat, "cat");
      Checks.checkNotNullParameter(name, "name");
      Checks.checkNotNullParameter(code, "code");
      this.category = cat;
      this.name = name;
      this.code = code;
   }

   /**
    * Builds a new item from the three given strings; a field that should stay the same must be
    * passed back in explicitly.
    */
   public final InstructionItem copy(@Json(name = "cat") String cat, @Json(name = "name") String name, @Json(name = "code") String code) {
      Checks.checkNotNullParameter(cat, "cat");
      Checks.checkNotNullParameter(name, "name");
      Checks.checkNotNullParameter(code, "code");
      return new InstructionItem(cat, name, code);
   }

   @Override
   public final String toString() {
      return ItemIdUtil.buildString(new StringBuilder("InstructionItem(cat=").append(this.category).append(", name=").append(this.name).append(", code="), this.code, ")");
   }

   @Override
   public final int hashCode() {
      // Starts from the category hash scaled by 31, then folds in the name, and finally adds the
      // code hash.
      int hash = this.category.hashCode() * 31;
      int mixed = ItemIdUtil.hashWith(this.name, hash, 31);
      return this.code.hashCode() + mixed;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InstructionItem)) {
         return false;
      } else {
         InstructionItem item = (InstructionItem)other;
         // Fields are compared in category, name, code order, and the first mismatch returns
         // false.
         if (!Checks.areEqual(this.category, item.category)) {
            return false;
         } else if (!Checks.areEqual(this.name, item.name)) {
            return false;
         } else {
            return Checks.areEqual(this.code, item.code);
         }
      }
   }
}
