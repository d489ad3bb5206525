/*
 * Hosts the generation screen: reads the page type and optional reference description and image
 * from the launching intent. On first creation only, it places an AiGenerateFragment in the
 * container and passes those values to it as arguments.
 */
package com.garbeto.aicraft.ui.make

import android.os.Bundle
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.generate.MakeType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiGenerateActivity : Hilt_AiGenerateActivity() {

    private var pageType: MakeType = MakeType.TYPE_AI_DRAW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val type = intent.getStringExtra("type")
        // The "type" extra must be present and match a MakeType name; a missing extra throws at
        // !!, and an unknown name makes valueOf throw IllegalArgumentException.
        pageType = MakeType.valueOf(type!!)
        val referenceDesc = intent.getStringExtra("referenceDesc")
        val referenceImg = intent.getStringExtra("referenceImg")
        setContentView(R.layout.activity_ai_generate)

        // After recreation the fragment manager restores the existing fragment itself, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = AiGenerateFragment()
            fragment.arguments = Bundle().apply {
                putString("type", pageType.name)
                putString("referenceDesc", referenceDesc)
                putString("referenceImg", referenceImg)
            }
            // commitNow applies the replace synchronously, so the fragment is attached before
            // onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        }
    }

}
