// Stand-in for share_plus's SharePlusPendingIntent: a holds what the user picked for the last share.
package dev.fluttercommunity.plus.share

class SharePlusPendingIntent {
    companion object {
        var a = ""
    }
}
