package com.weevendor.weevendor

import app.channel.CallChannel
import app.channel.JsonCallCodec
import app.channel.StandardCallCodec
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start: runs MainActivity under Robolectric and sends the calls in the system property
 * "calls", a JSON array of [channel, method, arguments], through its messenger as the Dart side
 * would, printing each decoded answer.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No property means no calls.
        val calls = JSONArray(System.getProperty("calls") ?: "[]")
        for (i in 0 until calls.length()) {
            val (channel, method) = calls.getJSONArray(i).let { it.getString(0) to it.getString(1) }
            val args = calls.getJSONArray(i).opt(2)
            // These two channels use the JSON codec and take the JSON values as they are. The
            // others need plain maps and lists.
            val json = channel == "flutter/textinput" || channel == "flutter/navigation"
            val codec = if (json) JsonCallCodec.INSTANCE else StandardCallCodec.INSTANCE
            // A null answer means the method is not implemented.
            CallChannel(activity.hub, channel, codec).invokeMethod(method, if (json) args else plain(args)) {
                println("$channel $method -> ${it ?: "not implemented"}")
            }
        }
    }

    /**
     * Recursively turns parsed JSON into maps, lists and null for the standard codec.
     */
    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
