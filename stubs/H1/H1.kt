// Stand-in for Flutter's KeyboardManager.CharacterCombiner: folds a dead (combining) accent into the next character.
package H1

import android.view.KeyCharacterMap

class k_2 {
    private var accent = 0

    fun c(codePoint: Int): Char {
        if (codePoint and KeyCharacterMap.COMBINING_ACCENT != 0) {
            val plain = codePoint and KeyCharacterMap.COMBINING_ACCENT_MASK
            accent = if (accent != 0) KeyCharacterMap.getDeadChar(accent, plain) else plain
            return codePoint.toChar()
        }
        var ch = codePoint.toChar()
        if (accent != 0) {
            val combined = KeyCharacterMap.getDeadChar(accent, codePoint)
            if (combined > 0) ch = combined.toChar()
            accent = 0
        }
        return ch
    }
}
