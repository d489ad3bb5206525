/*
 * Immutable holder of a single int, currentModel, which is fixed at construction and can only be
 * read through getCurrentModel.
 */
package com.garbeto.aicraft.model.home;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

@Keep
@StabilityInferred(parameters = 1)
public final class OpenCloseChildData {
   public static final int $stable = 0;
   private final int currentModel;

   public OpenCloseChildData(int currentModel) {
      this.currentModel = currentModel;
   }

   public final int getCurrentModel() {
      return this.currentModel;
   }
}
