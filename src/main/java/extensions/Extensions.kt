/*
 * Applies a color span, a style span, or both, to the first occurrence of a substring in a
 * TextView's text, then replaces the view's text with the spanned copy.
 */
package extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

fun TextView.styleWord(forText: String, foregroundColor: Int? = null, style: StyleSpan? = null) {
    val wordtoSpan = SpannableString(this.text)

    if (forText.isEmpty()) return

    // Only the first match is styled; if there is no match, indexOf returns -1 and the text is
    // left untouched.
    val startIndexOfLink = text.indexOf(forText)

    val endIndex = startIndexOfLink + forText.length

    if (startIndexOfLink >= 0 && endIndex <= text.length) {
        foregroundColor?.let {
            wordtoSpan.setSpan(
                ForegroundColorSpan(it),
                startIndexOfLink,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        style?.let {
            wordtoSpan.setSpan(
                it,
                startIndexOfLink,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The text is reset whenever a match was found, even if both the color and the style are
        // null.
        this.setText(wordtoSpan)
    }
}
