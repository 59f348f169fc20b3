/*
 * Scene element with text styling, defaulting to size 18, black color and no rotation.
 */
package com.solnevik.lovinlife.hand.data

import com.solnevik.lovinlife.scene.model.SceneModel

class HandModel: SceneModel() {
    var textStyle: TextStyle? = null
    var textSize:Int = 18
    var textColor:String = "#000000"
    var rotate:Float = 0.0f
}
