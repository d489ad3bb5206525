/*
 * Final class with no members, so it holds no state and has no behavior.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncEmptyHolder {
}
