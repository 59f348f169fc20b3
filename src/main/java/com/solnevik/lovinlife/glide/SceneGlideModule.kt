/*
 * Glide app module that stores the disk cache under the app's files directory. It also places a
 * scene model loader ahead of the others for String-to-Bitmap loads.
 */
package com.solnevik.lovinlife.glide

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.annotation.GlideModule

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.solnevik.core.BaseApp

import glide.scene.SceneModelLoaderFactory

@GlideModule
class SceneGlideModule : AppGlideModule() {
    /**
     * Places the disk cache in a "scene" folder under filesDir, capped at 500 MiB (524,288,000
     * bytes).
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        //设置缓存路径
        builder.setDiskCache(DiskLruCacheFactory(BaseApp.instance.filesDir.absolutePath+"/scene", 500L*1024*1024))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // Because the factory is prepended rather than appended, it runs before Glide's built-in
        // String loaders for Bitmap requests.
        registry.prepend(String::class.java,Bitmap::class.java,SceneModelLoaderFactory())
    }

}
