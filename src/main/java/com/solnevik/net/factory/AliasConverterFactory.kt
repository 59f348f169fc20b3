/*
 * Decides per type whether Retrofit converts a body with an alias-aware Gson. hasAlias walks the
 * type; a true answer hands conversion to a GsonConverterFactory built on that Gson, while null
 * lets Retrofit ask the next registered factory.
 */
package com.solnevik.net.factory

import com.google.gson.GsonBuilder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Converts the types that carry @FieldAlias fields (also as type arguments, as in
 * ApiResponse<T>) with a Gson that reads those aliases; other types are left to the next factory.
 */
class AliasConverterFactory private constructor() : Converter.Factory() {
    private val gson = GsonBuilder().setLenient()
        .setFieldNamingStrategy(OkHttpFactory.AliasFieldNamingStrategy()).serializeNulls().create()
    private val delegate = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (hasAlias(type)) delegate.responseBodyConverter(type, annotations, retrofit) else null

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = if (hasAlias(type)) {
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    } else null

    /**
     * Recurses through generic arguments and superclasses. For ApiResponse<List<User>> it checks
     * ApiResponse and its superclasses, then List, then User, and is true if any of them declares
     * an annotated field. Wildcards and type variables count as false.
     */
    private fun hasAlias(type: Type): Boolean = when (type) {
        is ParameterizedType -> hasAlias(type.rawType) || type.actualTypeArguments.any { hasAlias(it) }
        is Class<*> -> generateSequence(type) { it.superclass }.any { c ->
            c.declaredFields.any { it.isAnnotationPresent(FieldAlias::class.java) }
        }
        else -> false
    }

    companion object {
        /**
         * This is the only way to build one, as the constructor is private.
         */
        fun create() = AliasConverterFactory()
    }
}
