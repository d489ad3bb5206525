/*
 * Shows the screen for a creation that failed to generate: a back button, a placeholder image, the
 * failure message and a delete button at the bottom. onCreateView hosts the Compose layout in a
 * ComposeView, and the layout reads the id and message from the arguments bundle each time it uses
 * them. Pressing delete calls the injected API service on the IO dispatcher. It then switches to
 * the main thread to show either a centered custom toast and notify the host
 * MyCreationDetailActivity, or an error toast.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Hilt injects mainApiService into this fragment when it attaches, so the field is set before any
 * click can call deleteSelfCreations.
 */
@AndroidEntryPoint
class FailedCreationsFragment() : Hilt_FailedCreationsFragment() {
    /** The values live in the arguments, so the page the system re-creates after a rotation keeps them. */
    constructor(creationId: String?, failedMsg: String) : this() {
        arguments = bundleOf("creationId" to creationId, "failedMsg" to failedMsg)
    }
    /**
     * May be null. It is passed unchanged to both the delete request and the host's
     * notifyCreationDeleted.
     */
    private val creationId: String? get() = requireArguments().getString("creationId")
    /**
     * The secondary constructor always stores a non-null message, so the !! only throws if the
     * fragment was created with the no-argument constructor and no such key.
     */
    private val failedMsg: String get() = requireArguments().getString("failedMsg")!!

    @Inject
    lateinit var mainApiService: MainApiService
    /**
     * Lays out a full-size column whose children are placed from the top-left unless they align
     * themselves to the center.
     */
    @Composable
    fun FailedCreationComposable() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // Finishes the whole activity rather than popping this fragment.
            AppComposeWidgets.BackComposable(onClick = { requireActivity().finish() })
            Spacer(modifier = Modifier.height(197.dp))
            Image(
                painter = painterResource(id = R.drawable.placeholder_empty_list_white),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // Messages longer than two lines are cut off.
            Text(
                modifier = Modifier.padding(top = 25.dp).align(Alignment.CenterHorizontally),
                text = failedMsg,
                color = Color(0xFF999999),
                fontSize = 14.sp,
                maxLines = 2
            )
            // Takes up all remaining height, which pushes the delete button to the bottom of the
            // screen.
            Spacer(modifier = Modifier.weight(1f))
            // The whole rounded bar is the click target. Nothing disables it while a request is
            // running, so each tap sends its own delete call.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .height(40.dp)
                .background(Color(0xFF303032), RoundedCornerShape(8.dp))
                .clickable(onClick = { deleteSelfCreations() })) {

                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.delete),
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_delete_failed_creation),
                        contentDescription = null,
                    )
                }
            }

        }
    }

    /**
     * Runs in lifecycleScope, so a request still in flight is cancelled when the fragment is
     * destroyed.
     */
    fun deleteSelfCreations() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = mainApiService.deleteSelfCreation(creationId)
                // A response that is not successful is shown to the user as an error.
                if (response.isSuccessful()) {
                    // Views and toasts must be touched on the main thread, while the request
                    // itself ran on IO.
                    withContext(Dispatchers.Main) {
                        // If the fragment has already detached, context is null and neither the
                        // toast nor the host notification happens.
                        context?.let { context ->
                            val inflater = LayoutInflater.from(context)
                            // The layout is inflated without a parent, so the toast owns the view.
                            // The text is centered inside the custom layout, and the toast itself
                            // is centered on screen by setGravity.
                            val toastLayout = inflater.inflate(R.layout.custom_toast, null)
                            val textView = toastLayout.findViewById<TextView>(R.id.toast_text)
                            textView.text = "作品已删除"
                            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            // The toast is built on the application instance rather than the
                            // fragment's context. After it is shown, the host activity is told
                            // which id was removed.
                            val toast = Toast(NgaiApp.instance).apply {
                                duration = Toast.LENGTH_LONG
                                view = toastLayout
                                setGravity(Gravity.CENTER, 0, 0)
                                show()
                            }
                            (requireActivity() as MyCreationDetailActivity).notifyCreationDeleted(creationId)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // A null server message produces an empty toast.
                        ToastUtils.showShort(response.msg ?: "")
                    }
                }
            } catch (e: Exception) {
                // Every failure is logged before the user sees a message.
                LogUtils.e(e)
                withContext(Dispatchers.Main) {
                    // Connection problems are shown as "no network available"
                    when (e) {
                        is ConnectException,
                        is UnknownHostException,
                        is HttpException -> {
                            // This branch also catches Retrofit's HttpException, which is thrown
                            // for non-2xx responses.
                            ToastUtils.showShort("当前无可用网络")
                        }
                        else -> {
                            // Any other exception shows its own message, or an empty toast if it
                            // has none.
                            ToastUtils.showShort(e.message ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a ComposeView instead of inflating an XML layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view is destroyed, not when the
            // fragment is, so a re-created view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FailedCreationComposable()
            }
        }
    }
}
