/*
 * Reacts to the Glide request for the detail image. A failed load is only logged and then left to
 * Glide. A successful load first has the fragment add its watermark to binding.fullImage. Both
 * callbacks return false, so Glide still puts the loaded drawable, or its error image, into the
 * view.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import databinding.FragmentMyCreationDetailBinding

class CoverImageLoadListener(
    private val fragment: MyCreationDetailFragment,
    private val binding: FragmentMyCreationDetailBinding, // 显式持有 binding
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // 加载失败时返回 false，Glide 会自动显示设置的 .error() 占位图。
        Log.e("Glide", "图片加载失败", e)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // 图片加载成功，在这里添加水印
        // 返回 true 会阻止 Glide 自动将 Drawable 设置到 ImageView
        fragment.addWatermark(binding.fullImage)
        //这时，返回false让Glide正常显示图片
        return false
    }
}
