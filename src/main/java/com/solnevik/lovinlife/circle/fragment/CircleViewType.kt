package com.solnevik.lovinlife.circle.fragment

// View type values for circle list items
private const val typeZero = 0

private const val typeOne = 1

private const val typeTwo = 2

private const val typeThree = 3

private const val typeFour = 4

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
