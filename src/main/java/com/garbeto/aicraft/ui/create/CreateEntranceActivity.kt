/*
 * Shows a four-button entrance screen: it inflates the layout, looks up the four required image
 * views in a fixed order, and builds the binding from them. It then dims each button while pressed
 * and gives each one an EntranceClickListener that carries the activity and a distinct index. If
 * any child is absent, no content is set and onCreate throws, naming the first id whose lookup
 * failed.
 */
package com.garbeto.aicraft.ui.create

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ClickUtils
import com.garbeto.aicraft.R
import databinding.CreateEntranceBinding
import listener.EntranceClickListener

class CreateEntranceActivity : ImmersiveActivity() {

    private lateinit var binding: CreateEntranceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_create_entrance, null, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = R.id.ai_painting
        // Each lookup sets missingId first, so when a view is null the throw below reports exactly
        // that id and skips the later ones.
        val aiPainting = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (aiPainting != null) {
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (close != null) {
                missingId = R.id.image2video
                val image2video = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (image2video != null) {
                    missingId = R.id.word2video
                    val word2video = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (word2video != null) {
                        // The cast assumes the layout's root is a RelativeLayout; any other root
                        // type fails here with a ClassCastException.
                        val root = view as RelativeLayout
                        binding = CreateEntranceBinding(root, aiPainting, close, image2video, word2video)
                        setContentView(root)

                        binding.apply {
                            ClickUtils.applyPressedViewAlpha(aiPainting, close, image2video, word2video)
                        }

                        with(binding){
                            // The listeners differ only by index, 0 to 3 in this order, so that
                            // index is the only thing telling them apart.
                            aiPainting.setOnClickListener(EntranceClickListener(this@CreateEntranceActivity, 0))
                            close.setOnClickListener(EntranceClickListener(this@CreateEntranceActivity, 1))
                            image2video.setOnClickListener(EntranceClickListener(this@CreateEntranceActivity, 2))
                            word2video.setOnClickListener(EntranceClickListener(this@CreateEntranceActivity, 3))
                        }
                        // Returning here is the only way past the throw below; every failed lookup
                        // falls through to it.
                        return
                    }
                }
            }
        }
        // getResourceName gives the full resource name including package and type, not just the
        // numeric id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
