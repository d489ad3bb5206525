package com.garbeto.aicraft.ui.inspiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garbeto.aicraft.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InspirationFragment : Fragment() {

    private lateinit var binding: com.garbeto.aicraft.databinding.FragmentInspirationBinding
    /**
     * Scoped to the activity, so this fragment shares the instance with others in the same
     * activity.
     */
    private val viewModel: InspirationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = com.garbeto.aicraft.databinding.FragmentInspirationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.creationType.observe(viewLifecycleOwner) { tags ->
            setupTabs(tags)
        }
        // Keeps one page on each side of the current one created.
        binding.viewPager2.offscreenPageLimit = 1
        binding.tagTabs.addOnTabSelectedListener(InspirationTabListener(this))
        viewModel.indexCreationType
    }

    private fun setupTabs(tags: List<MusicPromptProject.CreationType>) {
        val navigation = requireActivity().findViewById<View>(R.id.nav_view)
        navigation.visibility = View.VISIBLE
    }
}
