package com.solnevik.lovinlife.scene.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.scene.helper.SceneHelper
import java.io.Serializable

open class SceneModel : Serializable {
    var type: Int = 0
    var x: Float = 0f
    var y: Float = 0f
    var w: Float = 0f
    var h: Float = 0f
    var selectFile: String? = null
    /**方向**/
    var direction: Int = 0
    var id: Int? = null
    /**素材id**/
    var contentId: String? = null
    /**其他的数据一般写入这里**/
    var content: String? = null
    /**数据版本号，版本的作用在于兼容老版本的数据**/
    var ver: Int = 0
    //新加的属性应该加到copy接口中
    var effectDirection: Int = 0

    //样式
    var style: String? = null

    /**
     * A model without an id can never be added, whatever its type.
     */
    fun canAdd(): Boolean {
        return if (id == null) {
            false
        } else if (type == 0 || type == 2 || type == 5 || type == 7 || type == 8) {
            false
        } else {
            true
        }
    }

    fun canEdit(): Boolean {
        return if (id == null) {
            false
        } else if (type == 0 || type == 2 || type == 5 || type == 6 || type == 7 || type == 8 || type == 9 || type == 10) {
            false
        } else {
            true
        }
    }

    /**
     * Returns a new plain SceneModel, not a subclass, with every field copied.
     */
    fun copy(): SceneModel {
        val model = SceneModel()
        model.type = type
        model.x = x
        model.y = y
        model.w = w
        model.h = h
        model.selectFile = selectFile
        model.direction = direction
        model.id = id
        model.contentId = contentId
        model.content = content
        model.effectDirection = effectDirection
        model.style = style
        model.ver = ver
        return model
    }

    /**兼容老数据上的问题**/
    fun handVerForData() {
        // Older data gets its x shifted by half the canvas width and its y by the canvas offset.
        // Setting ver to 1 keeps repeated calls from shifting it twice.
        if (ver < 1) {
            x += SceneHelper.canvasWidth / 2
            y += SceneHelper.canvasHeight
            ver = 1
        }
    }

    fun isShowCircle(): Boolean {
        return !(type == 0 || type == 2 || type == 5 || type == 6 || type == 7 || type == 8)
    }

    fun parseContent():JSONObject?{
       // Returns null when content is not valid JSON.
       return  runCatching { JSON.parseObject(content) }.getOrNull()
    }
}
