/*
 * Lazily builds one shared ApiService, under a lock on first access, from the factory's client
 * plus a header interceptor.
 */
package com.solnevik.lovinlife.net

import com.solnevik.net.factory.OkHttpFactory
import interceptor.HeaderInterceptor

/**
 * 获取接口服务实例
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val builder = OkHttpFactory.getInstance().buildClient()
    builder.addInterceptor(HeaderInterceptor())
    OkHttpFactory.getInstance().createRetrofitBuilder()
        .client(builder.build())
        .build()
        .create(ApiService::class.java)
}
