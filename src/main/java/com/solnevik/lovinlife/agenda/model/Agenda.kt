/*
 * Serializable agenda record with text, a Long date, int status counters and an optional
 * RemindCharacter, which can be rendered as a JSON string.
 */
package com.solnevik.lovinlife.agenda.model

import com.alibaba.fastjson.JSON

import java.io.Serializable

class Agenda : Serializable {
    var id: String? = null
    var data: String? = null
    var date : Long = 0
    var state: Int = 0
    var reminded = 0
    var rending = 0
    var look = 0
    var character: RemindCharacter? = null
    var userId: String? = null

    fun getCharacterString(): String {
        return if (character == null) "" else JSON.toJSONString(character)
    }
}
