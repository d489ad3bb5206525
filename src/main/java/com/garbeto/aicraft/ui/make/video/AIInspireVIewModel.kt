/*
 * Loads one creation's details and exposes them as observable screen state. getInspirationDetail
 * starts a coroutine in viewModelScope that requests the creation by id. On a successful response
 * it copies the description, video URL, first reference image and video ratio into the current
 * state through updateUiState. Any exception is only logged. The UI reads uiState, which starts
 * with four null fields and one true flag.
 */
package com.garbeto.aicraft.ui.make.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AIInspireVIewModel @Inject  constructor(
    private val mainApiService: MainApiService
): ViewModel() {
    private val _uiState = MutableStateFlow(AiInspireUIState(null, null, null, true, null))
    val uiState: StateFlow<AiInspireUIState> = _uiState

    fun getInspirationDetail(createId : String){
        viewModelScope.launch {
            try{
                val baseResp =
                    mainApiService.getCreationInfo(createId)
                // An unsuccessful response leaves the state as it was and records no error.
                if (baseResp.isSuccessful()) {
                    val response = baseResp.data

                    updateUiState { e ->
                        e.copy(
                            describe = response.describeInfo,
                            videoUrl = response.url,

                            referenceImg = response.describeImg?.firstOrNull(),
                            ratio = response.videoRatio
                        )
                    }
                }
            }catch (e: Exception){
                LogUtils.e(e)
            }

        }

    }
        fun updateUiState(transform: (AiInspireUIState) -> AiInspireUIState) {
            _uiState.value = transform(_uiState.value)
        }
    }
