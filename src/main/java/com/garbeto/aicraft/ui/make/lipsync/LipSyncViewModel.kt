/*
 * Runs a lip-sync screen: it loads configuration into UiState, checks a video and an audio clip
 * picked on the device, previews them, and sends a generation request. One-shot results such as
 * validation passes and failures, upload errors and server outcomes go out as LipSyncState events
 * on uiEvent, while config, durations and playback flags stay in uiState. Generation runs in a
 * fixed order: network check, video upload, then either a local audio upload (selectedAudioIndex
 * 0) or an online reference (index n maps to onlineAudioList[n - 1]), and finally
 * generateInternal, which reads the uploaded URLs from the two public fields. Audio plays through
 * an AudioPlayer and video through a muted, looping ExoPlayer, and the lifecycle callbacks pause
 * and resume both.
 */
package com.garbeto.aicraft.ui.make.lipsync

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.generate.GenerateLipSyncParams
import com.garbeto.aicraft.ui.base.BaseViewModel
import com.garbeto.aicraft.ui.make.vm.AIGenerateRepository
import com.garbeto.aicraft.widgets.AudioPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class LipSyncViewModel @Inject constructor(
    private val mainApiService: MainApiService,
    private val aiGenerateRepository: AIGenerateRepository
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * Stays null until setupExoPlayer runs, which is why each lifecycle callback reaches it
     * through a safe call.
     */
    var exoPlayer: ExoPlayer? = null

    private val _uiState = MutableStateFlow(
        UiState(null, false, null, emptyList(), -1, false, "", "", -1, 0, 0, false)
    )
    /**
     * Read-only view of the state; the only writes to _uiState.value are in updateUiState.
     */
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Built with no replay and no extra buffer, so emit suspends until collectors take the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<LipSyncState>()
    val uiEvent: SharedFlow<LipSyncState> = _uiEvent.asSharedFlow()

    /**
     * generateLipSyncVideo fills both fields from the first URL each upload returns, and
     * generateInternal reads them; choosing online audio resets uploadedAudioUrl to null so an
     * earlier local upload is not sent with it.
     */
    var uploadedVideoUrl: String? = null
    var uploadedAudioUrl: String? = null

    companion object {
        private const val TAG = "LipSyncViewModel"
    }

    /**
     * Applies transform to the current state as its receiver and publishes the result, so a caller
     * returns a changed copy, e.g. copy(selectedAudioIsPlaying = false).
     */
    fun updateUiState(transform: UiState.() -> UiState) {
        val currentUiState = _uiState.value
        _uiState.value = currentUiState
            .transform()
    }

    /**
     * Only a successful response changes state, copying four config fields. A failed response is
     * ignored without an event, and exceptions are only logged.
     */
    fun fetchBasicConfig() {
        Log.d(TAG, "fetchBasicConfig: ")
        viewModelScope.launch {
            try {
                val resp = mainApiService.fetchLipSyncConfig()
                if (resp.isSuccessful) {
                    updateUiState {
                        copy(
                            onlineAudioList = resp.data.referenceAudios,
                            instructions = resp.data.instructions,
                            warning = resp.data.warning,
                            unitBalance = resp.data.unitBalance
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * Does nothing when the controller has no player yet or nothing is playing.
     */
    fun pauseBgm() {
        val currentPlayer =
            mediaPlayerController.player ?: return
        if (currentPlayer.isPlaying) {
            currentPlayer.pause()
        }
    }


    /**
     * Restarts only a player the controller reports as ready, so a clip that is still loading is
     * not started early.
     */
    fun resumeBgm() {
        val currentPlayer = mediaPlayerController.player
        if (currentPlayer != null && mediaPlayerController.isReady) {
            if (!currentPlayer.isPlaying) {
                currentPlayer.start()
            }
        }
    }

    fun playMusicItem(context: Context) {
        val selectedAudioIndex = _uiState.value.selectedAudioIndex
        val aList = _uiState.value.onlineAudioList
        val lBean: Uri? = _uiState.value.localAudio
        // Index 0 plays the local audio. Otherwise online entry index - 1 is played. The
        // completion callback clears selectedAudioIsPlaying.
        if (selectedAudioIndex == 0 && lBean != null) {
            mediaPlayerController.play(
                context,
                lBean
            ) { updateUiState { copy(selectedAudioIsPlaying = false) } }
        } else {
            // Example: index 3 plays aList[2]. Index 0 with no local audio also lands here, and
            // since -1 is outside the range nothing plays.
            if ((selectedAudioIndex - 1) in 0..aList.size) {
                mediaPlayerController.play(
                    context,
                    aList[selectedAudioIndex - 1].audioUrl.toUri()
                ) { updateUiState { copy(selectedAudioIsPlaying = false) } }
            }
        }
    }

    /**
     * Shared by the play, pause and resume methods and by onPause, so they all act on the same
     * underlying player.
     */
    var mediaPlayerController = AudioPlayer()


    /**
     * Connection, unknown-host and HTTP errors all become one fixed network message. Any other
     * error passes on its own message, or an empty string when it has none.
     */
    private fun handleRequestError(t: Throwable): String =
        if (t is ConnectException || t is UnknownHostException || t is HttpException) {
            "当前无可用网络"

        } else {
            t.message ?: ""
        }


    /**
     * The index and both local URIs are read once before the coroutine starts, so a selection
     * change during upload does not change this request.
     */
    fun generateLipSyncVideo() {
        val params = _uiState.value.selectedAudioIndex
        val audioUri = _uiState.value.localAudio
        val videoUri = _uiState.value.localVideo
        viewModelScope.launch {
            // Comes from the base class and stops the request before any event that would leave
            // the screen.
            if (!hasInternetConnection()) {
                _uiEvent.emit(GenerateRequestFailed("当前无可用网络"))
                return@launch
            }
            // Sent before the uploads start, so the caller gets it before any upload result.
            _uiEvent.emit(LipSyncBackEvent)
            // A child coroutine, so each return@launch below ends only the upload work. Both
            // coroutines are cancelled together with viewModelScope.
            launch {
                try {
                    if (videoUri == null) {
                        _uiEvent.emit(UploadVideoFailed("本地视频地址为空"))
                        return@launch
                    }


                    val videoResult =
                        aiGenerateRepository.uploadLocalFiles(NgaiApp.instance, videoUri)
                    if (videoResult.isSuccess) {
                        // Failures after the video upload are reported as audio upload failures
                        try {
                            uploadedVideoUrl = videoResult.getOrThrow()[0]

                            // Only a local selection uploads audio. Its URL must be stored before
                            // generateInternal runs, because that method reads the field and not a
                            // parameter.
                            if (params == 0 && audioUri != null) {

                                val audioResult =
                                    aiGenerateRepository.uploadLocalFiles(NgaiApp.instance, audioUri)
                                if (audioResult.isSuccess) {
                                    uploadedAudioUrl = audioResult.getOrThrow()[0]
                                } else {
                                    _uiEvent.emit(
                                        UploadAudioFailed(
                                            handleRequestError(
                                                audioResult.exceptionOrNull()!!
                                            )
                                        )
                                    )
                                    return@launch
                                }

                                generateInternal()

                            } else {

                                // With index 0 but no local audio, the request ends with an audio
                                // failure after the video has already been uploaded.
                                if (params == 0) {
                                    _uiEvent.emit(UploadAudioFailed("本地音频地址为空"))
                                    return@launch
                                }

                                // For an online selection the audio goes by id, not by URL. A
                                // negative index matches neither branch and ends here with no
                                // event.
                                if (params > 0) {
                                    uploadedAudioUrl = null
                                    generateInternal()
                                }

                            }
                        } catch (e: Exception) {
                            LogUtils.e(e)
                            _uiEvent.emit(UploadAudioFailed(handleRequestError(e)))
                        }

                    } else {
                        _uiEvent.emit(
                            UploadVideoFailed(
                                handleRequestError(
                                    videoResult.exceptionOrNull()!!
                                )
                            )
                        )
                        return@launch
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                    _uiEvent.emit(UploadVideoFailed(handleRequestError(e)))
                }
            }
        }
    }


    /**
     * Checks its inputs again from current state and the stored URLs. Each failed check only logs
     * and returns, so the UI gets no event for these cases.
     */
    private suspend fun generateInternal() {
        try {
            val index = _uiState.value.selectedAudioIndex
            val onlineList = _uiState.value.onlineAudioList
            val uploadedAudioUrl = uploadedAudioUrl
            val uploadedVideoUrl = uploadedVideoUrl
            if (index < 0) {
                Log.e(TAG, "generateInternal: params selectedAudioIndex < 0 ")
                return
            }
            if (index > 0 && onlineList.isEmpty()) {
                Log.e(TAG, "generateInternal: params onlineAudioList is empty ")
                return
            }

            // Example: with 2 online entries, index 3 gives 2 >= 2 and is rejected, while index 2
            // reads onlineList[1].
            if ((index - 1) >= onlineList.size) {
                Log.e(TAG, "generateInternal: params selectedAudioIndex out of bounds")
                return
            }
            if (index == 0 && uploadedAudioUrl == null) {
                Log.e(TAG, "generateInternal: params localAudioUrl is null ")
                return
            }
            if (uploadedVideoUrl == null) {
                Log.e(TAG, "generateInternal: params localUploadVideoUrl is null ")
                return
            }
            // Exactly one audio source is sent: an online id with a null audioUrl, or a local
            // upload URL with a null audioId.
            val audioId: Int? = if (index > 0) {
                onlineList[index - 1].id
            } else {
                null
            }
            Log.e(
                TAG,
                "generateInternal: generateLipSync"
            )
            val resp = aiGenerateRepository.dataSource.mainApiService.generateLipSync(
                GenerateLipSyncParams(
                    videoUrl = uploadedVideoUrl,
                    audioUrl = uploadedAudioUrl,
                    audioId = audioId
                )
            )
            // Each of the four listed response codes maps to its own event for the UI to handle.
            // Any other failed code passes the server message through GenerateRequestFailed.
            if (resp.isSuccessful) {
                _uiEvent.emit(LipSyncGenerateStarted.INSTANCE)
            } else if (resp.code == 1100) {
                _uiEvent.emit(LipSyncPointChargeWithCredits.INSTANCE)
            } else if (resp.code == 1101) {
                _uiEvent.emit(LipSyncPointChargeWithoutCredits.INSTANCE)
            } else if (resp.code == 1102) {
                _uiEvent.emit(LipSyncVipCharge.INSTANCE)
            } else if (resp.code == 1111) {
                _uiEvent.emit(LipSyncOpenVipPage.INSTANCE)
            } else {
                _uiEvent.emit(
                    GenerateRequestFailed(
                        resp.msg
                    )
                )
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            _uiEvent.emit(GenerateRequestFailed(handleRequestError(e)))
        }
    }

    // 验证音频参数
    fun validateAudio(context: Context, uri: Uri) {
        // Runs on viewModelScope, so the metadata reads happen on that scope's dispatcher. Any
        // exception, including an unreadable URI, is reported as an unsupported format.
        viewModelScope.launch {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                // 获取音频格式
                val format = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE
                ) ?: getUriMimeType(context, uri)

                val audioSize = getFileSizeFromMediaStore(context, uri)
                val duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                val bitsPerSample = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_BITRATE
                )?.toLongOrNull()
                // Estimates size in bytes as seconds times bitrate/8. For example, 60000 ms at
                // 128000 bps gives 60 × 16000 = 960000. When either value is missing, the
                // resolver's reported size is used instead.
                val bitrate = bitsPerSample?.let { bps ->
                    duration?.let { dur ->
                        val durationInSeconds = dur / 1000.0
                        (durationInSeconds) * (bps / 8.0)
                    }
                } ?: audioSize.toInt()

                // Released right after reading, because the checks below may return early; the
                // catch block releases it on the error path.
                retriever.release()
                // Durations are in milliseconds, so clips must last 2 to 120 seconds. When no
                // duration is reported, both length checks are skipped.
                duration?.let {
                    if (duration.toInt() < 2000) {
                        _uiEvent.emit(AudioTooShort.INSTANCE)
                        return@launch
                    }
                    if (duration.toInt() > 120000) {
                        _uiEvent.emit(AudioTooLong.INSTANCE)
                        return@launch
                    }
                }
                // Matches substrings of the MIME type, so "audio/mpeg" passes on "mpeg". A null
                // type becomes empty and is rejected.
                if (listOf("mpeg", "aac", "wav").none { it in format.orEmpty() }) {
                    _uiEvent.emit(AudioFormatUnsupported.INSTANCE)
                    return@launch
                }
                // Reached with Int 0 when neither the estimate nor a resolver size was available.
                // Validation then ends with only a log.
                if (bitrate == 0) {
                    Log.e(TAG, "validateAudio: audioSize is null")
                    return@launch
                }
                // The limit is 30 × 1024 × 1024 = 31457280 bytes; toInt drops the fraction of the
                // Double estimate.
                if (bitrate.toInt() > 30 * 1024 * 1024) {
                    _uiEvent.emit(AudioTooLarge.INSTANCE)
                    return@launch
                }

                _uiEvent.emit(AudioValidatePass(uri))

                // The duration is stored after the pass event, and only when the metadata reported
                // one.
                duration?.let {
                    updateUiState { copy(audioDurationMs = duration.toInt()) }
                }

            } catch (e: Exception) {
                LogUtils.e(e)
                retriever.release()
                _uiEvent.emit(AudioFormatUnsupported.INSTANCE)
            }
        }
    }

    // 验证视频参数
    fun validateVideo(context: Context, uri: Uri) {
        // Follows the same steps as validateAudio, but with video events, video MIME substrings
        // such as "quicktime", and a larger size limit.
        viewModelScope.launch {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                // 获取视频格式
                val format = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE
                ) ?: getUriMimeType(context, uri)
                val videoSize = getFileSizeFromMediaStore(context, uri)

                val duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                val bitsPerSample = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_BITRATE
                )?.toLongOrNull()
                val bitrate = bitsPerSample?.let { bps ->
                    duration?.let { dur ->
                        val durationInSeconds = dur / 1000.0
                        (durationInSeconds) * (bps / 8.0)
                    }
                } ?: videoSize.toInt()

                retriever.release()
                duration?.let {
                    if (duration.toInt() < 2000) {
                        _uiEvent.emit(VideoTooShort.INSTANCE)
                        return@launch

                    }
                    if (duration.toInt() > 120000) {
                        _uiEvent.emit(VideoTooLong.INSTANCE)
                        return@launch
                    }
                }
                if (listOf("mp4", "quicktime", "x-msvideo", "avi", "mov").none {
                        it in format.orEmpty()
                    }) {
                    _uiEvent.emit(VideoFormatUnsupported.INSTANCE)
                    return@launch
                }
                if (bitrate == 0) {
                    Log.e(TAG, "validateVideo: videoSize is null")
                    return@launch
                }

                // The limit is 300 × 1024 × 1024 = 314572800 bytes, ten times the audio limit.
                if (bitrate.toInt() > 300 * 1024 * 1024) {
                    _uiEvent.emit(VideoTooLarge.INSTANCE)
                    return@launch
                }
                // 验证通过 - 后续处理逻辑
                _uiEvent.emit(VideoValidatePass(uri))
                duration?.let {
                    updateUiState { copy(videoDurationMs = duration.toInt()) }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                retriever.release()
                _uiEvent.emit(VideoFormatUnsupported.INSTANCE)
            }
        }
    }

    // 获取文件大小 (通过MediaStore)
    fun getFileSizeFromMediaStore(context: Context, uri: Uri): Long {
        // Returns 0 when the query gives no cursor, no rows or no size column; use closes the
        // cursor on every path.
        context.contentResolver.query(
            uri, arrayOf(OpenableColumns.SIZE), null, null, null
        )?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (cursor.moveToFirst() && sizeIndex >= 0) {
                return cursor.getLong(sizeIndex)
            }
        }
        return 0L
    }

    private fun getUriMimeType(context: Context, uri: Uri): String? {
        // From Android Q on, the resolver's type is used. Older builds map the extension of the
        // URI path, and a null path leaves no extension to map.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.contentResolver.getType(uri)
        } else {
            // 旧版本通过文件扩展名判断
            MimeTypeMap.getFileExtensionFromUrl(
                File(uri.path ?: "").toURI().toString()
            ).lowercase().let { extension ->
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
        }
    }

    /**
     * Builds a muted player that loops the clip and starts as soon as it is prepared. The listener
     * receives this ViewModel, and the player is stored for the lifecycle callbacks.
     */
    fun setupExoPlayer(context: Context, uri: Uri) {
        // 1. Create ExoPlayer instance
        val player = ExoPlayer.Builder(context).build().apply {
            // Set volume 0 (No Bgm)
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ALL
            // 4. Prepare media
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            playWhenReady = true
            addListener(PlayerEventListener(this@LipSyncViewModel))

        }

        exoPlayer = player
    }

    // 添加生命周期监听
    override fun onPause(owner: LifecycleOwner) {
        // Stops the audio, clears the playing flag so the UI matches, and holds the video without
        // releasing it, so onResume can continue it. These callbacks run only while the ViewModel
        // is registered as a lifecycle observer.
        super.onPause(owner)
        // 暂停播放器
        val currentPlayer = mediaPlayerController.player
        if (currentPlayer != null && currentPlayer.isPlaying) pauseBgm()
        updateUiState { copy(selectedAudioIsPlaying = false) }
        exoPlayer?.playWhenReady = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        exoPlayer?.playWhenReady = true
    }

    /**
     * Releases the video player; the audio controller is not touched here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 1. Release player and clean resources
        exoPlayer?.release()
    }

}
