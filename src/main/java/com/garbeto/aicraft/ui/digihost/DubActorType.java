/*
 * Two dub actor tiers; getEntries hands back one cached EnumEntries list built from values() in
 * declaration order.
 */
package com.garbeto.aicraft.ui.digihost;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DubActorType {
    Normal,
    Gold;

    public static EnumEntries<DubActorType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<DubActorType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
