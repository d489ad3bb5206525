/*
 * Declares the Retrofit login endpoints: request a verification code by phone, log in with a code,
 * one-click login, and trade a WeChat code for a login result. Each method is a suspend function
 * as seen from Java and yields the whole Retrofit Response, so callers check isSuccessful() and
 * the status code rather than catching HttpException.
 */
package com.garbeto.aicraft.api;

import com.garbeto.aicraft.model.login.LoginParams;
import com.garbeto.aicraft.model.login.LoginResp;
import com.garbeto.aicraft.model.login.VerifyCodeResp;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Kotlin callers use these as suspend functions. Java callers must pass a Continuation and get
 * back Object.
 */
public interface LoginApiService {
    // 登录相关api
    // 获取验证码
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("/users/getLoginVerifyCode")
    Object getLoginVerifyCode(@Query("phone") String phone, Continuation<? super Response<VerifyCodeResp>> continuation);

    // 验证码登录
    @Headers({"Content-Type: application/json"})
    @POST("/users/login")
    Object login(@Body LoginParams loginParams, Continuation<? super Response<LoginResp>> continuation);

    // 一键登录
    @Headers({"Content-Type: application/json"})
    @POST("/users/oneClickLogin")
    Object oneKeyLogin(@Body OneKeyLoginParams params, Continuation<? super Response<LoginResp>> continuation);


    // 上传code获取微信登录结果
    @Headers({"Content-Type: application/json"})
    @GET("/users/wechatLogin")
    Object uploadWxLoginCode(@Query("code") String code, Continuation<? super Response<LoginResp>> continuation);
}
