/*
 * Loads the signed-in user's profile into uiState and sets the app-wide VIP flag. getUserData
 * launches the call in viewModelScope, and a 401 response shows the server message as a toast
 * instead.
 */
package com.garbeto.aicraft.ui.personal.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.api.MainApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

@HiltViewModel
class MyViewModel @Inject constructor() : ViewModel() {
    @Inject
    lateinit var mainApiService: MainApiService

    /**
     * Holds a null avatar, empty strings and zeros until the first successful load.
     */
    private val _uiState = MutableStateFlow(MyViewUiState(null, "", "", 0, "", 0))

    val uiState: StateFlow<MyViewUiState> = _uiState

    fun getUserData() {
        viewModelScope.launch {
            try {
                val body = mainApiService.getCurrentUser()
                if (body.isSuccessful) {
                    val user = body.data
                    _uiState.value = MyViewUiState(
                        user?.avatar,
                        user?.username,
                        user?.uid,
                        user?.hasVip,
                        user?.vipEndTime,
                        user?.balance
                    )
                    // Only a hasVip of exactly 1 sets the flag, and a null user or any other value
                    // clears it.
                    NgaiApp.instance.isVip = user?.hasVip == 1
                } else if (body.code == 401) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(body.msg)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }

        }
    }
}
