package com.weevendor.weevendor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import app.binding.SensitivityBinding
import app.bridge.ChannelHandler
import app.channel.CallChannel
import app.channel.JsonCallCodec
import app.channel.StandardCallCodec
import app.compat.CompatWrapper
import app.core.CallbackAdapter
import app.core.MultiHandler
import app.messenger.MessengerHub
import app.plugin.PluginDelegate
import app.privacy.SensitivityController
import io.flutter.plugin.editing.k_2
import java.io.File

/** The host: registers the app's channels on its messenger, which the Dart side sends through. */
class MainActivity : Activity() {
    val hub = MessengerHub()
    lateinit var textInput: k_2
    private lateinit var keyResponder: MultiHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = window.decorView
        // CallbackAdapter gets this activity, so calls on CHANNEL are handled here.
        CallChannel(hub, CHANNEL, StandardCallCodec.INSTANCE).setHandler(CallbackAdapter(this, 0))
        // The objects aren't kept; only what the constructors do counts.
        ChannelHandler(hub, 0)
        ChannelHandler(hub, 19)
        // Must be set before dispatchKeyEvent, which reads it.
        keyResponder = MultiHandler(t2.c_2(ChannelHandler(hub).target as A0.Y_2))
        // Built before the text-input channel below, whose delegate needs it.
        textInput = k_2(view)
        // Text input uses the JSON codec; the other channels here use the standard codec.
        CallChannel(hub, "flutter/textinput", JsonCallCodec.INSTANCE)
            .setHandler(ChannelHandler(CompatWrapper(PluginDelegate(textInput)), 0))
        CallChannel(hub, "flutter/sensitivecontent", StandardCallCodec.INSTANCE)
            .setHandler(ChannelHandler(SensitivityBinding(SensitivityController(view)), 20))
    }

    /** Key events go to Dart first; those it does not answer as handled go on as usual. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val callback = B.d_2()
        keyResponder.a(event, callback)
        // b is read right after a returns, so only an answer set by then counts; null counts as
        // not handled.
        return callback.b == true || super.dispatchKeyEvent(event)
    }

    /** Hands the APK to the package installer; the answer comes back under [requestCode]. */
    fun installApk(file: File) {
        // Read permission lets the installer open the file the URI names.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The result comes to onActivityResult under requestCode.
        startActivityForResult(intent, requestCode)
    }

    companion object {
        const val CHANNEL = "com.weevendor.weevendor/app"
        /**
         * Any code works if no other request from this activity uses it.
         */
        const val requestCode = 1001
    }
}
