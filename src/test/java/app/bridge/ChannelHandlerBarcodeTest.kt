/*
 * Checks that a ChannelHandler built over a barcode holder turns each nested data part into the
 * app's entry types. It also checks that a holder with no parts gives null for every accessor. One
 * holder is filled with contact, corner, Wi-Fi, URL, phone, geo and event data, then read back
 * through the handler.
 */
package app.bridge

import android.graphics.Point
import android.graphics.Rect
import app.data.*
import app.entry.LabeledValue
import app.entry.PhoneEntry
import app.entry.SourceEntry
import app.meta.MetadataEntry
import app.widget.ValueBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerBarcodeTest {
    private fun phone(n: String, t: Int) = PhoneData().apply { value = n; kind = t }

    @Test
    fun barcodeFields() {
        val start = Any()
        val code = PlaceHolder().apply {
            place = PlaceData().apply {
                corner = CornerData().apply { firstPart = "Ann Lee"; fourthPart = "Ann" }
                primaryText = "Acme"
                // The null phone in the middle is dropped, so the contact keeps two phones in
                // their order.
                phones = arrayOf(phone("111", 1), null, phone("222", 2))
            }
            corners = arrayOf(Point(1, 5), Point(3, 2))
            metadata = MetaData().apply { name = "net"; type = "pw"; this.code = 2 }
            url = UrlData().apply { firstValue = "Home"; secondValue = "https://x" }
            phoneNumber = PhoneNumberData().apply { firstValue = "hi"; secondValue = "333" }
            source = SourceData().apply { firstValue = 1.5; secondValue = 2.5 }
            linkGroup = LinkGroup().apply { firstValue = "Party"; firstBounds = PlaceBoundsData().apply { value = start } }
        }
        val h = ChannelHandler(code, 0)
        val info = h.placeInfo.values
        assertEquals(listOf("Ann Lee", null, null, "Ann", null, null, null), (info[0] as ValueBundle).values)
        assertEquals(listOf("Acme", null, listOf(PhoneEntry("111", 1), PhoneEntry("222", 2)), listOf<Any>(), listOf<Any>(), listOf<Any>()), info.drop(1))
        // The bounds span the corners: x runs from 1 to 3 and y from 2 to 5, giving Rect(1, 2, 3,
        // 5).
        assertEquals(Rect(1, 2, 3, 5), h.bounds)
        assertEquals(MetadataEntry(2, "net", "pw"), h.metadata)
        assertEquals(LabeledValue(1, "Home", "https://x"), h.url)
        assertEquals(LabeledValue(0, "hi", "333"), h.phoneNumber)
        assertEquals(SourceEntry(1.5, 2.5), h.source)
        val event = h.links.values
        assertEquals(listOf("Party", null, null, null, null), event.take(5))
        assertNull(event[6])
        // The event's start slot is itself a ChannelHandler of kind 7 that wraps the original
        // start object. The unset end slot stays null.
        val date = event[5] as ChannelHandler
        assertEquals(7, date.kind)
        assertSame(start, date.target)
        // An empty PlaceHolder exercises the null path for every accessor.
        val empty = ChannelHandler(PlaceHolder(), 0)
        listOf(empty.metadata, empty.placeInfo, empty.details, empty.phone, empty.record, empty.url, empty.bounds, empty.links, empty.source, empty.phoneNumber).forEach { assertNull(it) }
    }
}
