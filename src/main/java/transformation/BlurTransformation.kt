package transformation

import android.content.Context
import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Coil transformation that blurs the image: it is scaled down by the radius and back up with
 * bilinear filtering, which smears each pixel over about radius pixels.
 */
class BlurTransformation(private val context: Context, private val radius: Float) : Transformation() {

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val factor = radius.coerceAtLeast(1f)
        val small = Bitmap.createScaledBitmap(
            input,
            (input.width / factor).toInt().coerceAtLeast(1),
            (input.height / factor).toInt().coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, input.width, input.height, true)
    }
}
