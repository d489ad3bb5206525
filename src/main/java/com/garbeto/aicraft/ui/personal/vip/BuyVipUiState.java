/*
 * Empty abstract base type that the singleton purchase states extend.
 */
package com.garbeto.aicraft.ui.personal.vip;

public abstract class BuyVipUiState {
}
