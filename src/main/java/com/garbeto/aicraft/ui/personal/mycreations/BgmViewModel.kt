/*
 * Loads a list of background-music styles and a music list from MainApiService into one StateFlow,
 * and plays the chosen track through a single MediaPlayer owned by the view model. Each loader
 * launches in viewModelScope. It turns an HTTP success, an API-level failure, missing data or an
 * exception into a loading flag of false plus either the data or an error text, and writes it
 * through updateUiState. Item clicks either load a new track, pause it or resume it, and
 * selectedBgm.playing is kept in step with the player. Lifecycle pause and resume suspend and
 * restart playback, and onCleared releases the player.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.BaseResp
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class BgmViewModel @Inject constructor(val apiService: MainApiService) : ViewModel(),
    DefaultLifecycleObserver {
    /**
     * Both loading flags start as true, with empty lists, no errors and nothing selected, so a
     * screen collecting uiState shows loading until each request finishes. Nothing in this class
     * sets the flags back to true.
     */
    private val _uiState =
        MutableStateFlow(ChooseMusicUiState(emptyList(), true, null, emptyList(), true, null, null))
    val uiState: StateFlow<ChooseMusicUiState> = _uiState

    /**
     * One player serves the whole life of the view model. selectBgm reuses it through reset, and
     * once onCleared has released it, calls on a released MediaPlayer throw IllegalStateException.
     */
    private val mediaPlayer = MediaPlayer()

    /**
     * True only when onPause interrupted a track that was actually playing, so onResume restarts
     * playback that the lifecycle stopped but not a track the user paused.
     */
    private var pausedByLifecycle = false

    private fun stopPlayer() {
        // 确保释放资源
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        // release frees the native player whether or not it was playing; stop runs first only
        // while playback is active.
        mediaPlayer.release()
    }

    /**
     * Fills styleList or styleLoadError. A 2xx reply whose body reports success with non-null data
     * stores that data. A body reporting failure stores its msg, and a null body, or success with
     * null data, stores the empty-content text. A non-2xx reply has its error body parsed as
     * BaseResp and its msg used, and any exception goes through loadErrorMessage.
     */
    fun getBgmStyles() {
        // viewModelScope runs on the main dispatcher by default and is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            try {
                val response = apiService.getBgmTagList()
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res != null && res.isSuccessful() && res.data != null) {
                        updateUiState {
                            copy(
                                styleList = res.data,
                                styleLoading = false
                            )
                        }
                    } else if (res != null && !res.isSuccessful()) {
                        updateUiState {
                            copy(
                                styleLoading = false,
                                styleLoadError = res.msg // 存储 API 错误信息
                            )
                        }
                    } else if (res?.data == null) {
                        updateUiState {
                            copy(
                                styleLoading = false,
                                styleLoadError = "暂无内容" // 存储空内容提示
                            )
                        }
                    }
                } else {
                    val errorResponse =
                        GsonUtils.fromJson(response.errorBody()?.string(), BaseResp::class.java)
                    updateUiState {
                        copy(
                            styleLoading = false,
                            styleLoadError = errorResponse.msg // 存储错误信息
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                updateUiState {
                    copy(
                        styleLoading = false,
                        styleLoadError = loadErrorMessage(e) // 存储异常信息
                    )
                }
            }
        }
    }

    /**
     * 查询热门音乐列表
     */
    fun getHotMusicList(id: Int?) {
        viewModelScope.launch {
            try {
                // The result handling matches getBgmStyles but targets musicList. Every call sends
                // the fixed values 0 and 200 with the given id, which may be null, and stores only
                // res.data.list, replacing any earlier list.
                val param = BgmPageListParams(0, 200, id)
                val response = apiService.getBgmPageList(param)
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res != null && res.isSuccessful() && res.data != null) {
                        updateUiState {
                            copy(
                                musicList = res.data.list,
                                musicListLoading = false
                            )
                        }
                    } else if (res != null && !res.isSuccessful()) {
                        updateUiState {
                            copy(
                                musicListLoading = false,
                                musicListLoadError = res.msg // 存储 API 错误信息
                            )
                        }
                    } else if (res?.data == null) {
                        updateUiState {
                            copy(
                                musicListLoading = false,
                                musicListLoadError = "暂无内容" // 存储空内容提示
                            )
                        }
                    }
                } else {
                    val errorResponse =
                        GsonUtils.fromJson(response.errorBody()?.string(), BaseResp::class.java)
                    updateUiState {
                        copy(
                            musicListLoading = false,
                            musicListLoadError = errorResponse.msg // 存储错误信息
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and end the loading state with an error message.
                LogUtils.e(e)
                updateUiState {
                    copy(
                        musicListLoading = false,
                        musicListLoadError = loadErrorMessage(e) // 存储异常信息
                    )
                }
            }
        }
    }

    /**
     * Connection, unknown-host and HTTP errors show the fixed no-network text; other errors show
     * their own message, or an empty string.
     */
    private fun loadErrorMessage(e: Exception): String = when (e) {
        is ConnectException, is UnknownHostException, is HttpException -> "当前无可用网络"
        else -> e.message ?: ""
    }

    public override fun onCleared() {
        super.onCleared()
        stopPlayer()
    }

    /**
     * These callbacks fire only if some LifecycleOwner adds this view model as an observer.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Example: a track is playing and the app goes to the background, so onPause pauses it and
        // sets the flag; onResume clears the flag and starts playback again. If the user had
        // paused first, isPlaying was false in onPause, the flag stayed false and nothing
        // restarts.
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            mediaPlayer.start()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // 暂停正在播放的音频
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            pausedByLifecycle = true
        }
    }

    /**
     * Example: with track A selected and playing, tapping A pauses it, tapping A again resumes it,
     * and tapping B loads B from scratch. With nothing selected, selectedBgm?.id is null, so any
     * item with a non-null id goes to selectBgm.
     */
    fun onClickMusicItem(item: BgmListItem) {
        if (item.id != uiState.value.selectedBgm?.id) {
            selectBgm(item)
        } else {
            if (uiState.value.selectedBgm?.playing == true) {
                pauseBgm(item)
            } else {
                resumeBgm(item)
            }
        }
    }

    fun selectBgm(item: BgmListItem) {
        // The state is marked playing before preparation completes, so the UI shows the track as
        // playing while it is still loading.
        updateUiState {
            copy(selectedBgm = item.copy(playing = true))
        }
        // reset returns the player to the idle state, where setDataSource is allowed, whatever the
        // previous track was doing.
        mediaPlayer.reset() // 重置播放器以加载新的数据源
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build()
        )
        mediaPlayer.setDataSource(item.url)
        mediaPlayer.setOnPreparedListener {
            it.start()
        }
        // prepareAsync returns at once; the listener above starts playback when the source is
        // ready.
        mediaPlayer.prepareAsync()
    }

    /**
     * Replaces selectedBgm with a copy of the given item marked not playing, then pauses the
     * shared player; resumeBgm is the mirror image.
     */
    fun pauseBgm(item: BgmListItem) {
        updateUiState {
            copy(selectedBgm = item.copy(playing = false))
        }
        mediaPlayer.pause()
    }

    fun resumeBgm(item: BgmListItem) {
        updateUiState {
            copy(selectedBgm = item.copy(playing = true))
        }
        mediaPlayer.start()
    }

    /**
     * 更新UI状态
     * @param transform 具体的状态更新操作
     */
    fun updateUiState(transform: ChooseMusicUiState.() -> ChooseMusicUiState) {
        // Reads, transforms and writes back in separate steps. The launches in this class resume
        // on the main dispatcher of viewModelScope, so their updates run one after another.
        _uiState.value = _uiState.value.transform()
    }
}
