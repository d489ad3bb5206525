/*
 * Empty final class with no fields or methods.
 */
package com.garbeto.aicraft.ui.startup.login;

public final class LoginPlaceholder {
}
