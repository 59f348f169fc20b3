/*
 * Serializable room record holding an id, a uid and text contents.
 */
package com.solnevik.lovinlife.circle.mode

import java.io.Serializable

/**
 * Description:房间实体
 */
class CircleRoom : Serializable {
    var id: String? = null
    var uid: String? = null
    var contents: String? = null
}
