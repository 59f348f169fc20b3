package com.solnevik.lovinlife.scene

import android.content.Context
import android.content.Intent

fun Context.startSceneMain(
    fromType: Int = -1
) {
    // 创建Intent并设置启动模式
    val intent = Intent(this, SceneMainActivity::class.java).apply {
        // need_location is always false here. from_type is -1 when the caller gives none.
        putExtra("need_location", false)
        putExtra("from_type", fromType)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    startActivity(intent)
}

// Its own JVM name, since the extension above compiles to the same signature.
@JvmName("startSceneMainFrom")
fun startSceneMain(context: Context, fromType: Int = -1) = context.startSceneMain(fromType)
