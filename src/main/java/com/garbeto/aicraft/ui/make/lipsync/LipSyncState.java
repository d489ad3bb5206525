/*
 * Abstract base with no members; it adds no state or behavior.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public abstract class LipSyncState {
}
