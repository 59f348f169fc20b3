/*
 * Pairs a list of scene items with their categories, both nullable.
 */
package com.solnevik.lovinlife.scene.data

import java.io.Serializable

class SceneData : Serializable {

    var article: List<Article>? = null
    var cate: List<Cate>? = null

}
