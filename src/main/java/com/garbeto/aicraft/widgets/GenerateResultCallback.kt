/*
 * Handles results from four activity-result contracts for a GenerateBaseFragment, with mode
 * choosing how the untyped result is cast and handled. Mode 0 passes a picked media Uri to the
 * media callback. Mode 1 checks gallery permissions, then launches a picker for the fragment's
 * pending media type. Mode 2 checks the camera permission and starts a capture into a new cache
 * file. Any other mode reads the capture's success flag and reports the stored Uri to the camera
 * callback. Mode 2 must therefore run before the photo result, so that cameraPictureUri is already
 * set.
 */
package com.garbeto.aicraft.widgets

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * Mode must match the contract this callback is registered with, because each branch casts result
 * to that contract's result type.
 */
class GenerateResultCallback(private val fragment: GenerateBaseFragment, private val mode: Int) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (mode) {
            0 -> { // SELECT_MEDIA
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A cancelled picker or a result without data produces no callback.
                    val imageUri: Uri? = activityResult.data?.data
                    imageUri?.let {
                        fragment.mediaCallback?.onMediaSelected(it)
                    }
                }
            }

            1 -> { // GALLERY_PERMISSION
                val permissions = result as Map<String, Boolean>
                // Dismiss the permission dialog
                fragment.dismissPermissionDialog()

                // Handle the result of the permission request
                if (GenerateBaseFragment.allPermissionsGranted(permissions)) {
                    // Permissions granted, launch the intent
                    val mediaType = fragment.pendingMediaType
                    // Any pendingMediaType other than the three handled values gives a null
                    // intent, and then nothing is launched.
                    val intent = when (mediaType) {
                        "images" -> {
                            // Use ACTION_PICK for images
                            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        }
                        "audio" -> {
                            // Use ACTION_PICK for audio files
                            val pickAudio = Intent(Intent.ACTION_PICK)
                            pickAudio.data = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            // Audio uses a chooser that wraps ACTION_PICK on the external audio
                            // collection.
                            Intent.createChooser(pickAudio, "选择音频文件")
                        }
                        "video" -> {
                            // Use ACTION_PICK for video files
                            Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                        }
                        else -> null
                    }

                    if (intent != null) {
                        try {
                            fragment.startActivityLauncher.launch(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.fillInStackTrace()
                            // If no app can handle the intent, try alternative approach for audio
                            try {
                                when (fragment.pendingMediaType) {
                                    "audio" -> {
                                        // Try ACTION_OPEN_DOCUMENT for audio
                                        ToastUtils.showShort("未找到合适的音频选择器")
                                        val alternativeAudioIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                                            addCategory(Intent.CATEGORY_OPENABLE)
                                            type = "audio/*"
                                            putExtra(DocumentsContract.EXTRA_INITIAL_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                                        }
                                        fragment.startActivityLauncher.launch(alternativeAudioIntent)
                                    }

                                }
                            } catch (e2: Exception) {
                                // Final fallback failed
                                LogUtils.e(e2)
                            }
                        }
                    }
                } else {
                    // Permissions denied
                    fragment.showPermissionDeniedDialog()
                }
            }

            2 -> { // CAMERA_PERMISSION
                val granted = result as Boolean

                // Dismiss the permission dialog
                fragment.dismissPermissionDialog()

                // The single camera grant is wrapped in a map so the same all-granted check as the
                // gallery branch can be used.
                val permissions = mapOf(
                    Manifest.permission.CAMERA to granted
                )

                // Handle the result of the permission request
                if (GenerateBaseFragment.allPermissionsGranted(permissions)) {
                    if (granted) {
                        // Permissions granted, launch the camera
                        val imageFile = File.createTempFile("IMG_", ".jpg", fragment.requireActivity().externalCacheDir)
                        // The authority is the package name plus .fileprovider and must match a
                        // declared FileProvider, or getUriForFile throws. The Uri is stored on the
                        // fragment before launching so the photo result can report it.
                        val uri = FileProvider.getUriForFile(fragment.requireActivity(), "${fragment.requireActivity().packageName}.fileprovider", imageFile)
                        fragment.cameraPictureUri = uri
                        fragment.takePictureLauncher.launch(uri)
                    }
                } else {
                    // Permissions denied
                    fragment.showPermissionDeniedDialog()
                }
            }

            else -> { // 3 -> TAKE_PHOTO
                // When the capture fails or is cancelled, no callback is made.
                val success = result as Boolean
                if (success) {
                    Log.d("Camera", "Image Uri: ${fragment.cameraPictureUri}")
                    fragment.cameraCallback?.onMediaSelected(fragment.cameraPictureUri)
                }
            }
        }
    }
}
