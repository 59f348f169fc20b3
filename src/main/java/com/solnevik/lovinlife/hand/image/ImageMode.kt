/*
 * Serializable holder for an image path plus width and height, which stay zero until set.
 */
package com.solnevik.lovinlife.hand.image

import java.io.Serializable

class ImageMode :Serializable{
    var path: String? = null
    var width :Int = 0
    var height :Int = 0
}
