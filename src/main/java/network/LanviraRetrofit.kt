/*
 * Builds the Retrofit instance for the core REST API. It runs on an OkHttp client with fixed
 * timeouts: 30 seconds to connect and to read, 15 seconds to write. An interceptor logs only
 * request and response lines.
 */
package network

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LanviraRetrofit @Inject constructor() {
    /**
     * A getter with no backing field, so every read builds a new OkHttpClient with its own
     * connection pool and logging interceptor.
     */
    private val okHttpClient: OkHttpClient
        get() {
            val logging = HttpLoggingInterceptor();
            // Request and response bodies carry credentials and tokens, so only request lines are logged
            logging.level = HttpLoggingInterceptor.Level.BASIC;

            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
        }

    /**
     * Also recomputed on every read: each access builds a new Retrofit on a new client, with
     * Gson's default settings as the converter.
     */
    val coreRetrofit: Retrofit
        get() {
            return Retrofit.Builder()
                .baseUrl("https://s-api.adfleet.example/core/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
}
