/*
 * Base ViewModel holding a shared loading state for subclasses and a connectivity check based on
 * the active network's transport types.
 */
package com.garbeto.aicraft.ui.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garbeto.aicraft.model.LoadState

import app.di.AppHolder

open class BaseViewModel : ViewModel() {
    // 全局加载状态
    val _loadingState = MutableLiveData<LoadState>()  //加载状态
    /**
     * Observers get the read-only view; subclasses post to _loadingState, which is also public.
     */
    val loadingState: LiveData<LoadState> = _loadingState

    /**
     * 判断当前应用是否已连接互联网
     *
     * 使用 ConnectivityManager 检测是否具备以下任一传输能力：
     * - Wi-Fi
     * - Cellular（移动网络）
     * - Ethernet（有线连接）
     *
     * @return true 表示网络可用，false 表示无网络连接或不支持相关传输方式
     */
    fun hasInternetConnection(): Boolean {
        val context = AppHolder.getApp()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the check returns false at once.
        val network = connectivityManager.activeNetwork ?: return false
        val actNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Only transport types are tested; for instance, a Wi-Fi network returns true whatever its
        // other capabilities.
        return actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
