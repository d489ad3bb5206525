/*
 * Empty final class that declares no members and holds no state.
 */
package com.garbeto.aicraft.ui.inspiration;

public final class InspirationHelper {
}
