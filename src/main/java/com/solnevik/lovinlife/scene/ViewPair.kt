/*
 * Holds two optional views together; either of them may be null.
 */
package com.solnevik.lovinlife.scene

import android.view.View

class ViewPair {
    var firstView: View? = null
    var secondView: View? = null
}
