/*
 * Abstract base for the VIP state objects; it declares no members.
 */
package com.garbeto.aicraft.ui.personal.vip;

public abstract class VipState {
}
