/*
 * Serializable record of one hand note: its items, date, style, background, title, page number and
 * draft flag.
 */
package com.solnevik.lovinlife.hand.data

import java.io.Serializable

class Hand : Serializable {
    var items: ArrayList<HandModel>? = null
    var date: String? = null

    var styleModel: HandStyle? = null

    var otherPage:Int = 0

    var background: HandBackground? = null

    var title:String? = null

    /** Set when the editor is left with "存为草稿". */
    var draft: Boolean = false

    /**
     * Assigns the other note's references, so both share one items list afterwards; a null
     * argument leaves this unchanged.
     */
    fun refreshData(hand: Hand?){
        hand ?: return
        this.items = hand.items
        this.date = hand.date
        this.styleModel = hand.styleModel
        this.otherPage = hand.otherPage
        this.background = hand.background
        this.title = hand.title
        this.draft = hand.draft
    }
}
