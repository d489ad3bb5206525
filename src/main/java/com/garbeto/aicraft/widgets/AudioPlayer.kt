/*
 * Plays one audio Uri at a time through a MediaPlayer, releasing any earlier player and clearing
 * isReady before building the next one. Preparation is asynchronous, and the prepared and
 * completion listeners are handed this wrapper, while onFinished goes only to the completion
 * listener.
 */
package com.garbeto.aicraft.widgets

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

class AudioPlayer {
    var player: MediaPlayer? = null
    @JvmField
    var isReady = false

    fun play(context: Context, uri: Uri, onFinished: Runnable?) {
        player?.release()
        player = null
        isReady = false

        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.apply {
                reset()
                setDataSource(context, uri)
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                setOnPreparedListener(VideoPreparedListener(this@AudioPlayer, this))
                setOnCompletionListener(VideoCompletionListener(this@AudioPlayer, onFinished))
                prepareAsync()
            }
        } catch (e: Exception) {
            // On any setup failure the new player is released and the error rethrown, so player
            // stays null and isReady stays false.
            mediaPlayer.release()
            throw e
        }
        this.player = mediaPlayer
    }
}
