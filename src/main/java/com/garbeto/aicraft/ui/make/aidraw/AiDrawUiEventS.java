/*
 * AI draw event subtype with no data, exposed as one shared static instance.
 */
package com.garbeto.aicraft.ui.make.aidraw;

public final class AiDrawUiEventS extends com.garbeto.aicraft.ui.make.aidraw.AiDrawUiEvent{
    public static final com.garbeto.aicraft.ui.make.aidraw.AiDrawUiEventS instance = new com.garbeto.aicraft.ui.make.aidraw.AiDrawUiEventS();
}
