/*
 * OkHttp interceptor that rewrites each request before sending it on. It appends the device-info
 * map as query parameters, adds a JSON Content-Type when neither the headers nor the body declare
 * one, and adds the stored A/B group as an "ab1" header.
 */
package com.garbeto.aicraft.util

import com.garbeto.aicraft.NgaiApp
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        // 拿到额外参数
        val params = NgaiApp.instance.deviceInfo.let { synchronized(it) { it.toMap() } }
        // 使用 url.newBuilder 避免覆盖已有查询参数
        val urlBuilder = originalRequest.url.newBuilder()
        // addQueryParameter appends, so a key already in the URL ends up in it twice.
        params.forEach { (key, value) ->
            urlBuilder.addQueryParameter(key, value)
        }
        // 重新构建请求
        val requestBuilder = originalRequest.newBuilder()
            .url(urlBuilder.build())
        // 仅在请求未显式设置 Content-Type 时添加默认头
        if (originalRequest.header("Content-Type") == null) {
            originalRequest.body.let { body ->
                if (body?.contentType() == null) { // 避免覆盖特殊类型
                    requestBuilder.header("Content-Type", "application/json")
                }
            }
        }
        // 动态添加 ab1 头部（如果有）
        val ab1 = AppUtil.getAbTestGroup()
        HiLogger.instance?.d("header用户ab->$ab1")
        // No "ab1" header is sent until a group has been stored.
        if (ab1 != null) {
            requestBuilder.header("ab1", ab1)
        }
        return chain.proceed(requestBuilder.build())
    }
}
