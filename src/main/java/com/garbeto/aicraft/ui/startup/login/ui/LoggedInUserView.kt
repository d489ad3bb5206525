package com.garbeto.aicraft.ui.startup.login.ui

/**
 * 登录成功后的用户信息
 */
data class LoggedInUserView(
    val displayId: String,
    val displayName: String,
    val avatar: String?
)
