/*
 * Abstract root for home state values. HomeStateEmpty and HomeStateIdle extend it.
 */
package com.garbeto.aicraft.ui.home;

public abstract class HomeState {
}
