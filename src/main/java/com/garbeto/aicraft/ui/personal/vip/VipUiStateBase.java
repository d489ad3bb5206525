package com.garbeto.aicraft.ui.personal.vip;

// 基类
public abstract class VipUiStateBase {}
