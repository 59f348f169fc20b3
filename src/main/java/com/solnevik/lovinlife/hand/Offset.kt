/*
 * Holds a mutable pair of x and y offsets, both zero initially.
 */
package com.solnevik.lovinlife.hand

class Offset {
    var offsetX = 0f
    var offsetY = 0f
}
