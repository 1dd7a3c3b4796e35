package support

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment

/** What the Compose screens of an activity show and what a tap on them does, read as a screen reader reads them. */
class ComposeScreen(private val activity: Activity) {
    private fun roots(v: View): List<RootForTest> = when (v) {
        is RootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every element shown, a clickable one together with the texts inside it, once laid out (Robolectric draws
     *  nothing, and Compose lays out, and so composes a lazy list's rows, when it draws). */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(): List<SemanticsNode> = roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /** An element's texts and content descriptions. */
    fun SemanticsNode.words(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().filter { it.isNotEmpty() }

    /** The elements showing [word] (the whole of one text), top to bottom, left to right. */
    fun all(word: String): List<SemanticsNode> = nodes().filter { word in it.words() }
        .sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left }))

    fun shows(word: String) = all(word).isNotEmpty()

    /** Waits until the screen shows [word]. */
    fun await(word: String): SemanticsNode = AppRun.waitFor { all(word).firstOrNull() }

    fun enabled(node: SemanticsNode) = SemanticsProperties.Disabled !in node.config

    /** Taps the [index]th element showing [word] once it is shown and enabled. */
    fun tap(word: String, index: Int = 0) {
        val node = AppRun.waitFor { all(word).getOrNull(index)?.takeIf { enabled(it) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    companion object {
        /** Animations off, as in the device's developer options: spinners draw one frame instead of running on. */
        fun animationsOff() = Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }
}
