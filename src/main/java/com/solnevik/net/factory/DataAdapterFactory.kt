package com.solnevik.net.factory

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * For ApiResponse.data: fastjson types (JSONObject, JSONArray) are read by fastjson from the raw
 * JSON, so numbers and nesting stay as the server sent them; every other type goes to Gson.
 */
class DataAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        if (!JSON::class.java.isAssignableFrom(type.rawType)) return gson.getAdapter(type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue()
                else gson.toJson(JsonParser.parseString(JSON.toJSONString(value)), out)
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T? {
                val element = JsonParser.parseReader(reader)
                if (element.isJsonNull) return null
                return JSON.parseObject(element.toString(), type.type) as T?
            }
        }.nullSafe()
    }
}
