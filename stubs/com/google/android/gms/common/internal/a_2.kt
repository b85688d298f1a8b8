// Stand-in for Play services' BaseGmsClient: q() is the connected service.
package com.google.android.gms.common.internal

import android.os.IInterface

open class a_2(private val service: IInterface) {
    fun q() = service
}
