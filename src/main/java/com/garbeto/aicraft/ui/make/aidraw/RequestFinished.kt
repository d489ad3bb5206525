/*
 * Marks that an upload or generate request has ended.
 */
package com.garbeto.aicraft.ui.make.aidraw

object RequestFinished : AiDrawUiEvent
