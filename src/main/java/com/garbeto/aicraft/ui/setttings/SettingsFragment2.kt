/*
 * Shows the settings screen as Compose UI inside a Hilt-injected fragment. onCreateView hosts a
 * ComposeView whose content is SettingsComposable: a header, then a rounded card of AddRow
 * entries, then LogoutButton. Each row either opens an activity directly, sends the user to
 * LoginActivity when isLoggedIn is false, or runs a SettingsClickAction built from this fragment
 * and an integer code. Signing out goes through logout, which asks the server and shows a toast on
 * error. Its finally block then clears local state with loginRepository.logout and calls uiLogout,
 * which resets the task to MainActivity.
 */
package com.garbeto.aicraft.ui.setttings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import com.garbeto.aicraft.widgets.AppComposeWidgets
import app.di.AppHolder
import dagger.hilt.android.AndroidEntryPoint
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

@AndroidEntryPoint
class SettingsFragment2 : Hilt_SettingsFragment2() {

    /**
     * Hilt fills this before the fragment's own lifecycle code runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainApiService: MainApiService

    /**
     * Builds one 56dp-high clickable row: icon, title, optional summary and a trailing arrow. The
     * divider is emitted after the Row, so it sits in the caller's Column as a sibling line, not
     * inside the row.
     */
    @Composable
    fun AddRow(
        @DrawableRes icon: Int,
        @StringRes string: Int,
        divider: Boolean = true,
        summary: String = "",
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clickable(onClick = onClick)
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(icon), contentDescription = "", modifier = Modifier.padding(end = 12.dp))
            // The title's weight(1F) takes all leftover width, which pushes the summary and arrow
            // to the end edge.
            Text(
                stringResource(string), modifier = Modifier.weight(1F),
                color = Color.White, fontSize = 14.sp
            )
            // The default "" hides the summary, and so does a whitespace-only string such as " ".
            if (summary.isNotBlank())
                Text(
                    summary, modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = Color(0xFF7A7A7A), fontSize = 12.sp
                )
            Image(painterResource(R.drawable.ic_arrow_right), contentDescription = "")
        }
        // The last row in the card passes false, so the card ends without a trailing line.
        if (divider) {
            Spacer(
                modifier = Modifier
                    .height(0.5.dp)
                    .background(color = Color(0x1AFFFFFF))
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            )
        }
    }

    /**
     * Posts the result to the user, then ends the current task's activities and relaunches
     * MainActivity.
     */
    private suspend fun uiLogout() {
        // Forces the toast and activity calls onto the main thread, whatever dispatcher the caller
        // is on. The repository logout has already run in logout's finally.
        withContext(Dispatchers.Main) {
            ToastUtils.showShort(getString(R.string.logout_success))
            activity?.let { ActivityCompat.finishAffinity(it) }
            // activity is null once the fragment is detached, so in that case the finish and start
            // calls below do nothing.
            val currentActivity: Activity? = activity
            currentActivity?.finishAffinity()
            // Starts MainActivity from the activity that was just told to finish. finishAffinity
            // only schedules the finish, so its context can still launch the new screen.
            currentActivity?.startActivity(Intent(currentActivity, MainActivity::class.java))
        }
    }

    /**
     * Tells the server, then always signs out locally, whatever the answer.
     */
    suspend fun logout() {
        try {
            // Only an explicit false in data counts as failure; a null or true data shows no toast
            // here.
            val response = mainApiService.logout()
            if (response.data == false) {
                ToastUtils.showShort(getString(R.string.error_with, response.msg))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops, while the finally block below
            // still runs.
            if (e is CancellationException) throw e
            LogUtils.e(e)
            // All three connection or HTTP exception types map to the same fixed message. Any
            // other exception shows its own message, or an empty toast when it has none.
            val errorMsg = when (e) {
                is ConnectException -> "当前无可用网络"
                is UnknownHostException -> "当前无可用网络"
                is HttpException -> "当前无可用网络"
                else -> e.message ?: ""
            }
            ToastUtils.showShort(errorMsg)
        } finally {
            // The local sign-out also runs when the screen closed before the answer came.
            loginRepository.logout()
            // Runs after the repository sign-out, so the relaunched MainActivity starts from the
            // signed-out state.
            uiLogout()
        }
    }

    /**
     * One button whose label never changes. When logged in it runs the sign-out action with code
     * 0; otherwise it opens LoginActivity instead.
     */
    @Composable
    fun LogoutButton() {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 60.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Button(
                onClick = {
                    if (isLoggedIn) {
                        // The trailing () invokes the new action at once, the same way AddRow
                        // invokes its onClick later.
                        SettingsClickAction(this@SettingsFragment2, 0)()
                    } else {
                        startActivity(Intent(activity, LoginActivity::class.java))
                    }
                },
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF222730),
                    contentColor = Color.White
                ),
            ) {
                Text(stringResource(R.string.logout))
            }
        }
    }

    /**
     * Preview entry point; it renders the same tree the fragment shows.
     */
    @Preview
    @Composable
    fun MyComposablePreview() {
        SettingsComposable()
    }

    @Composable
    fun SettingsComposable() {
        // Status-bar inset padding keeps the header below the system bar, and verticalScroll lets
        // the card and button stay reachable on short screens.
        Column(
            modifier = Modifier
                .padding(WindowInsets.statusBars.asPaddingValues())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's back action pops this destination, or finishes the activity when it is
            // the first one.
            AppComposeWidgets.AddHeader(NavigateUpRunnable(this@SettingsFragment2, 1), stringResource(R.string.settings))
            Spacer(modifier = Modifier.height(32.dp))
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(color = Color(0xFF303032), shape = RoundedCornerShape(10.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows that go through SettingsClickAction differ only in the integer code passed
                // with this fragment. About us and the report row run their own lambdas instead.
                AddRow(R.drawable.ic_contact, R.string.contact_us, onClick = SettingsClickAction(this@SettingsFragment2, 3))
                AddRow(R.drawable.ic_feedback, R.string.feedback, onClick = SettingsClickAction(this@SettingsFragment2, 4))
                AddRow(R.drawable.ic_privacy, R.string.privacy, onClick = SettingsClickAction(this@SettingsFragment2, 5))
                AddRow(R.drawable.ic_protocol, R.string.user_protocol, onClick = SettingsClickAction(this@SettingsFragment2, 6))
                AddRow(R.drawable.ic_about_us, R.string.about_us) {
                    startActivity(Intent(activity, AboutUsActivity::class.java))
                }
                AddRow(R.drawable.ic_delete_user, R.string.cancel_account, onClick = SettingsClickAction(this@SettingsFragment2, 8))
                // A logged-out user is sent to login, and return@AddRow skips opening the page.
                AddRow(R.drawable.ic_attention, R.string.report2) {
                    if (!isLoggedIn) {
                        startActivity(Intent(activity, LoginActivity::class.java))
                        return@AddRow
                    }
                    val rpt = AppHolder.getApp().rptUrl
                    // WebViewActivity receives the page address under "url" and the header text
                    // under "title".
                    startActivity(
                        Intent(activity, WebViewActivity::class.java)
                            .putExtra("url", rpt.toString())
                            .putExtra("title", getString(R.string.report2))
                    )
                }
                // The same login guard as the report row; only a logged-in user reaches action
                // code 1.
                AddRow(R.drawable.ic_point_record, R.string.point_detail) {
                    if (!isLoggedIn) {
                        startActivity(Intent(activity, LoginActivity::class.java))
                        return@AddRow
                    }
                    SettingsClickAction(this@SettingsFragment2, 1)()
                }
                // The summary is one of two fixed labels, chosen by isTeenagerModeOn at the moment
                // this row is composed. divider=false ends the card cleanly.
                AddRow(R.drawable.ic_teenager_mode, R.string.title_teenager_mode, false,
                    if (AppHolder.getApp().isTeenagerModeOn()) "已开启" else "未开启",
                    SettingsClickAction(this@SettingsFragment2, 2))
            }
            // LogoutButton sits outside the rounded card but inside the scrolling column, 60dp
            // below it.
            LogoutButton()
        }
    }

    /**
     * Returns a ComposeView rather than inflating XML, so the whole screen is built from
     * SettingsComposable.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed. A view
        // created again later, for example on return from the back stack, gets a fresh
        // composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SettingsComposable()
        }
    }
}
