/*
 * Declares index-based operations to count, add, remove and name children.
 */
package com.solnevik.lovinlife.widget

interface ChildListController {

    fun getChildCount(): Int

    fun addChildAt(index: Int)

    fun removeChildAt(index: Int)

    fun getChildName(index: Int): String
}
