/*
 * Runs one of two callbacks chosen by the constructor that built it. Kind 0 passes a navigation
 * argument builder to RouteSerializerKt.c, along with the stored serializer, index, type map and
 * path. Kind 1 adds items to a lazy grid, each drawn from the template list, the home fragment and
 * the template data.
 */
package androidx.navigation.serialization

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavArgumentBuilder
import com.garbeto.aicraft.model.home.HomeTemplates
import com.garbeto.aicraft.ui.home.FixedTemplateItemContent
import com.garbeto.aicraft.ui.home.HomeFragment
import com.garbeto.aicraft.ui.home.HomeLayoutCallback
import kotlinx.serialization.KSerializer

// Shared lambda body: kind 0 builds a route argument, kind 1 fills a template grid.
class d : (Any?) -> Any? {
    val kind: Int
    val index: Int
    val route: Any?
    val extra: Any?
    val data: Any?

    constructor(index: Int, templates: List<*>, fragment: HomeFragment, data: HomeTemplates) {
        // In this mode, index is the number of grid items to add, not a position.
        this.kind = 1
        this.index = index
        this.route = templates
        this.extra = fragment
        this.data = data
    }

    constructor(serializer: KSerializer<*>, index: Int, typeMap: Map<*, *>, path: String) {
        this.kind = 0
        this.route = serializer
        this.index = index
        this.extra = typeMap
        this.data = path
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = o as NavArgumentBuilder
                return RouteSerializerKt.c(route as KSerializer<*>, index, extra as Map<*, *>, data as String, builder)
            }
            else -> {
                val scope = o as LazyGridScope
                val templates = route as List<*>
                // The key function is built from the template list, so item keys follow the list's
                // contents.
                val key = HomeLayoutCallback(templates, 0)
                val lambda = composableLambdaInstance(-941626639, true, FixedTemplateItemContent(templates, extra as HomeFragment, data as HomeTemplates))
                // When index is 0, the grid gets no items from this call.
                scope.items(
                    count = index,
                    key = key as (Int) -> Any,
                    itemContent = lambda as @Composable LazyGridItemScope.(Int) -> Unit
                )
                return Unit
            }
        }
    }
}
