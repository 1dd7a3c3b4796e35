package Composables.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import support.AppRun

/** Finds and works the Compose screens' nodes (in the activity, dialogs and pop-ups) through their semantics, as a user's taps and typing reach them. */
@OptIn(ExperimentalComposeUiApi::class)
object ComposeRun {
    private fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun walk(v: View): List<RootForTest> = if (v is RootForTest) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } }.orEmpty()
        return windows.filter { it.isAttachedToWindow }.flatMap(::walk)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /** Every node on screen, unmerged, in tree order, once laid out (Robolectric draws nothing, and Compose lays out when it draws). */
    fun nodes(): List<SemanticsNode> = roots().onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The nodes that show [text] (or are described so). */
    fun all(text: String) = nodes().filter { text in texts(it) }

    fun shows(text: String) = all(text).isNotEmpty()

    fun waitFor(text: String, seconds: Long = 20): SemanticsNode = AppRun.waitFor(seconds) { all(text).firstOrNull() }

    private fun <T> up(node: SemanticsNode, key: SemanticsPropertyKey<T>) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(key) != null }

    /** Lets the screen recompose and lay out after an input. */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        roots().forEach { it.measureAndLayoutForTest() }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    /** Taps what shows [text] (the [index]th of them). */
    fun click(text: String, index: Int = 0) {
        waitFor(text)
        click(up(all(text)[index], SemanticsActions.OnClick))
    }

    /** The text field labelled [label] (read-only ones too). */
    fun field(label: String) = up(waitFor(label), SemanticsProperties.EditableText)

    /** The only text field on screen. */
    fun field() = AppRun.waitFor { nodes().singleOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }

    fun type(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frame()
    }

    fun type(label: String, text: String) = type(field(label), text)

    fun value(label: String) = field(label).config[SemanticsProperties.EditableText].text

    /** Whether the field labelled [label] is marked in error. */
    fun inError(label: String) = field(label).config.getOrNull(SemanticsProperties.Error) != null

    /** The keyboard's action key (Next, Done) on the field labelled [label]. */
    fun imeAction(label: String) {
        field(label).config[SemanticsActions.OnImeAction].action!!.invoke()
        frame()
    }

    fun focused(label: String) = field(label).config.getOrNull(SemanticsProperties.Focused) == true

    /** Opens the drop-down around the field labelled [label]. */
    fun openDropdown(label: String) = click(up(field(label).parent!!, SemanticsActions.OnClick))

    fun enabled(text: String) = up(waitFor(text), SemanticsActions.OnClick).config.getOrNull(SemanticsProperties.Disabled) == null
}
