/*
 * Retrofit definitions for two JSON POST endpoints whose replies are read as raw streamed bodies
 * through Kotlin suspend calls.
 */
package com.garbeto.aicraft.api;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface ChatApiService {

    @Headers("Content-Type: application/json")
    @POST("chat/completions")
    @Streaming
    Object getChatResponse(@Body RequestBody requestBody, Continuation<? super ResponseBody> completion) ;

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path on the base
     * URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/creation/chatToAi")
    @Streaming
    Object chatToAi(@Body RequestBody requestBody, Continuation<? super ResponseBody> completion);
}
