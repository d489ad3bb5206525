/*
 * Loads a creation's details and the user's VIP flag from MainApiService, and publishes results
 * and errors through LiveData. It also owns an ExoPlayer for the video and a MediaPlayer for
 * looping background music, which pause and resume together. As a lifecycle observer, it pauses
 * them on pause, resumes them on resume and releases them on destroy. initVideoPlayer must run
 * before setupVideoPlayer.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.annotation.OptIn
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.ToastMessage
import com.garbeto.aicraft.model.detail.CreationDetailData
import com.garbeto.aicraft.ui.personal.data.UserData
import com.garbeto.aicraft.util.PlayerCache
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject

@HiltViewModel
class MyCreationDetailViewModel @Inject constructor(
    var apiService: MainApiService
) : ViewModel(), DefaultLifecycleObserver {
    private val _detailInfo = MutableLiveData<CreationDetailData>()
    val detailInfo: LiveData<CreationDetailData> = _detailInfo


    private val _toastMessage = MutableLiveData<ToastMessage>()
    val toastMessage: LiveData<ToastMessage> = _toastMessage

    /**
     * Sets isUserVip only after a successful reply, true just when hasVip equals 1. Null data
     * gives false, and a failed request or an exception keeps the old value.
     */
    fun getUserData() {
        viewModelScope.launch {
            try {
                val result = apiService.getCurrentUser()
                if (result.isSuccessful) {
                    val data: UserData? = result.data
                    isUserVip = data?.hasVip == 1

                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * A plain field, not LiveData, so changes made by getUserData are not pushed to observers.
     */
    var isUserVip = false

    /**
     * Created by initVideoPlayer. setupVideoPlayer throws if it is called first, togglePlayPause
     * checks isInitialized, and pause, resume and stop only log the error.
     */
    lateinit var videoPlayer: Player

    @OptIn(UnstableApi::class)
    fun initVideoPlayer(context: Context) {
        // Throws if PlayerCache.mediaSourceFactory has not been set yet.
        videoPlayer = ExoPlayer.Builder(context)
            .setLoadControl(PlayerCache.createLoadControl())
            .setRenderersFactory(DefaultRenderersFactory(context).setEnableDecoderFallback(true))
            .setMediaSourceFactory(PlayerCache.mediaSourceFactory!!)
            .build()
    }

    @OptIn(UnstableApi::class)
    fun setupVideoPlayer(url: String): Player {
        val mediaItem = MediaItem.fromUri(url)
        videoPlayer.setMediaItem(mediaItem)
        videoPlayer.playWhenReady = false
        videoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        videoPlayer.prepare()
        return videoPlayer
    }

    /**
     * 暂停和恢复播放控制方法
     */
    fun pausePlayer() {
        try {
            if (musicPlayer.isPlaying) {
                musicPlayer.pause()
            }
            videoPlayer.playWhenReady = false
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    fun resumePlayer() {
        try {
            // start runs whatever state the music player is in. If it throws, the video line below
            // is skipped and only the log remains.
            musicPlayer.start()
            videoPlayer.playWhenReady = true
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    private var musicPlayer = MediaPlayer()

    fun musicStart(musicUrl: String) {
        try {
            // reset returns the player to the idle state, where a new data source may be set, and
            // drops any track already loaded.
            musicPlayer.reset()
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            musicPlayer.setAudioAttributes(audioAttributes)
            musicPlayer.setDataSource(musicUrl)
            musicPlayer.setOnPreparedListener { mp: MediaPlayer -> mp.start() }
            // Restart on completion so the music keeps looping
            musicPlayer.setOnCompletionListener { mp: MediaPlayer -> mp.start() }
            // Preparation runs in the background, and playback begins in the prepared listener
            // above.
            musicPlayer.prepareAsync()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    fun stopPlayer() {
        try {
            musicPlayer.stop()
            // A released player cannot be used again, so a fresh music player takes its place.
            musicPlayer.release()
            musicPlayer = MediaPlayer()
            // The video player is released but not replaced, so initVideoPlayer must run again
            // before the player is reused.
            videoPlayer.release()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    fun togglePlayPause() {
        if (::videoPlayer.isInitialized) {
            if (videoPlayer.isPlaying) {
                pausePlayer()
            } else {
                resumePlayer()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stopPlayer()
    }

    override fun onCleared() {
        super.onCleared()
        // Only the music player is released here. The video player is released by stopPlayer.
        musicPlayer.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pausePlayer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumePlayer()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // VIP status is fetched again every time the observed owner starts.
        getUserData()
    }

    fun getCreationInfo(createId: String) {

        viewModelScope.launch {
            try {
                val result = apiService.getCreationInfo(createId)

                if (result.isSuccessful) {
                    // A successful reply posts its data, and any other reply shows the server's
                    // msg as a toast.
                    _detailInfo.postValue(result.data)
                } else {
                    _toastMessage.postValue(ToastMessage(result.msg))
                }

            } catch (e: Exception) {
                LogUtils.e(e)
                // Connection, unknown-host and HTTP errors all map to one fixed no-network
                // message. Other exceptions show their own message, or an empty one if it is null.
                val message = if (e is ConnectException ||
                    e is UnknownHostException ||
                    e is HttpException
                ) {
                    "当前无可用网络"
                } else {
                    e.message ?: ""
                }

                _toastMessage.postValue(ToastMessage(message))
            }
        }
    }
}
