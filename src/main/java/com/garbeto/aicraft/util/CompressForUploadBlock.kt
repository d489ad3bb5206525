/*
 * Prepares a picture from a content Uri for upload by reading its size and EXIF rotation, choosing
 * a target size inside the ImageOptions width and height bounds, decoding with power-of-two
 * sampling, scaling exactly, rotating upright and optionally cropping to an aspect ratio. The
 * result is encoded as JPEG or WebP, with a quality search when a byte limit is set, then written
 * to a cache file whose EXIF gets normal orientation plus copied descriptive tags. The source Uri
 * is opened several times, so it must be readable more than once.
 */
package com.garbeto.aicraft.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlin.math.roundToInt

suspend fun compressForUploadBlock(context: Context, uri: Uri, options: ImageOptions): Uri {
    // 1) bounds
    val resolver = context.contentResolver
    var srcWidth: Int
    var srcHeight: Int
    resolver.openInputStream(uri).use { input ->
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeStream(input, null, bounds)
        srcWidth = bounds.outWidth
        srcHeight = bounds.outHeight
    }
    // An undecodable stream leaves outWidth and outHeight at -1, so this throws
    // IllegalStateException before any pixel work.
    check(srcWidth > 0 && srcHeight > 0) { "Unable to read image bounds" }

    // 2) orientation (degrees)
    var orientationDegrees = 0
    // Any failure here, including the !! on a null stream, yields null, which keeps orientation at
    // 0 and skips tag copying later.
    val srcExif = runCatching {
        resolver.openInputStream(uri).use { stream ->
            ExifInterface(stream!!)
        }
    }.getOrNull()
    if (srcExif != null) {
        val orientation = srcExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Only the three plain rotations are mapped; any other orientation value, mirrored ones
        // included, counts as 0.
        orientationDegrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    // 3) target size within the configured width/height bounds
    fun resizeSize(srcWidth: Int, srcHeight: Int, opt: ImageOptions): Pair<Int, Int> {
        val minW = opt.minWidth
        val maxW = opt.maxWidth
        val minH = opt.minHeight
        val maxH = opt.maxHeight

        // Sizes come from the unrotated bounds, so a 90 or 270 degree photo ends with width and
        // height swapped relative to these targets.
        val inRange = srcWidth in minW..maxW && srcHeight in minH..maxH
        if (inRange) {
            return Pair(srcWidth, srcHeight)
        }

        val srcWf = srcWidth.toFloat()
        val srcHf = srcHeight.toFloat()

        // With bounds 512..2048 on both sides, 300x200 scales up by max(1.707, 2.56) to 768x512,
        // and 4000x3000 scales down by min(0.512, 0.683) to 2048x1536.
        val target: Pair<Float, Float> = if (srcWidth <= maxW && srcHeight <= maxH) {
            // within the upper bounds: scale up to reach the lower bounds
            val s = maxOf(minW / srcWf, minH / srcHf)
            Pair(srcWf * s, srcHf * s)
        } else {
            // exceeds an upper bound: scale down to fit
            val s = minOf(maxW / srcWf, maxH / srcHf)
            Pair(srcWf * s, srcHf * s)
        }

        val floatWidth = target.first

        val floatHeight = target.second
        // rint rounds halves to even; the floor of 1 keeps createScaledBitmap from getting a zero
        // size.
        val targetW: Int = Math.rint(floatWidth.toDouble()).toFloat().toInt().coerceAtLeast(1)
        val targetH: Int = Math.rint(floatHeight.toDouble()).toFloat().toInt().coerceAtLeast(1)

        return Pair(targetW, targetH)
    }

    val (targetW, targetH) = resizeSize(srcWidth, srcHeight, options)

    // Example: 8000x6000 toward 2048x1536 gives halves 4000x3000, which pass at 1 but fail at 2
    // (2000 < 2048), so the result is 2 and the decode is 4000x3000.
    fun sampleSize(srcWidth: Int, srcHeight: Int, targetWidth: Int, targetHeight: Int): Int {
        var inSampleSize = 1
        if (srcHeight > targetHeight || srcWidth > targetWidth) {
            val halfHeight = srcHeight / 2
            val halfWidth = srcWidth / 2
            // largest power of two that keeps both sides at or above the target
            while (halfHeight / inSampleSize >= targetHeight
                && halfWidth / inSampleSize >= targetWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    // 4) first decode (sample) to reduce memory
    val decodeOptions = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }

    resolver.openInputStream(uri).use { stream ->
        BitmapFactory.decodeStream(stream, null, decodeOptions)
    }

    val boundsWidth = decodeOptions.outWidth
    val boundsHeight = decodeOptions.outHeight
    // A failed bounds read or a null from the real decode both end in "Decode failed".
    val decoded = if (boundsWidth > 0 && boundsHeight > 0) {
        val decs = BitmapFactory.Options().apply {
            inSampleSize = sampleSize(boundsWidth, boundsHeight, targetW, targetH)
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        resolver.openInputStream(uri).use { stream ->
            BitmapFactory.decodeStream(stream, null, decs)
        }
    } else {
        null
    } ?: throw IllegalStateException("Decode failed")
    // Sampling only reaches a power of two, so scale to the exact target size.
    val bitmap = if (decoded.width != targetW || decoded.height != targetH) {
        // The identity check avoids recycling the bitmap that is still in use should
        // createScaledBitmap return its input.
        Bitmap.createScaledBitmap(decoded, targetW, targetH, true).also { if (it !== decoded) decoded.recycle() }
    } else decoded

    // 5) apply orientation
    val oriented = if (orientationDegrees != 0) {
        val matrix = Matrix().apply { postRotate(orientationDegrees.toFloat()) }
        // For 90 or 270 degrees the new bitmap has width and height swapped.
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } else bitmap
    if (oriented !== bitmap) bitmap.recycle()

    // 6) crop to the configured aspect ratio
    val cropped = options.aspectRatioLimit?.let { imageRatio ->
        val oRatio = 1 / imageRatio
        val oriW = oriented.width.toFloat()
        val oriH = oriented.height.toFloat()
        val oldRatio = oriW / oriH
        // Example with a limit of 2: oRatio is 0.5, so 1000x3000 becomes a centred 1000x2000
        // strip, 3000x1000 becomes a centred 2000x1000 one, and ratios between 0.5 and 2 stay as
        // they are.
        if (oldRatio < oRatio) {
            val h = (oriW / oRatio).roundToInt()
            Bitmap.createBitmap(oriented, 0, (oriented.height - h) / 2, oriented.width, h)
        } else if (oldRatio > imageRatio) {
            val w = (oriH * imageRatio).roundToInt()
            Bitmap.createBitmap(oriented, (oriented.width - w) / 2, 0, w, oriented.height)
        } else oriented
    } ?: oriented

    // 7) encode, preferring WebP when requested
    val format = if (options.preferWebP) {
        // WEBP_LOSSY exists only from API 30; older releases fall back to the plain WEBP format.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY
        else Bitmap.CompressFormat.WEBP
    } else Bitmap.CompressFormat.JPEG
    val baseQuality = options.defaultQuality
    // With a limit set, defaultQuality is ignored; if even quality 60 exceeds the limit, the
    // quality 95 bytes are kept.
    val encoded = options.maxBytes?.let { limit ->
        // probe and search quality to meet size limit
        var lo = 60
        var hi = 95
        // try high quality first
        var bestBytes = compressBitmap(cropped, format, hi)
        if (bestBytes.size > limit) {
            // binary search for suitable quality
            while (lo <= hi) {
                val q = (lo + hi) / 2
                val current = compressBitmap(cropped, format, q)
                if (current.size <= limit) {
                    bestBytes = current
                    lo = q + 1 // try higher
                } else {
                    hi = q - 1 // decrease
                }
            }
        }
        bestBytes
    } ?: compressBitmap(cropped, format, baseQuality)

    // 8) write to temp file and return its file Uri
    val ext = when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpeg"
        else -> "webp"
    }
    val fileName = "IMG_${System.currentTimeMillis()}.$ext"
    val imagesDir = File(context.cacheDir, "images").apply { if (!exists()) mkdirs() }
    val outputFile = File(imagesDir, fileName)
    // ContentResolver accepts file Uris, so the same resolver writes the cache file and reopens it
    // for EXIF below.
    val outputUri = Uri.fromFile(outputFile)
    resolver.openOutputStream(outputUri)?.use { os -> os.write(encoded) }
        ?: throw IllegalStateException("Write failed")

    // copy the source exif and mark the pixels as already upright
    runCatching {
        resolver.openFileDescriptor(outputUri, "rw").use { pfd ->
            val destFile = ExifInterface(pfd!!.fileDescriptor)
            if (srcExif != null) {
                copyExifAttributes(srcExif, destFile)
            }
            destFile.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            destFile.saveAttributes()
        }
    }

    // release
    cropped.recycle()
    return outputUri
}

/** Encodes the bitmap at the given quality and returns the bytes. */
private fun compressBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    bitmap.compress(format, quality, out)
    return out.toByteArray()
}

/** Copies the descriptive EXIF tags that the source has onto the destination. */
private fun copyExifAttributes(src: ExifInterface, dest: ExifInterface) {
    listOf(
        ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
    ).forEach { tag -> src.getAttribute(tag)?.let { dest.setAttribute(tag, it) } }
}
