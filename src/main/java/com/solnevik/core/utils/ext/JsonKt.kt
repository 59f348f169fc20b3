/*
 * Serializes any value to JSON text with fastjson, or returns an empty string for null.
 */
package com.solnevik.core.utils.ext

import com.alibaba.fastjson.JSON

fun Any?.toJsonString(): String = if (this == null) "" else JSON.toJSONString(this)
