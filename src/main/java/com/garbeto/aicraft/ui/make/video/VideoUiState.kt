/*
 * Immutable state of the video page; reducers and click actions replace it through copy, never by
 * mutation. Duration tiles match selectedDurationIndex against positions in durationList.
 */
package com.garbeto.aicraft.ui.make.video

import android.net.Uri
import com.garbeto.aicraft.model.generate.CreativeInspiration
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.model.generate.VideoBalance

data class VideoUiState(val pageType: MakeType, val localImage: Uri?, val referenceImg: String?, val wordDescription: String?, val ratioList: Map<Int, String>, val selectedRatioIndex: Int, val durationList: List<VideoBalance>, val selectedDurationIndex: Int, val creationInspireList: List<CreativeInspiration>, val warning: String)
