/*
 * Single-method callback that receives a chosen Uri through onUriSelected.
 */
package com.garbeto.aicraft.widgets;

import android.net.Uri;

public interface UriCallback {
    void onUriSelected(Uri uri);
}
