// Stand-ins for Play services Identity internals: client (b_2), GmsClients (q, e_2), service proxies (a_2, r_2, s_2), callback binders (d_2, c_2), parcel helpers (f_2, n_2).
package M1

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.a_2 as GmsClient
import com.google.android.gms.tasks.TaskCompletionSource

class b_2

class q(service: r_2) : GmsClient(service)

class e_2(service: s_2) : GmsClient(service)

/** Proxy of a remote service: e() starts a call's parcel, m() sends it on the binder with a call code. */
open class a_2(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder() = remote

    fun e(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun m(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}

class r_2(remote: IBinder) : a_2(remote, "com.google.android.gms.auth.api.identity.internal.IAuthorizationService")

class s_2(remote: IBinder) : a_2(remote, "com.google.android.gms.auth.api.identity.internal.ISignInService")

/** Binders the service answers a call on: the task source to complete and the kind of call. */
class d_2(client: b_2, val source: TaskCompletionSource<*>, val kind: Int) : Binder()

class c_2(client: b_2, val source: TaskCompletionSource<*>, val kind: Int = -1) : Binder()

object f_2 {
    fun a() = com.google.android.gms.common.api.f_2()
}

object n_2 {
    fun b(p: Parcel, v: Parcelable?) = p.writeTypedObject(v, 0)
}
