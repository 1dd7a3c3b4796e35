package utils

import android.widget.EditText
import androidx.databinding.BindingAdapter

/**
 * Puts the cursor at the end of a field once it holds a value.
 */
@BindingAdapter("cursorSelection")
fun setCursorSelection(view: EditText, hasValue: Boolean) {
    if (hasValue) view.setSelection(view.text.length)
}
