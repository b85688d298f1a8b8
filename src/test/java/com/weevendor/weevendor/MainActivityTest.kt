/*
 * Runs MainActivity under Robolectric and sends method calls through its hub the way the Dart side
 * would, checking the answers and side effects for the app channel, text input, sensitive content,
 * navigation, platform views and key events. call() encodes with the standard or the JSON codec
 * and returns the decoded reply envelope, and text() is shorthand for the JSON text input channel.
 * Each test gets its own activity.
 */
package com.weevendor.weevendor

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Rect
import android.net.Uri
import android.view.KeyEvent
import app.channel.CallChannel
import app.channel.CallCodec
import app.channel.JsonCallCodec
import app.channel.JsonMessageFormat
import app.channel.StandardCallCodec
import io.flutter.plugin.editing.j_2
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Sends a call as the Dart side does; the answer is [result], [code, message, details] or null. */
    private fun call(channel: String, method: String, args: Any? = null, codec: CallCodec = StandardCallCodec.INSTANCE): List<*>? {
        // The placeholder tells a reply that never came apart from a null answer, which means not
        // implemented.
        var answer: List<*>? = listOf("unanswered")
        // The reply arrives synchronously, so answer holds it once invokeMethod returns.
        CallChannel(activity.hub, channel, codec).invokeMethod(method, args) { answer = it as List<*>? }
        return answer
    }

    private fun text(method: String, args: Any? = null) = call("flutter/textinput", method, args, JsonCallCodec.INSTANCE)

    @Test
    fun appChannel() {
        val app = MainActivity.CHANNEL
        // Without signing info, the method succeeds with a null result.
        assertEquals(listOf(null), call(app, "signatureSha256"))
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(byteArrayOf(1, 2, 3)))) }
        // After a signature is injected into the package info, the answer becomes the hex digest
        // of that signature.
        assertEquals(listOf("039058c6f2c0cb492c533b0a4d14ef77cc0f78abccced5287d84a1a2011cfb81"), call(app, "signatureSha256"))

        // The activity is started for result with the request code and a file URI built from the
        // path.
        assertEquals(listOf(true), call(app, "installApk", mapOf("path" to "/data/update.apk")))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MainActivity.requestCode, started.requestCode)
        assertEquals(Uri.fromFile(File("/data/update.apk")), started.intent.data)
        // A missing path yields an error envelope with code "args" and no details.
        assertEquals(listOf("args", "path is required", null), call(app, "installApk"))
        assertNull(call(app, "reboot"))
    }

    @Test
    fun textInput() {
        val plugin = activity.textInput
        val config = JSONObject("""{"inputType":{"name":"TextInputType.text"},"autofill":{"uniqueIdentifier":"mail"}}""")
        assertEquals(listOf(null), text("TextInput.setClient", JSONArray().put(1).put(config)))
        // setClient records the framework client with id 1 and keeps the autofill id from its
        // configuration.
        assertEquals(j_2.FRAMEWORK_CLIENT to 1, plugin.e.type to plugin.e.id)
        assertEquals("mail", plugin.g.autofill.id)
        assertEquals(listOf(null), text("TextInput.show"))
        assertTrue(shadowOf(plugin.b).isSoftInputVisible)
        text("TextInput.setEditingState", JSONObject("""{"text":"hi","selectionBase":2,"selectionExtent":2,"composingBase":-1,"composingExtent":-1}"""))
        assertEquals("hi", plugin.h.state.text)
        // A column-major 4 by 4 matrix whose translation is 10 and 20 at indices 12 and 13, so
        // width 100 and height 40 give Rect(10, 20, 110, 60).
        val moved = JSONArray(listOf(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10, 20, 0, 1))
        text("TextInput.setEditableSizeAndTransform", JSONObject(mapOf("width" to 100, "height" to 40, "transform" to moved)))
        assertEquals(Rect(10, 20, 110, 60), plugin.m)
        for ((method, args) in listOf("TextInput.requestAutofill" to null, "TextInput.finishAutofillContext" to true,
                "TextInput.sendAppPrivateCommand" to JSONObject(mapOf("action" to "go", "data" to "")), "TextInput.hide" to null)) {
            // Each of these calls succeeds with null; the method name labels a failing assertion.
            assertEquals(method, listOf(null), text(method, args))
        }
        assertFalse(shadowOf(plugin.b).isSoftInputVisible)
        assertEquals(listOf(null), text("TextInput.clearClient"))
        assertEquals(j_2.NO_TARGET, plugin.e.type)
        // clearClient detaches everything the plugin kept for the client, including its listener
        // on the editable state.
        assertTrue(plugin.f == null && plugin.g == null && plugin.m == null && plugin !in plugin.h.listeners)

        val short = JSONObject(mapOf("width" to 1, "height" to 1, "transform" to JSONArray(listOf(1, 2))))
        // A transform with only two entries is answered with an error envelope instead of
        // crashing.
        assertEquals("error", text("TextInput.setEditableSizeAndTransform", short)!![0])
        // An input type name the plugin does not know makes setClient fail.
        assertEquals("error", text("TextInput.setClient", JSONArray().put(1).put(JSONObject("""{"inputType":{"name":"x"}}""")))!![0])
        // A method the plugin does not handle gets a null reply, which means not implemented.
        assertNull(text("TextInput.scribble"))
    }

    @Test
    fun sensitiveContent() {
        val channel = "flutter/sensitivecontent"
        // Index 1 is stored and read back, while index 7 is rejected with a message that names it.
        assertEquals(listOf(null), call(channel, "SensitiveContent.setContentSensitivity", 1))
        assertEquals(listOf(1), call(channel, "SensitiveContent.getContentSensitivity"))
        assertEquals(listOf("error", "contentSensitivityIndex 7 not known to the SensitiveContentChannel.", null),
            call(channel, "SensitiveContent.setContentSensitivity", 7))
        assertEquals(listOf(true), call(channel, "SensitiveContent.isSupported"))
    }

    @Test
    fun navigationAndPlatformViews() {
        assertEquals(listOf(null), call("flutter/navigation", "pushRoute", "/home", JsonCallCodec.INSTANCE))
        // The platform views channel does not implement create here, so the reply is null.
        assertNull(call("flutter/platform_views", "create", mapOf("id" to 0, "viewType" to "map")))
    }

    @Test
    fun keyEvents() {
        val sent = mutableListOf<JSONObject>()
        // Replaces the key event handler: it records each message and reports handled only for the
        // first one.
        activity.hub.setHandler("flutter/keyevent") { message, reply ->
            sent += JsonMessageFormat.INSTANCE.decode(message) as JSONObject
            reply.onMessage(JsonMessageFormat.INSTANCE.encode(mapOf("handled" to (sent.size == 1))))
        }
        // The framework's handled answer is what dispatchKeyEvent returns.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        with(sent.single()) {
            assertEquals(listOf("keydown", "android", KeyEvent.KEYCODE_A, "a"),
                listOf(getString("type"), getString("keymap"), getInt("keyCode"), getString("character")))
        }
        assertFalse(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)))
        assertEquals("keyup", sent[1].getString("type"))
        // A key event carrying a character string is not sent to the channel, so the count stays
        // at 2.
        activity.dispatchKeyEvent(KeyEvent(0L, "ab", 0, 0))
        assertEquals(2, sent.size)
    }
}
