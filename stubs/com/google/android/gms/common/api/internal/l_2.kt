// Stand-in for Play services' RemoteCall: a call made on a connected client that completes a task source.
package com.google.android.gms.common.api.internal

interface l_2 {
    fun accept(apiClient: Any?, completionSource: Any?)
}
