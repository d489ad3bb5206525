/*
 * Uploads one local file, named by a content or file URI, as a multipart request and returns the
 * list of strings the server sends back in data. It works out a MIME type, reads the whole stream
 * into memory, looks up a file name, and sets a folder field to image, audio or video from the
 * MIME type. A read failure, a thrown network error, an unsuccessful response or an empty data
 * list each come back as Result.failure instead of a thrown exception.
 */
package com.garbeto.aicraft.ui.make.vm

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.api.UploadApiService
import com.garbeto.aicraft.model.generate.UploadFileResp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class AiGenerateDataSource(val uploadApiService: UploadApiService, val mainApiService: MainApiService) {

    suspend fun uploadLocalFiles(app: NgaiApp, uri: Uri): Result<List<String>> {
        // 根据 uri 检测 mimeType
        val contentResolver = app.contentResolver
        // Content URIs ask the resolver for the type, while file URIs go by extension. For
        // example, "/sdcard/a.MP4" gives "mp4" and then video/mp4. Anything unknown falls back to
        // application/octet-stream.
        val mimeType = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                (app.contentResolver.getType(uri)) ?: "application/octet-stream"
            }

            ContentResolver.SCHEME_FILE -> {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
                ) ?: "application/octet-stream"
            }

            else -> "application/octet-stream"
        }

        val inputStream = contentResolver.openInputStream(uri)
        inputStream?.let {
            // The whole file goes into one byte array and use closes the stream, so memory grows
            // with file size.
            val bytes = it.use { stream -> stream.readBytes() }
            val requestFile = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
            requestFile?.let {
                // 4. 创建 MultipartBody.Part (files)
                val fileName = when (uri.scheme) {
                    ContentResolver.SCHEME_CONTENT -> {
                        var name: String? = null
                        // The name comes from the first row of the resolver query. A missing
                        // DISPLAY_NAME column or an empty cursor leaves it null, so
                        // "uploaded_file" is used.
                        app.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            name = if (cursor.moveToFirst() && nameIndex != -1) cursor.getString(nameIndex) else null
                        }
                        name
                    }

                    ContentResolver.SCHEME_FILE -> {
                        uri.path?.let { File(it).name }
                    }

                    else -> null
                } ?: "uploaded_file"

                val filePart = MultipartBody.Part.createFormData("files", fileName, it)
                // 5. 创建 colPath 的 RequestBody
                var colPath = "image".toRequestBody("text/plain".toMediaTypeOrNull())

                // Matching is on the MIME text, so audio/mpeg sends "audio". An octet-stream
                // fallback keeps "image".
                if (mimeType.contains("audio")) {
                    colPath = "audio".toRequestBody("text/plain".toMediaTypeOrNull())
                } else if (mimeType.contains("video")) {
                    colPath = "video".toRequestBody("text/plain".toMediaTypeOrNull())
                }
                val response: UploadFileResp = try {
                    uploadApiService.uploadFile(filePart, colPath)
                } catch (e: Exception) {
                    LogUtils.e(e)
                    // A thrown network error returns early, so the response checks below only see
                    // a parsed body.
                    return Result.failure(e)
                }
                try {

                    // A successful response with no URLs is still a failure carrying the response
                    // code.
                    if (response.isSuccessful && !response.data.isNullOrEmpty()) {
                        return Result.success(response.data)
                    } else {
                        return Result.failure(Exception("Upload failed: ${response.code}"))
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                    return Result.failure(e)
                }
            }
        }
        // Reached when the resolver opened no stream, because every path inside the block above
        // returns.
        return Result.failure(Exception("Failed to read file from URI"))
    }
}
