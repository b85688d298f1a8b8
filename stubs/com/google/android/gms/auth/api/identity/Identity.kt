// Stand-ins for Play services Identity requests (revoke, clear token, authorize, sign-in k_2 and i_2): each writes its session id into the call's parcel.
package com.google.android.gms.auth.api.identity

import android.os.Parcel
import android.os.Parcelable

abstract class IdentityRequest(private val sessionId: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(sessionId)
}

class RevokeAccessRequest(sessionId: String?) : IdentityRequest(sessionId)

class ClearTokenRequest(sessionId: String?) : IdentityRequest(sessionId)

class AuthorizationRequest(sessionId: String?) : IdentityRequest(sessionId)

class k_2(sessionId: String?) : IdentityRequest(sessionId)

class i_2(sessionId: String?) : IdentityRequest(sessionId)
