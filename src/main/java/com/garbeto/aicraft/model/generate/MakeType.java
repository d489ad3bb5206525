/*
 * Lists the four kinds of generation job, and getEntries returns a cached EnumEntries that is
 * built once from values().
 */
package com.garbeto.aicraft.model.generate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MakeType {
   TYPE_AI_DRAW,
   TYPE_WORD_2_VIDEO,
   TYPE_IMG_2_VIDEO,
   TYPE_LIP_SYNC;

   private static final EnumEntries<MakeType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<MakeType> getEntries() {
      return $ENTRIES;
   }
}
