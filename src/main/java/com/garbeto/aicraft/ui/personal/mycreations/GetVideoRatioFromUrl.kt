/*
 * Reads a video's pixel width and height with MediaMetadataRetriever and returns them as a
 * "width:height" string, falling back to "1:1" when either size is missing, not a number, zero, or
 * when reading throws. The call does blocking media I/O, so the detail fragment runs it on
 * Dispatchers.IO.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.media.MediaMetadataRetriever
import android.util.Log
import com.blankj.utilcode.util.LogUtils

fun getVideoRatioFromUrl(url: String): String {
    var videoRatio = "1:1"
    try {
        val start = System.currentTimeMillis()
        MediaMetadataRetriever().apply {
            // Remote URLs go through the header-map overload with an empty map, while anything
            // else is treated as a local path.
            if (url.startsWith("http")) {
                setDataSource(url, HashMap<String, String>())
            } else {
                setDataSource(url)
            }
            val width =
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height =
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
                    ?: 0

            release()
            val end = System.currentTimeMillis()
            Log.e("StreamUtil", "getVideoRatioFromUrl: time=${end - start}")
            // The ratio is not reduced: a 1080 by 1920 clip gives "1080:1920", which
            // ConstraintLayout's dimensionRatio accepts as is.
            if (width > 0 && height > 0) {
                videoRatio = "$width:$height"
            }
        }
    } catch (e: Exception) {
        LogUtils.e(e)
    }
    return videoRatio
}
