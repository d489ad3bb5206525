package com.garbeto.aicraft.ui.setttings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.api.MainApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TeenagerViewModel @Inject constructor(val mainApiService: MainApiService) : ViewModel() {

    /**
     * Sends the parental password; the server turns the mode on or off and answers with the new
     * currentModel, where 0 means on, as MainViewModel reads it at start.
     */
    fun setOpen(password: String) {
        viewModelScope.launch {
            try {
                val response = mainApiService.openCloseChild(mapOf("password" to password))
                if (response.isSuccessful()) {
                    val on = response.data?.currentModel == 0
                    NgaiApp.instance.toggleTeenagerMode(on)
                    NgaiApp.instance.toggleTeenagerLimitMode(on)
                    ToastUtils.showShort(if (on) "未成年人模式已开启" else "未成年人模式已关闭")
                } else {
                    ToastUtils.showShort(response.msg)
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                ToastUtils.showShort("当前无可用网络")
            }
        }
    }
}
