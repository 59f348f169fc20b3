/*
 * Holds a checked upload's stored path, pass flag and reply message.
 */
package com.solnevik.lovinlife.net

import java.io.Serializable

class FileUploadResult : Serializable {
    var path : String? = null
    var suggestion: Boolean = false //false 不合规 true 合规
    var message : String? = null
}
