/*
 * Outcome of a merge job: success without data, or failure with a message.
 */
package com.garbeto.aicraft.util;

public interface MergeCallback {
    void onFailure(String str);

    void onSuccess();
}
