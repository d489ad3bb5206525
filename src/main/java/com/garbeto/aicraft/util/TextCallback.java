/*
 * Single-method callback that receives one string result.
 */
package com.garbeto.aicraft.util;

public interface TextCallback {
    void onText(String str);
}
