/*
 * Shared scene scale ratio, held as one float value.
 */
package com.solnevik.lovinlife.scene

/**
 * 缩放比例
 * */
object SceneConstants {
    val ratio = 0.41f
}
