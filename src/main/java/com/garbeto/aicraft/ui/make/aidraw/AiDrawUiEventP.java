/*
 * AI draw event subtype with no fields, exposed through a single static instance.
 */
package com.garbeto.aicraft.ui.make.aidraw;

public final class AiDrawUiEventP extends com.garbeto.aicraft.ui.make.aidraw.AiDrawUiEvent{
    public static final com.garbeto.aicraft.ui.make.aidraw.AiDrawUiEventP instance = new com.garbeto.aicraft.ui.make.aidraw.AiDrawUiEventP();
}
