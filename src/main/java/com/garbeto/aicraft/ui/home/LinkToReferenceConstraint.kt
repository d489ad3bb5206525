/*
 * Constraint lambda that aligns a composable with the reference's start and end edges and pins its
 * bottom to the parent's bottom.
 */
package com.garbeto.aicraft.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LinkToReferenceConstraint(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(reference.start)
        scope.end.linkTo(reference.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
