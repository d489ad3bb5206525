/*
 * Builds a no-argument click callback for the failed-creations page: action type 0 reports a
 * delete click and then deletes, and every other type navigates back.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garbeto.aicraft.util.AppUtil
import kotlinx.coroutines.launch

/**
 * actionType 为 0 时删除作品，其他值时返回上一页
 */
class CreationsBackOrDeleteAction(
    private val creationsFragment: FailedCreationsFragment,
    private val actionType: Int
) :
    () -> Unit {
    override fun invoke(): Unit {
        if (actionType == 0) {
            with(AppUtil) { creationsFragment.context.reportMyDetailedWorkClick("我的作品详情页_删除") }
            // Deletion runs in the fragment's lifecycle scope, so the coroutine is cancelled once
            // that lifecycle is destroyed.
            creationsFragment.lifecycleScope.launch {
                creationsFragment.deleteSelfCreations()
            }

        } else if (!creationsFragment.findNavController().navigateUp()) {
            creationsFragment.requireActivity()
                .finish() // 无法返回上一页时直接关闭页面
        }
    }
}
