/*
 * Fetches the template list for the template class given in the navigation arguments.
 */
package com.garbeto.aicraft.ui.home

internal fun TemplateListFragment.loadTemplateList() {
    val templateClass = navArgs.value.templateClass
    viewModel.fetchTemplateList(templateClass)
}
