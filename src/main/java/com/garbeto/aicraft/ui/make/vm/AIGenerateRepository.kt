/*
 * Sends video generation requests and passes file uploads through to the data source. When both
 * the HTTP call and the body report success, it saves the returned non-blank id in an array
 * preference. dataSource is lateinit and must be assigned before either method runs.
 */
package com.garbeto.aicraft.ui.make.vm

import android.net.Uri
import android.util.Log
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.model.generate.GenerateVideoParams
import com.garbeto.aicraft.model.generate.GenerateVideoResp
import com.garbeto.aicraft.util.ArrayPrefUtils
import retrofit2.Response

class AIGenerateRepository {
    companion object {
        /**
         * A single preference store shared by every repository instance, built from the app
         * instance when the companion first loads.
         */
        private val arrayPrefs = ArrayPrefUtils(NgaiApp.instance)

    }

    lateinit var dataSource: AiGenerateDataSource

    suspend fun generateAiVideo(params: GenerateVideoParams): Response<GenerateVideoResp> {
        val response = dataSource.mainApiService.generateVideo(params)

        if (response.isSuccessful && response.body()?.isSuccessful == true) {
            val id = response.body()?.data
            if (!id.isNullOrBlank()) {
                arrayPrefs.addItem(id)
            } else {
                Log.e("AIGenerateRepository", "generateAiVideo: id is null")
            }
        }
        return response
    }

    suspend fun uploadLocalFiles(app: NgaiApp, uri:Uri): Result<List<String>> {
        return dataSource.uploadLocalFiles(app, uri)
    }
}
