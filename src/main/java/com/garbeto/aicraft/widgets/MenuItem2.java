/*
 * Immutable menu entry holding an id, a title, an icon resource and a boxed selected-icon
 * resource. Equality compares all four fields in order, and hashCode combines the same four, so
 * equal items hash alike.
 */
package com.garbeto.aicraft.widgets;

public final class MenuItem2 {
    public final int id;
    public final String title;
    public final int iconRes;
    public final Integer selectedIconRes;

    public MenuItem2(int id, String title, int iconRes, Integer selectedIconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuItem2)) {
            return false;
        }
        MenuItem2 menuItem2 = (MenuItem2) other;
        if (this.id != menuItem2.id) {
            return false;
        }
        if (!this.title.equals(menuItem2.title)) {
            return false;
        }
        if (this.iconRes != menuItem2.iconRes) {
            return false;
        }
        if (!this.selectedIconRes.equals(menuItem2.selectedIconRes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, title, iconRes and selectedIconRes in that order with a factor of 31 between
        // steps; id 1, title "a" (hash 97), iconRes 2 and selectedIconRes 3 give
        // ((1*31+97)*31+2)*31+3 = 123073.
        int result = (Integer.hashCode(this.id) * 31 + this.title.hashCode()) * 31;
        result = (result + Integer.hashCode(this.iconRes)) * 31;
        return this.selectedIconRes.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MenuItem(id=" + this.id + ", title=" + this.title + ", iconRes=" + this.iconRes + ", selectedIconRes=" + this.selectedIconRes + ")";
    }
}
