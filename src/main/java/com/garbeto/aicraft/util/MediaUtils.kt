package com.garbeto.aicraft.util

import com.tencent.mm.opensdk.openapi.SendReqCallback
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Media helpers: image compression before upload and copying a finished file to a content Uri.
 */
class MediaUtils : SendReqCallback {
    /** The callback of a WeChat pay request sent with sendReq(req, MediaUtils()): only logs. */
    override fun onSendFinish(success: Boolean) {
        android.util.Log.d("MediaUtils", "sendReq finished: $success")
    }

    companion object {
        /** Compresses the image at uri within options and returns the file Uri of the result. */
        @JvmStatic
        suspend fun compressForUpload(context: Context, uri: Uri, options: ImageOptions): Uri =
            compressForUploadBlock(context, uri, options)

        /** Writes the file's bytes to uri; throws if the resolver cannot open it. */
        @JvmStatic
        fun copyFileToUri(file: File, uri: Uri, resolver: ContentResolver) {
            val out = resolver.openOutputStream(uri) ?: throw java.io.IOException("Cannot open $uri")
            out.use { file.inputStream().use { input -> input.copyTo(it) } }
        }
    }
}
