/*
 * Asks for media or camera permission, opens the system picker or camera, and hands the resulting
 * URIs to a caller's callback, while showing the upload, generating and permission dialogs. The
 * media path goes from requestMedia, optionally through a pre-confirm dialog, to
 * requestMediaPermission, which stores the type and callback. The permission result then calls
 * openMediaPicker, and startActivityLauncher delivers each URI. The camera path goes from
 * requestCameraPermission to launchCameraPermission, then a temp file URI goes through
 * takePictureLauncher to cameraCallback. pendingMediaType, mediaCallback, cameraCallback and
 * cameraImageUri carry state between these steps, so each request sets them before its launcher
 * fires.
 */
package com.garbeto.aicraft.widgets

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.make.GeneratingDialogFragment
import com.garbeto.aicraft.ui.make.PermissionExplainDialog
import com.garbeto.aicraft.ui.make.PermissionPreConfirmDialog
import com.garbeto.aicraft.ui.make.UploadingDialogFragment

import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
open class GenerateBaseFragment : Hilt_GenerateBaseFragment() {
    /**
     * Replaced by a fresh instance on each showUploadingDialog, so dismissUploadingDialog always
     * targets the latest one.
     */
    var uploadingDialog = UploadingDialogFragment()
    private val generatingDialog = GeneratingDialogFragment()

    var pendingMediaType: String? = null
    private lateinit var mediaCallback: (Uri?) -> Unit

    private lateinit var cameraCallback: (Uri?) -> Unit
    var cameraImageUri: Uri? = null

    /**
     * Shows a new generating dialog instance on every call.
     */
    fun showGeneratingDialog() {
        GeneratingDialogFragment().show(childFragmentManager, "GeneratingDialog")
    }

    fun showUploadingDialog() {
        uploadingDialog = UploadingDialogFragment()
        uploadingDialog.show(childFragmentManager, "UploadingDialog")
    }

    /**
     * isAdded keeps this from dismissing a dialog that was never shown or is already gone.
     */
    fun dismissUploadingDialog() {
        if (uploadingDialog.isAdded) {
            uploadingDialog.dismiss()
        }
    }

    /** Closes this screen's own dialogs before the VIP page opens over it. */
    fun prepareVipPage() {
        dismissUploadingDialog()
        dismissPermissionDialog()
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. On RESULT_OK with no data URI but a pending camera URI, that
     * URI goes to cameraCallback. Otherwise images are delivered one callback per picked item,
     * e.g. three photos give three mediaCallback calls, and other types get one call that may
     * carry null. A cancelled result clears cameraImageUri.
     */
    private val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data?.data == null && cameraImageUri != null) {
                cameraCallback(cameraImageUri)
            } else {
                data?.let {
                    if (pendingMediaType == "images") {
                        val clipData = it.clipData
                        if (clipData != null) {
                            val count = clipData.itemCount
                            for (i in 0 until count) {
                                val uri = clipData.getItemAt(i).uri
                                mediaCallback(uri)
                            }
                        } else {
                            it.data?.let { dataU -> mediaCallback(dataU) }
                        }
                    } else {
                        val singleUri = it.data
                        mediaCallback(singleUri)
                    }
                }
            }
        } else {
            if (cameraImageUri != null) {
                cameraImageUri = null
            }
        }
    }

    /**
     * Closes the explanation dialog, then opens the picker only if every requested permission was
     * granted; pendingMediaType was set by requestMediaPermission before this launch.
     */
    private val requestMediaPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        dismissPermissionDialog()
        val granted = allPermissionsGranted(permissions)
        if (granted) {
            openMediaPicker(pendingMediaType!!, mediaCallback)
        } else {
            showPermissionDeniedDialog()
        }
    }

    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        dismissPermissionDialog()
        if (granted) {
            // The photo is written to a temp file shared through the app's FileProvider, and
            // cameraImageUri keeps its URI for the result callback.
            val imageFile = File.createTempFile("IMG_", ".jpg", requireActivity().externalCacheDir)
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            cameraImageUri = FileProvider.getUriForFile(requireActivity(), "${requireActivity().packageName}.fileprovider", imageFile)
            cameraImageUri?.let { takePictureLauncher.launch(it) }
        } else {
            showPermissionDeniedDialog()
        }
    }
    /**
     * Delivers the photo URI only on success and when cameraCallback has been set. cameraImageUri
     * is then cleared in every case, so a later picker result is not taken for a camera shot.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        if (result == true && ::cameraCallback.isInitialized) {
            cameraCallback(cameraImageUri)
        }
        cameraImageUri = null
    }

    /**
     * Does nothing once detached, since context is then null; the settings button opens this app's
     * details screen.
     */
    fun showPermissionDeniedDialog() {
        context?.let {
            AlertDialog.Builder(it).setMessage(R.string.lack_permission).setNeutralButton(R.string.cancel,
                null).setPositiveButton(R.string.settings) { _, _ ->
                PermissionUtils.launchAppDetailsSettings()
            }.create().show()
        }
    }

    /**
     * Shows the pre-confirm dialog first only when showPreDialog is set and the stored flag in the
     * "ngai" preferences is false; the permission request then runs from the dialog's callback.
     * Otherwise it requests right away and logs any exception.
     */
    fun requestMedia(type: String, showPreDialog: Boolean, callback: (Uri?) -> Unit) {
        val preConfirmed = SPUtils.getInstance("ngai", 0).getBoolean("key_confirm_permissions", false)
        if (!preConfirmed && showPreDialog) {
            setFragmentResultListener("permission_pre_confirm") { _, _ ->
            }
            val dialog = PermissionPreConfirmDialog()
            dialog.message = getString(R.string.pre_confirm_permission)
            dialog.callback = {
                requestMediaPermission(type, callback)
            }
            dialog.show(childFragmentManager, "pre_confirm")
        } else {
            try {
                requestMediaPermission(type, callback)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * Picks one permission: the per-type READ_MEDIA_* permission on API 33 and up,
     * READ_EXTERNAL_STORAGE below. Example: "video" on API 30 asks for READ_EXTERNAL_STORAGE and
     * on API 34 for READ_MEDIA_VIDEO; an unknown type is treated as video.
     */
    fun requestMediaPermission(type: String, callback: (Uri?) -> Unit) {
        pendingMediaType = type
        mediaCallback = callback
        try {
            val mediaPermission = when (type) {
                "images" -> Manifest.permission.READ_MEDIA_IMAGES
                "video" -> Manifest.permission.READ_MEDIA_VIDEO
                "audio" -> Manifest.permission.READ_MEDIA_AUDIO
                else -> Manifest.permission.READ_MEDIA_VIDEO
            }
            var permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(mediaPermission)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                permissions = arrayOf(mediaPermission)
            }
            val readPermissionResult =
                ContextCompat.checkSelfPermission(requireContext(), permissions[0])
            // The explanation dialog, tagged "permission", appears only while the permission is
            // missing and stays until the result callback dismisses it. The request is launched
            // even when the permission is already granted, which then reports granted and opens
            // the picker.
            if (readPermissionResult == PackageManager.PERMISSION_DENIED) {
                val permissionExplainDialog = PermissionExplainDialog(0);
                permissionExplainDialog.show(childFragmentManager, "permission")
            }
            requestMediaPermissionsLauncher.launch(permissions)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Stores the callback first, then shows the pre-confirm dialog unless its own stored flag is
     * set; unlike requestMedia, there is no parameter to skip it.
     */
    fun requestCameraPermission(callback: (Uri?) -> Unit) {
        cameraCallback = callback
        val preConfirmed = SPUtils.getInstance("ngai", 0).getBoolean("key_confirm_permissions_camera", false)
        if (!preConfirmed) {
            val dialog = PermissionPreConfirmDialog()
            dialog.message = getString(R.string.pre_confirm_permission2)
            dialog.callback = {
                launchCameraPermission()
            }
            dialog.show(childFragmentManager, "pre_confirm")
        } else {
            launchCameraPermission()
        }
    }

    /**
     * Same pattern as the media request: the explanation dialog appears only if CAMERA is missing,
     * then the request launches, and failures are logged.
     */
    fun launchCameraPermission() {
        try {
            val cameraPermissionResult =
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            if (cameraPermissionResult == PackageManager.PERMISSION_DENIED) {
                val permissionExplainDialog = PermissionExplainDialog(1);
                permissionExplainDialog.show(childFragmentManager, "permission")
            }
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } catch (e: Exception) {
            LogUtils.e(e);
        }
    }

    /**
     * Closes the explanation dialog found by its "permission" tag, if it is still shown; called
     * from both permission results and from prepareVipPage.
     */
    fun dismissPermissionDialog() {
        try {
            val dialog = childFragmentManager.findFragmentByTag("permission") as DialogFragment?
            if (dialog != null && dialog.isAdded) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Only the images picker allows multiple selection. Other types open a single-item picker, and
     * unknown types are treated as video.
     */
    private fun openMediaPicker(mediaType: String, callback: (Uri?) -> Unit) {
        mediaCallback = callback
        val intent = when (mediaType) {
            "images" -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true) // 启用多选
                type = "image/*"
            }

            "video" -> Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                type = "video/*"
            }

            "audio" -> Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).apply {
                type = "audio/*"
            }

            else -> Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                type = "video/*"
            }
        }
        startActivityLauncher.launch(intent)
    }

    companion object {
        /**
         * Returns false at the first denied entry and true otherwise, including for an empty map.
         */
        @JvmStatic
        fun allPermissionsGranted(permissions: Map<String, Boolean>): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.forEach { (permission, isGranted) ->
                    if (!isGranted) {
                        return false
                    }
                }
            } else {
                permissions.forEach { (permission, isGranted) ->
                    if (!isGranted) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
