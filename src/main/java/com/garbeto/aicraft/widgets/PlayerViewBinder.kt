package com.garbeto.aicraft.widgets

import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer
import com.garbeto.aicraft.ui.make.lipsync.LipSyncDisposer

// kind 0 binds the player to a TextureView; any other kind builds the player's dispose result.
class PlayerViewBinder(private val player: ExoPlayer, private val kind: Int) : (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        return when (kind) {
            0 -> {
                // For kind 0, obj must be a TextureView or the cast throws.
                player.setVideoTextureView(obj as TextureView)
                Unit
            }
            else -> LipSyncDisposer(player, 2)
        }
    }
}
