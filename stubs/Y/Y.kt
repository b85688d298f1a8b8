// Stand-in for AndroidX core's FontRequestWorker.TypefaceResult: typeface a, status b (0 = success).
package Y

import android.graphics.Typeface

class f_2(val a: Typeface?, val b: Int)
