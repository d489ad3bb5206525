/*
 * Lazy-row item lambda that builds one clickable tab for the given index as a constraint layout.
 * It remembers a measurer, a scope, an inline DSL set and two states. It feeds these to a mode-0
 * ConstraintMeasurePolicy and to MultiMeasureLayout along with this index's title. Sharing the
 * states between the policy, measure block and content links content changes to remeasurement.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.garbeto.aicraft.ui.digihost.DigiHostActionHandler

class TemplateTabItemContent(val titles: ArrayList<String>, val fragment: TemplateListFragment, val stateHolder: HomeListState) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        // Throws if index is outside titles.
        val title = titles[index]
        val heightModifier = Modifier.fillMaxHeight()
        // Keyed on index and fragment, so the click handler is rebuilt only when either one
        // changes.
        val onClick = remember(index, fragment) { DigiHostActionHandler(fragment, index, 1) }
        val clickModifier = heightModifier.clickable(onClick = onClick)
        val localDensity = LocalDensity.current
        // Created once. A later density change does not recreate it, because density is not a key.
        val measurer = remember { Measurer2(localDensity) }
        val scope1 = remember { ConstraintLayoutScope() }
        val contentChanged = remember { mutableStateOf(false) }
        val dsl = remember { ConstraintSetForInlineDsl(scope1) }
        // neverEqualPolicy makes every write count as a change, even when the same Unit value is
        // written.
        val stateRead = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        val policy = remember(measurer, 257) { ConstraintMeasurePolicy(stateRead, measurer, dsl, 0, contentChanged) }
        val measureBlock = remember { SuspendAction(contentChanged, dsl) }
        val constraintLayoutSemantics = remember(measurer) { ConstraintLayoutSemantics(measurer) }
        MultiMeasureLayout(modifier = clickModifier.semantics(false, constraintLayoutSemantics), content = ConstraintLayoutContent(stateRead, scope1, measureBlock, stateHolder, index, title), measurePolicy = policy)
    }
}
