package util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garbeto.aicraft.ui.setttings.SettingsActivity

/**
 * Opens the settings screen; the bundle's extras (for example "settings_page") pick its first page.
 */
fun launch(context: Context, bundle: Bundle) {
    context.startActivity(Intent(context, SettingsActivity::class.java).putExtras(bundle))
}
