/*
 * Runs one of many single-argument callbacks, chosen by kind. It casts the argument to the type
 * that branch expects, so the wrong type throws ClassCastException. Kinds 0 to 6 hand the argument
 * to a navigation or saved-state helper and return its result. Kinds 8 and 9 run side effects and
 * return Unit. Most of the rest take a UI state and return a changed copy, which suits them for
 * setState-style updates.
 */
package androidx.navigation.internal

import android.content.Intent
import android.view.View
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import coil3.compose.i
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.ToastMessage
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.make.aidraw.AiDrawModel
import com.garbeto.aicraft.ui.make.aidraw.UiState as AiDrawUiState
import com.garbeto.aicraft.ui.make.lipsync.LipSyncViewModel
import com.garbeto.aicraft.ui.make.lipsync.UiState as LipSyncUiState
import com.garbeto.aicraft.ui.make.video.AiInspireUiState
import com.garbeto.aicraft.ui.make.video.VideoUiState

// Shared lambda body; kind selects which of the merged lambdas runs.
class a_2(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> NavControllerImpl.j(o as NavDestination)
            1 -> NavControllerImpl.k(o as NavDestination)
            2 -> NavControllerImpl.m(o as NavDestination)
            3 -> NavControllerImpl.e(o as NavBackStackEntry)
            4 -> NavControllerImpl.l(o as NavOptionsBuilder)
            5 -> NavGraphImpl.a(o as NavDestination)
            6 -> SavedStateConfig_androidKt.a(o as List<*>)
            // Returns the argument itself, cast but otherwise unchanged.
            7 -> o as i
            8 -> {
                // Shows the message as-is, with an empty array of format arguments.
                ToastUtils.showShort((o as ToastMessage).showingMessage, *arrayOf<Any>())
                Unit
            }
            9 -> {
                val view = o as View
                val context = view.context
                // If the view has no context, nothing is launched and the callback still returns
                // Unit.
                if (context != null) {
                    val requestCode = MainActivity.requestCode
                    val intent = Intent(context, MainActivity::class.java)
                    // The "go" extra carries the personal fragment's id into MainActivity.
                    intent.putExtra("go", R.id.personalFragment)
                    context.startActivity(intent)
                }
                Unit
            }
            10 -> {
                val setState = o as AiDrawUiState
                // The last argument of each copy is a bitmask: a set bit keeps the receiver's
                // current value for that parameter, and a clear bit takes the value passed. 32767
                // sets all 15 bits, and 32763 is that minus 4, so only bit 2 is clear and only the
                // third parameter becomes "".
                AiDrawUiState.`copy$default`(setState, null, null, "", null, 0, null, null, 0, 0, null, null, 32763)
            }
            11 -> {
                val setState = o as AiDrawUiState
                AiDrawUiState.`copy$default`(setState, null, "", null, null, 0, null, null, 0, 0, null, null, 32764)
            }
            12 -> AiDrawModel.showNoNetwork(o as AiDrawUiState)
            13 -> {
                val setState = o as LipSyncUiState
                // 3582 is 4095 minus 513, which clears bits 0 and 9, so the first parameter
                // becomes null and the tenth becomes 0.
                LipSyncUiState.`copy$default`(setState, null, null, null, 0, false, null, null, 0, 0, 0, false, 3582)
            }
            14 -> {
                val setState = o as LipSyncUiState
                // Kinds 14 and 15 differ only in the fifth argument, false versus true; only kind
                // 15's mask leaves that slot open.
                LipSyncUiState.`copy$default`(setState, null, null, null, 0, false, null, null, 0, 0, 0, false, 4063)
            }
            15 -> {
                val setState = o as LipSyncUiState
                LipSyncUiState.`copy$default`(setState, null, null, null, 0, true, null, null, 0, 0, 0, false, 4047)
            }
            16 -> {
                val setState = o as LipSyncUiState
                // Kinds 16 to 19 give the same copy: 4094 clears only bit 0, so only the first
                // parameter becomes null.
                LipSyncUiState.`copy$default`(setState, null, null, null, 0, false, null, null, 0, 0, 0, false, 4094)
            }
            17 -> {
                val setState = o as LipSyncUiState
                LipSyncUiState.`copy$default`(setState, null, null, null, 0, false, null, null, 0, 0, 0, false, 4094)
            }
            18 -> {
                val setState = o as LipSyncUiState
                LipSyncUiState.`copy$default`(setState, null, null, null, 0, false, null, null, 0, 0, 0, false, 4094)
            }
            19 -> {
                val setState = o as LipSyncUiState
                LipSyncUiState.`copy$default`(setState, null, null, null, 0, false, null, null, 0, 0, 0, false, 4094)
            }
            20 -> {
                val setState = o as LipSyncUiState
                // Kinds 20 to 23 give the same copy: 4075 is 4095 minus 20, which clears bits 2
                // and 4, so the third parameter becomes null and the fifth becomes false. Bit 3
                // stays set, so the fourth parameter keeps its current value.
                LipSyncUiState.`copy$default`(setState, null, null, null, -1, false, null, null, 0, 0, 0, false, 4075)
            }
            21 -> {
                val setState = o as LipSyncUiState
                LipSyncUiState.`copy$default`(setState, null, null, null, -1, false, null, null, 0, 0, 0, false, 4075)
            }
            22 -> {
                val setState = o as LipSyncUiState
                LipSyncUiState.`copy$default`(setState, null, null, null, -1, false, null, null, 0, 0, 0, false, 4075)
            }
            23 -> {
                val setState = o as LipSyncUiState
                LipSyncUiState.`copy$default`(setState, null, null, null, -1, false, null, null, 0, 0, 0, false, 4075)
            }
            24 -> LipSyncViewModel.updateUiState(o as LipSyncUiState)
            25 -> LipSyncViewModel.reduceUiState(o as LipSyncUiState)
            26 -> LipSyncViewModel.transformUiState(o as LipSyncUiState)
            27 -> {
                val setState = o as LipSyncUiState
                // 4093 clears only bit 1, so only the second parameter becomes null.
                LipSyncUiState.`copy$default`(setState, null, null, null, 0, false, null, null, 0, 0, 0, false, 4093)
            }
            28 -> {
                val setState = o as AiInspireUiState
                // 23 is binary 10111, so only the fourth parameter becomes null.
                AiInspireUiState.`copy$default`(setState, null, null, null, null, 23)
            }
            else -> {
                // Every kind that is not 0 to 28, negative ones included, lands here and must
                // receive a VideoUiState.
                val setState = o as VideoUiState
                // 1015 is 1023 minus 8, so only the fourth parameter becomes "".
                VideoUiState.`copy$default`(setState, null, null, null, "", 0, null, 0, null, null, 1015)
            }
        }
    }
}
