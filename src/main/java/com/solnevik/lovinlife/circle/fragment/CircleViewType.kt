package com.solnevik.lovinlife.circle.fragment

// View type values for circle list items
object CircleViewType {
    const val typeZero = 0

    const val typeOne = 1

    const val typeTwo = 2

    const val typeThree = 3

    const val typeFour = 4

    /**
     * Each getter returns one of the fixed values 0 to 4, which must stay distinct.
     */
    fun getTypeZero(): Int {
        return typeZero
    }

    fun getTypeOne(): Int {
        return typeOne
    }

    fun getTypeTwo(): Int {
        return typeTwo
    }

    fun getTypeThree(): Int {
        return typeThree
    }

    fun getTypeFour(): Int {
        return typeFour
    }

    /** The hot list: the first circle tab, which never pages beyond its seeded list. */
    fun getTypeHot() = typeZero

    /** All rooms. */
    fun getTypeAll() = typeOne

    /** Rooms the user follows. */
    fun getTypeFollow() = typeTwo

    /** Rooms the user liked. */
    fun getTypeZan() = typeThree

    /** Search results, loaded only with a search key. */
    fun getTypeSearch() = typeFour
}

/** The circle home's two tabs: hot and all. */
object CircleLoadType {
    fun hot() = CircleViewType.getTypeHot()
    fun normal() = CircleViewType.getTypeAll()
}

/** My focus lists the followed rooms. */
object FragmentLoadType {
    fun code() = CircleViewType.getTypeFollow()
}

fun searchLoadType() = CircleViewType.getTypeSearch()
