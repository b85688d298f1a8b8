package com.weevendor.weevendor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.binding.SensitivityBinding
import app.bridge.ChannelHandler
import app.channel.CallChannel
import app.channel.JsonCallCodec
import app.channel.StandardCallCodec
import app.compat.CompatWrapper
import app.core.CallbackAdapter
import app.messenger.MessengerHub
import app.plugin.PluginDelegate
import app.privacy.SensitivityController
import io.flutter.plugin.editing.k_2
import java.io.File

/** The host: registers the app's channels on its messenger, which the Dart side sends through. */
class MainActivity : Activity() {
    val hub = MessengerHub()
    lateinit var textInput: k_2
    lateinit var keyEvents: ChannelHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = window.decorView
        CallChannel(hub, CHANNEL, StandardCallCodec.INSTANCE).setHandler(CallbackAdapter(this, 0))
        ChannelHandler(hub, 0)
        ChannelHandler(hub, 19)
        keyEvents = ChannelHandler(hub)
        textInput = k_2(view)
        CallChannel(hub, "flutter/textinput", JsonCallCodec.INSTANCE)
            .setHandler(ChannelHandler(CompatWrapper(PluginDelegate(textInput)), 0))
        CallChannel(hub, "flutter/sensitivecontent", StandardCallCodec.INSTANCE)
            .setHandler(ChannelHandler(SensitivityBinding(SensitivityController(view)), 20))
    }

    /** Hands the APK to the package installer; the answer comes back under [requestCode]. */
    fun installApk(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, requestCode)
    }

    companion object {
        const val CHANNEL = "com.weevendor.weevendor/app"
        const val requestCode = 1001
    }
}
