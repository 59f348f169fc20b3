/*
 * Receives each Article that the selection view accepts after its canAdd check.
 */
package com.solnevik.lovinlife.hand.select

import com.solnevik.lovinlife.scene.data.Article

interface SelectCallBack {
    fun onSelected(article: Article)
}
