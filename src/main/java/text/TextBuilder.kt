package text

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Spannable text built in a chain: append plain parts, appendSpans parts styled with spans.
 * A null part adds nothing.
 */
class TextBuilder(text: CharSequence = "") : SpannableStringBuilder(text) {

    override fun append(text: CharSequence?): TextBuilder {
        super.append(text ?: "")
        return this
    }

    /** Appends [text] with every one of [spans] over it. */
    fun appendSpans(text: CharSequence, vararg spans: Any): TextBuilder {
        val start = length
        super.append(text)
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}
