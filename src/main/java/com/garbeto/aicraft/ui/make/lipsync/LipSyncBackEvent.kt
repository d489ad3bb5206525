package com.garbeto.aicraft.ui.make.lipsync

/**
 * Emitted when generation starts, before the uploads; the screen shows the uploading dialog.
 */
object LipSyncBackEvent : LipSyncState()
