// Stand-in for Play services' telemetry logging client; the remote service is not rebuilt.
package z1

import android.content.Context

class b_2(context: Context?, api: String, options: x1.l_2, settings: com.google.android.gms.common.api.h_2) {
    companion object {
        val k = "ClientTelemetry.API"
    }
}
