/*
 * Keeps one lazily created shared random key; a caller that stored an earlier copy gets false from
 * matchesUuid once regenerateUuid has replaced it.
 */
package com.solnevik.lovinlife.agenda

import java.util.UUID

class AgendaHelper{

    var uuid = UUID.randomUUID().toString()

    fun regenerateUuid(){
        uuid = UUID.randomUUID().toString()
    }

    fun matchesUuid(key:String):Boolean{
        return uuid.equals(key,true)
    }

    companion object{
        private val instanceLazy: Lazy<AgendaHelper> = lazy { AgendaHelper() }

        fun getInstance():AgendaHelper{
            return instanceLazy.value
        }

        fun getInstanceLazy(): AgendaHelper = instanceLazy.value
    }
}
