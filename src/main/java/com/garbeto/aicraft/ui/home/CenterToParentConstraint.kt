/*
 * Constraint lambda that centers the constrained composable within its parent layout.
 */
package com.garbeto.aicraft.ui.home

import androidx.constraintlayout.compose.ConstrainScope

object CenterToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
    }
}
