/*
 * Builds the app's HTTP stack. createClientBuilder returns an OkHttpClient.Builder with its
 * interceptors, timeouts and disk cache already set, and createRetrofit wraps a client in a
 * Retrofit instance that uses Gson. Callers build the client themselves and can add more settings
 * first.
 */
package network

import android.content.Context
import com.garbeto.aicraft.util.HeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * Shared by every builder, so all clients built here use one AuthTokenInterceptor instance.
     */
    val authInterceptor = AuthTokenInterceptor();

    fun createClientBuilder(context: Context): OkHttpClient.Builder {
        // Application interceptors run in the order they are added, so authInterceptor sets its
        // Authorization header last. The cache holds up to 10,485,760 bytes in the cache directory
        // under http_cache, and network logging is set to log nothing.
        return OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(NoNetworkInterceptor())
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .addNetworkInterceptor(
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .cache(
                Cache(
                    context.cacheDir.resolve("http_cache"),
                    10 * 1024 * 1024 // 10 MB 缓存大小
                )
            )
            .addInterceptor(authInterceptor) // 自定义拦截器
    }

    fun createRetrofit(client: OkHttpClient, gsonConverterFactory: GsonConverterFactory): Retrofit {
        // The base URL is read from the ngai.baseUrl system property and falls back to a fixed
        // default when the property is unset.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(System.getProperty("ngai.baseUrl", "https://api.example"))
            .addConverterFactory(gsonConverterFactory)
            .build()
    }
}
