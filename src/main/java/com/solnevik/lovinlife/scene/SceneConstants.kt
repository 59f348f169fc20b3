package com.solnevik.lovinlife.scene

/**
 * 缩放比例
 * */
val ratio = 0.41f
