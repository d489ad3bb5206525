/*
 * Looks up the object kept in an ImageView's coil3_request_manager tag; when it is absent, one is
 * created under the view's lock, added as an attach-state listener and stored.
 */
package app.ui.dialog

import android.widget.ImageView
import coil3.core.R
import coil3.request.u_2

var sharedDialogState: DialogState? = null

fun ImageView.getRequestManager(): u_2 {
    return this.getTag(R.id.coil3_request_manager) as? u_2
        ?: synchronized(this) {
            this.getTag(R.id.coil3_request_manager) as? u_2 ?: u_2(this).also {
                this.addOnAttachStateChangeListener(it)
                this.setTag(R.id.coil3_request_manager, it)
            }
        }
}
