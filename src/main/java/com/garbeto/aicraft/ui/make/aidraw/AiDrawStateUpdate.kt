/*
 * Describes each change to the AI drawing screen's UiState as an object that is itself a function
 * from old state to new state, so a caller applies an update by invoking it on the current state.
 * Every case returns a copy of the state with only its own fields replaced.
 */
package com.garbeto.aicraft.ui.make.aidraw

import android.net.Uri
import com.garbeto.aicraft.model.BaseResp
import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.model.generate.ImageBaseConfigResp
import com.garbeto.aicraft.model.generate.Recommend

/**
 * Sealed, so the when in invoke must cover every subclass, and adding a subclass without a branch
 * there fails to compile.
 */
sealed class AiDrawStateUpdate : (UiState) -> UiState {
    class withBaseConfig(val response: BaseResp2<ImageBaseConfigResp>) : AiDrawStateUpdate()
    class withStyles(val styles: List<StyleItem>) : AiDrawStateUpdate()
    class withResponseMessage(val response: BaseResp<*>) : AiDrawStateUpdate()
    class withExceptionMessage(val exception: Exception) : AiDrawStateUpdate()
    class withWordDescription(val description: String?) : AiDrawStateUpdate()
    class withNextPageOfRecommend(val current: UiState) : AiDrawStateUpdate()
    class buildRandomDesc(val random: Recommend) : AiDrawStateUpdate()
    /**
     * A null image clears localImage.
     */
    class withLocalImage(val image: Uri?) : AiDrawStateUpdate()

    override fun invoke(state: UiState): UiState {
        return when (this) {
            is withBaseConfig -> state.copy(recommendDescList = response.data.recommends, balanceList = response.data.imageBalance, warning = response.data.warning)
            is withStyles -> state.copy(styleLoading = false, styles = styles)
            is withResponseMessage -> state.copy(styleLoading = false, styleFetchError = response.msg)
            is withExceptionMessage -> state.copy(styleLoading = false, styleFetchError = exception.message.orEmpty())
            is withWordDescription -> state.copy(wordDescription = description)
            // Advances past the page of the captured state, not of the state being updated
            is withNextPageOfRecommend -> state.copy(currentPageOfRecDescList = current.currentPageOfRecDescList + 1)
            is buildRandomDesc -> state.copy(wordDescription = random.content)
            is withLocalImage -> state.copy(localImage = image)
        }
    }
}
