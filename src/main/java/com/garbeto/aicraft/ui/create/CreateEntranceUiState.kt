/*
 * Loading and error flags plus nullable playlist data for the create entrance screen.
 */
package com.garbeto.aicraft.ui.create

import com.garbeto.aicraft.model.create.PlayListData

data class CreateEntranceUiState(
    val showLoading: Boolean,
    val showError: Boolean,
    val uiData: PlayListData?
)
