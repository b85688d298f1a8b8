package com.weevendor.weevendor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File

class MainActivity : Activity() {
    /** Hands the APK to the package installer; the answer comes back under [requestCode]. */
    fun installApk(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, requestCode)
    }

    companion object {
        const val requestCode = 1001
    }
}
