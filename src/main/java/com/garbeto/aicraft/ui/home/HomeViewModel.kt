/*
 * Holds the home screen state and fills it from MainApiService. fetchPageData first sets the state
 * to an error, then checks connectivity, then starts the banner, template and recommendation
 * requests. Each request runs in its own coroutine, so they run side by side. The banner and
 * template requests each raise their own loading flag, and the init collector folds the two flags
 * into uiState.isLoading. Results reach uiState through updateUiState, one-off signals go out on
 * uiEvent, and the recommendation request keeps a per-day display count in SharedPreferences.
 */
package com.garbeto.aicraft.ui.home

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.home.HomTemplatesData
import com.garbeto.aicraft.model.home.HomeBannerData
import com.garbeto.aicraft.model.home.HomeRecommendTempleData
import com.garbeto.aicraft.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    val mainApiService: MainApiService,
) : BaseViewModel() {
    private val TAG = "HomeViewModel"

    // ViewModel 内部维护可变的完整状态
    private val _uiState = MutableStateFlow(
        HomeUiState(
            emptyList(),
            5,
            0,
            null,
            false,
            false,
            arrayListOf()
        )
    )

    // 暴露给 UI 的只读视图
    val uiState: StateFlow<HomeUiState> = _uiState


    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    private val _uiEvent = MutableSharedFlow<HomeState>()
    val uiEvent: SharedFlow<HomeState> = _uiEvent.asSharedFlow()


    // 用来跟踪每个请求的加载状态
    private val _isBannerLoading = MutableStateFlow(false)
    /**
     * Only the two fetch methods write these flags: they raise them before launching and clear
     * them in finally, so a thrown request still clears its flag.
     */
    private val _isTemplatesLoading = MutableStateFlow(false)

    init {
        // The state a fetch starts from; HomeFragment fetches the page once it collects the events.
        onNetworkError()

        // 关键逻辑：当任何一个请求的加载状态变化时，都重新聚合判断
        viewModelScope.launch {
            // Merges the two loading flags. isLoading is written only when the overall state goes
            // from idle to loading or back, so repeated flag values change nothing.
            combine(
                _isBannerLoading,
                _isTemplatesLoading
            ) { banner, templates ->
                Pair(banner, templates)
            }.collect { (bannerLoading, templatesLoading) ->
                val isLoading = bannerLoading || templatesLoading
                // uiState.isLoading is also written by onNetworkError, so
                // this compares against whatever value those writes left behind.
                val previousLoading = _uiState.value.isLoading

                // 只有当整体的 Loading 状态发生变化时，才更新 uiState 和发送事件
                if (previousLoading && !isLoading) {
                    // Example: the banner request throws while templates still load.
                    // onNetworkError has already set isLoading to false, so when the banner flag
                    // drops, (false, true) meets previous false and the next branch sets isLoading
                    // back to true.
                    _uiState.update { it.copy(isLoading = false) }
                } else if (!previousLoading && isLoading) {
                    _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }

    private fun fetchBannerList() {
        Log.d(TAG, "fetchBannerList: ")
        _isBannerLoading.value = true // 开始加载
        viewModelScope.launch {
            try {
                val res = mainApiService.bannerList()
                // An unsuccessful response leaves the state untouched, so isNetworkError keeps the
                // true that fetchPageData set before calling this.
                if (res.isSuccessful) {
                    // A null or non-HomeBannerData body makes the cast throw, and the catch
                    // handles that like a network failure.
                    updateUiState { currentState ->
                        currentState.copy(
                            bannerList = (res.data as HomeBannerData).bannerList,
                            slideTime = (res.data as HomeBannerData).slideTime,
                            isNetworkError = false
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                onNetworkError()
            } finally {
                _isBannerLoading.value = false // 结束加载
            }
        }
    }

    private fun fetchTemplates() {
        Log.d(TAG, "fetchTemplates: ")
        _isTemplatesLoading.value = true // 开始加载
        viewModelScope.launch {
            try {
                val res = mainApiService.indexTemplate()
                if (res.isSuccessful) {
                    // The cast is to a nullable type, so a null body is stored as null instead of
                    // throwing as the banner cast does.
                    updateUiState { currentState ->
                        currentState.copy(
                            homeTemplatesData = res.data as HomTemplatesData?,
                            isNetworkError = false
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                onNetworkError()
            } finally {
                _isTemplatesLoading.value = false // 结束加载
            }
        }
    }

    /**
     * Errors here are only logged, and this method touches neither the loading flags nor
     * isNetworkError.
     */
    private fun getHomeRecommendTemple() {
        viewModelScope.launch {
            try {
                val res = mainApiService.homeReCommendTemple()
                if (res.isSuccessful) {
                    val tempList = (res.data as HomeRecommendTempleData).tempList

                    if (!tempList.isNullOrEmpty()) {
                        // 每日首次打开时重置剩余弹出次数
                        val spUtils = SPUtils.getInstance("ngai", 0)

                        // Days compare as yyyy-MM-dd strings in the default time zone, so the
                        // count resets after local midnight.
                        val today = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).format(Date())
                        // The empty default makes the first run ever count as a new day.
                        val lastDate = spUtils.getString("key_home_recommend_last_date", "")
                        // Both branches overwrite this value, and a missing day_num or surplus key
                        // reads as 0, which suppresses the popup.
                        var remainingCount = 0

                        // Example with day_num 3: the first open of the day resets surplus to 3,
                        // shows the popup and stores 2. Later opens read 2 and then 1, showing and
                        // storing 1 and then 0. The fourth open reads 0 and shows nothing until
                        // the date changes.
                        if (!StringUtils.equals(today, lastDate)) {
                            // 今天第一次打开，重置当前剩余次数为配置次数

                            remainingCount =
                                SPUtils.getInstance("ngai", 0).getInt(
                                    "key_home_recommend_day_num",
                                    0
                                )
                            spUtils.put(
                                "key_home_recommend_day_surplus_num",
                                remainingCount
                            )
                            spUtils.put("key_home_recommend_last_date", today)
                        } else {
                            // 今天已经打开过，拿出剩余次数
                            remainingCount =
                                spUtils.getInt(
                                    "key_home_recommend_day_surplus_num",
                                    0
                                )
                        }

                        // 如果还有剩余次数，则弹出推荐
                        if (remainingCount > 0) {
                            // The count is decremented before the event is emitted, so it is used
                            // up even if nothing collects the event.
                            spUtils.put("key_home_recommend_day_surplus_num", remainingCount - 1)
                            updateUiState { currentState ->
                                currentState.copy(
                                    recommendTempleList = (res.data as HomeRecommendTempleData).tempList!!
                                )
                            }
                            // This is emitted after the list is stored, so a collector reading
                            // uiState on this event sees the new recommendTempleList.
                            _uiEvent.emit(HomeStateEmpty.INSTANCE)
                        }

                    }


                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(e.message)
            }
        }
    }

    /**
     * Sets the error baseline and clears loading; only a successful banner or template response
     * clears isNetworkError afterwards.
     */
    private fun onNetworkError() {
        updateUiState { it.copy(isLoading = false, isNetworkError = true) }
    }

    /** 加载页面数据 */
    fun fetchPageData() {
        viewModelScope.launch {
            // Every call starts from the error state, so a refresh in which neither the banner nor
            // the template response succeeds ends up showing the error.
            onNetworkError()
            // When offline, HomeStateIdle is emitted and no request is made; the update below
            // repeats what onNetworkError just wrote.
            if (!hasInternetConnection()) {
                _uiEvent.emit(HomeStateIdle.INSTANCE)
                updateUiState { it.copy(isLoading = false, isNetworkError = true) }
                return@launch
            }
            // Each fetch launches its own coroutine and returns at once, so the three requests
            // finish in any order.
            fetchBannerList()
            fetchTemplates()
            getHomeRecommendTemple()
        }
    }


    /** 用 transform 更新 UI 状态 */
    fun updateUiState(transform: (HomeUiState) -> HomeUiState) {
        // This reads and writes value in separate steps rather than through update, so the
        // transform runs exactly once and is never retried.
        _uiState.value = transform(_uiState.value)
    }

}
