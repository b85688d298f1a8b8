// Stand-in for Flutter's KeyEventChannel (its channel b) and AndroidX core's FontRequestCallback (the two callbacks).
package t2

import android.graphics.Typeface

open class c_2(@JvmField var b: A0.Y_2? = null) {
    open fun onTypefaceRetrieved(typeface: Typeface?) {}

    open fun onTypefaceRequestFailed(reason: Int) {}
}
