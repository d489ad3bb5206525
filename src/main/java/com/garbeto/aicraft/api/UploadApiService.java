/*
 * Declares one multipart upload: the file goes as a prebuilt MultipartBody.Part plus a "type"
 * part, and the suspend call returns UploadFileResp.
 */
package com.garbeto.aicraft.api;

import com.garbeto.aicraft.model.generate.UploadFileResp;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApiService {

    @POST("/creation/uploadFile")
    @Multipart
    Object uploadFile(@Part MultipartBody.Part file, @Part("type") RequestBody type, Continuation<? super UploadFileResp> continuation);
}
