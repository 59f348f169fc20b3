/*
 * Builds the HTTP stack used for API access. buildClient assembles an OkHttp builder with
 * 90-second timeouts, an ordered interceptor chain and optional TLS settings, and
 * createRetrofitBuilder puts a freshly built client from it into a Retrofit builder. A lazy
 * companion singleton shares one factory, and a static helper can reroute every request to a base
 * URL read from a system property.
 */
package com.solnevik.net.factory

import app.net.interceptor.CommonParamsInterceptor
import app.net.interceptor.DefaultHeaderInterceptor
import app.net.interceptor.JsonBodyInterceptor
import app.net.interceptor.ResponseBufferInterceptor
import app.net.interceptor.SignInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solnevik.net.ssl.SslConfig
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OkHttpFactory {
    private var gson: Gson? = null

    private fun getGson(): Gson? {
        if (gson == null) {
            val builder = GsonBuilder()
            builder.setLenient()
            builder.setFieldNamingStrategy(AliasFieldNamingStrategy())
            builder.serializeNulls()
            gson = builder.create()
        }
        return gson
    }

    companion object {
        /**
         * Created once, under a lock, on first access; the public constructor still allows other
         * instances.
         */
        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OkHttpFactory() }

        fun getInstance() = shared

        /** -Dlovinlife.baseUrl=http://127.0.0.1:PORT/ sends every request of [builder], full-URL hosts too, there. */
        @JvmStatic
        fun pointAtBaseUrl(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.apply {
            // When the property is unset nothing is added; a value that is not a valid HTTP URL
            // makes toHttpUrl throw while the builder is being configured.
            System.getProperty("lovinlife.baseUrl")?.toHttpUrl()?.let { base ->
                addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
        }
    }

    fun buildClient(sslEnabled: Boolean = true): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder().apply {
            readTimeout(90, TimeUnit.SECONDS)
            connectTimeout(90, TimeUnit.SECONDS)
            writeTimeout(90, TimeUnit.SECONDS)

            pointAtBaseUrl(this)
            addInterceptor(DefaultHeaderInterceptor())
            addInterceptor(JsonBodyInterceptor())
            addInterceptor(CommonParamsInterceptor())
            addInterceptor(SignInterceptor())
            addInterceptor(ResponseBufferInterceptor())
            // Interceptors run in the order added, so the URL rewrite comes first and logging
            // comes last, printing full bodies of requests already changed by the header, body,
            // parameter and signing steps.
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        // 设置ssl证书
        if (sslEnabled) {
            // With sslEnabled false the client keeps OkHttp's default TLS and hostname checks.
            val sslParams = SslConfig.getSslSocketFactory()
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .hostnameVerifier { hostname, session ->
                    //在这里校验证书的合法性，返回true则合法，否则不合法
                    //在这里可以返回true，测试证书是否需要校验
                    HttpsURLConnection.getDefaultHostnameVerifier()
                        .verify(hostname, session)
                }
        }
        return builder
    }

    fun createRetrofitBuilder(
        apiUrl: String = System.getProperty("lovinlife.baseUrl") ?: "https://api.service.example/", sslEnabled: Boolean = true
    ): Retrofit.Builder {
        // Each call builds a new OkHttpClient. Converter factories are tried in the order added,
        // so the alias factory gets first chance and Gson, which accepts any type, acts as the
        // fallback.
        return Retrofit.Builder().also {
            it.client(buildClient(sslEnabled).build())
            it.baseUrl(apiUrl)
            it.addConverterFactory(AliasConverterFactory.create())
            it.addConverterFactory(GsonConverterFactory.create())
        }
    }


    fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
        return builder.build()
    }

    class AliasFieldNamingStrategy : FieldNamingStrategy {
        override fun translateName(field: Field): String {
            val fieldAlias = field.getAnnotation(FieldAlias::class.java)
            return (fieldAlias?.run {
                value
            } ?: FieldNamingPolicy.IDENTITY.translateName(field))
        }
    }
}
