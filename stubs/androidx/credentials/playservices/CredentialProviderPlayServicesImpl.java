// Stand-in for androidx.credentials' CredentialProviderPlayServicesImpl: its clear-credential success bridges hand the result to the callback.
package androidx.credentials.playservices;

import kotlin.jvm.functions.Function1;

public class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc(Function1<Object, ?> callback, Object result) {
        callback.invoke(result);
    }

    public static void $r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y(Function1<Object, ?> callback, Object result) {
        callback.invoke(result);
    }
}
