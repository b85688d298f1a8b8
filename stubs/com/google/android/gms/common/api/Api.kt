// Stand-ins for Play services' ApiMetadata (f_2, the empty feature set sent with a call) and GoogleApi.Settings (h_2).
package com.google.android.gms.common.api

import android.os.Parcel
import android.os.Parcelable

class f_2 : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

class h_2 {
    companion object {
        val c = h_2()
    }
}
