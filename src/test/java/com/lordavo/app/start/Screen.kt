package com.lordavo.app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.biometrics.BiometricPrompt
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.lordavo.app.MainActivity
import com.lordavo.app.session.SessionStore
import com.lordavo.standin.ApiStandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What a user sees of the running app and what a user does to it, for the start command and the
 * job tests: the visible text of every window (Compose semantics and Views), taps on what shows a
 * text, typing, back, time passing, and screenshots. It runs on the main thread of a paused
 * Robolectric looper: settle() lets the app's time pass (frames, delays) at the pace of real time,
 * in which Compose effects wait and the app's requests reach the stand-ins, until the screen stops
 * changing.
 */
class Screen(private val activity: Activity, val controller: ActivityController<out Activity>? = null) {

    /** A line that showed while settling but is gone now, such as a toast. */
    val passing = mutableListOf<String>()

    /** The window roots on screen, bottom first (the activity, then dialogs and popups). */
    private fun windows(): List<View> {
        val all = runCatching {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global)
            @Suppress("UNCHECKED_CAST")
            (views as List<View>).toList()
        }.getOrDefault(emptyList())
        return all.filter { it.isShown }.ifEmpty { listOf(activity.window.decorView) }
    }

    /** The web page on screen, if one shows. */
    fun webView(): WebView? {
        fun inside(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { inside(group.getChildAt(it)) } }
        return windows().firstNotNullOfOrNull { inside(it) }
    }

    private class Found(val node: SemanticsNode?, val view: View?, val root: View)

    private fun visit(view: View, onNode: (SemanticsNode, View) -> Unit, onView: (View) -> Unit) {
        if (!view.isShown) return
        if (view is ViewRootForTest) {
            fun walk(node: SemanticsNode) {
                val bounds = node.boundsInRoot
                val visible = bounds.width > 0f && bounds.height > 0f && bounds.right > 0f && bounds.bottom > 0f &&
                    bounds.left < view.width && bounds.top < view.height
                if (visible) onNode(node, view)
                node.children.forEach { walk(it) }
            }
            walk(view.semanticsOwner.rootSemanticsNode)
            return
        }
        onView(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it), onNode, onView) }
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The label of a field that has none of its own: the text laid in the field's box, or just above it. */
    private fun labelOver(field: SemanticsNode): String {
        fun all(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { all(it) }
        val box = field.boundsInRoot
        return all(generateSequence(field) { it.parent }.last())
            .filter { it.id != field.id && SemanticsActions.SetText !in it.config }
            .filter { val c = it.boundsInRoot.center; c.x in box.left..box.right && c.y in (box.top - box.height)..box.bottom }
            .flatMap { nodeTexts(it) }.joinToString(" ").trim()
    }

    private fun line(node: SemanticsNode): String? {
        val config = node.config
        val texts = nodeTexts(node).joinToString(" ").trim()
        val description = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ").trim()
        val editable = config.getOrNull(SemanticsProperties.EditableText)?.text
        val clickable = SemanticsActions.OnClick in config
        val disabled = if (SemanticsProperties.Disabled in config) " (disabled)" else ""
        val error = config.getOrNull(SemanticsProperties.Error)?.let { " ! $it" }.orEmpty()
        return when {
            editable != null || SemanticsActions.SetText in config -> {
                val value = editable.orEmpty().let { if (SemanticsProperties.Password in config) "•".repeat(it.length) else it }
                "{${texts.ifEmpty { description }.ifEmpty { labelOver(node) }}: $value}$disabled$error"
            }
            texts.isNotEmpty() -> if (clickable) "[$texts]$disabled" else texts + error
            description.isNotEmpty() -> if (clickable) "[($description)]$disabled" else "($description)"
            else -> null
        }
    }

    private fun line(view: View): String? = when (view) {
        is EditText -> "{${view.hint ?: ""}: ${view.text}}"
        is Button -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" }
        is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let { if (view.isClickable) "[$it]" else it }
        else -> view.contentDescription?.toString()?.takeIf { it.isNotBlank() && view.isClickable }?.let { "[($it)]" }
    }

    /** The visible text, one line a node or view, windows from bottom to top. */
    fun lines(): List<String> {
        val lines = mutableListOf<String>()
        windows().forEach { root -> visit(root, { node, _ -> line(node)?.let(lines::add) }, { view -> line(view)?.let(lines::add) }) }
        return lines
    }

    fun text(): String = lines().joinToString("\n")

    fun shows(text: String): Boolean = lines().any { text in it }

    /** Lets time pass in steps until the screen has not changed for 2.5 s (or at most maxMillis). */
    fun settle(maxMillis: Long = 10_000) {
        passing.clear()
        val seen = LinkedHashSet<String>()
        var last = lines()
        var stable = 0L
        var elapsed = 0L
        while (elapsed < maxMillis && stable < STABLE_MILLIS) {
            step()
            elapsed += STEP_MILLIS
            val now = lines()
            seen.addAll(now)
            if (now == last) stable += STEP_MILLIS else { stable = 0; last = now }
        }
        passing.addAll(seen - last.toSet())
    }

    /** Lets time pass until a line shows the text; false when it has not within maxMillis. */
    fun waitFor(text: String, maxMillis: Long = 15_000): Boolean {
        var elapsed = 0L
        while (elapsed < maxMillis) {
            if (shows(text)) return true
            step()
            elapsed += STEP_MILLIS
        }
        return shows(text)
    }

    /** Lets time pass until the splash, which shows the logo alone, has made way for a screen, then settles. */
    fun pastSplash(maxMillis: Long = 30_000): Screen {
        var elapsed = 0L
        while (elapsed < maxMillis && lines().size <= 1) {
            step()
            elapsed += STEP_MILLIS
        }
        settle()
        return this
    }

    /** Lets exactly this much of the app's time pass. */
    fun pass(millis: Long) {
        var left = millis
        while (left > 0) {
            step()
            left -= STEP_MILLIS
        }
    }

    /** One step of the app's time; the step also takes as long for real (Compose effects delay in real time). */
    private fun step() {
        val started = System.nanoTime()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS))
        // Robolectric draws no frames, in which Compose measures and places what changed: do it here.
        windows().forEach { measureAndLayout(it) }
        Thread.sleep((STEP_MILLIS - (System.nanoTime() - started) / 1_000_000).coerceAtLeast(1))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun measureAndLayout(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        else if (view is ViewGroup) (0 until view.childCount).forEach { measureAndLayout(view.getChildAt(it)) }
    }

    private fun find(text: String, accept: (SemanticsNode?, View?) -> Boolean = { _, _ -> true }): Found? {
        val matches = mutableListOf<Pair<Int, Found>>()
        windows().forEach { root ->
            visit(root, { node, composeView ->
                val names = nodeTexts(node) + nodeTexts(node).joinToString(" ") +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
                    listOfNotNull(labelOver(node).takeIf { SemanticsActions.SetText in node.config })
                rank(names, text)?.takeIf { accept(node, null) }?.let { matches.add(it to Found(node, null, composeView)) }
            }, { view ->
                val names = listOfNotNull((view as? TextView)?.text?.toString(), (view as? EditText)?.hint?.toString(), view.contentDescription?.toString())
                rank(names, text)?.takeIf { accept(null, view) }?.let { matches.add(it to Found(null, view, root)) }
            })
        }
        // The best kind of match wins; among equals, the topmost window's last one.
        return matches.minByOrNull { it.first }?.let { best -> matches.last { it.first == best.first }.second }
    }

    /** The nearest Compose field below a text that is not a field, for a label that stands further above its field. */
    private fun fieldBelow(text: String): Found? {
        val label = find(text)?.node ?: return null
        var best: Found? = null
        windows().forEach { root ->
            visit(root, { node, composeView ->
                val top = node.boundsInRoot.top
                if (SemanticsActions.SetText in node.config && top >= label.boundsInRoot.bottom && top < (best?.node?.boundsInRoot?.top ?: Float.MAX_VALUE)) {
                    best = Found(node, null, composeView)
                }
            }, { })
        }
        return best
    }

    /** 0 for the exact text, 1 for it in another case, 2 for a line containing it; null for none. */
    private fun rank(names: List<String>, text: String): Int? = when {
        names.any { it.trim() == text } -> 0
        names.any { it.trim().equals(text, ignoreCase = true) } -> 1
        names.any { it.contains(text, ignoreCase = true) } -> 2
        else -> null
    }

    /** Taps what shows the text: its click action, or a touch at its centre. */
    fun tap(text: String) {
        val found = find(text) ?: scrollTo(text) ?: throw IllegalArgumentException("Nothing on screen shows \"$text\":\n${text()}")
        found.node?.let { node ->
            val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            val action = clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action
            if (action != null) {
                action.invoke()
            } else {
                touch(found.root, node.boundsInRoot.center.x, node.boundsInRoot.center.y)
            }
            return
        }
        val view = generateSequence(found.view) { it.parent as? View }.firstOrNull { it.isClickable } ?: found.view!!
        view.performClick()
    }

    /** Taps the icon button (no text, no description) at the end of the row that shows the text. */
    fun tapButtonBeside(text: String) {
        val label = (find(text) ?: throw IllegalArgumentException("Nothing on screen shows \"$text\":\n${text()}")).node!!.boundsInRoot
        val buttons = mutableListOf<SemanticsNode>()
        windows().forEach { root ->
            visit(root, { node, _ ->
                val bounds = node.boundsInRoot
                if (SemanticsActions.OnClick in node.config && line(node) == null && bounds.center.y in label.top..label.bottom && bounds.left >= label.left) buttons.add(node)
            }, { })
        }
        val button = buttons.maxByOrNull { it.boundsInRoot.left } ?: throw IllegalArgumentException("No button beside \"$text\":\n${text()}")
        button.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Scrolls the scrollable lists down, a screen at a time, until the text is on screen; null when it never is. */
    private fun scrollTo(text: String): Found? {
        repeat(20) {
            val lists = mutableListOf<SemanticsNode>()
            windows().forEach { root -> visit(root, { node, _ -> if (SemanticsActions.ScrollBy in node.config) lists.add(node) }, { }) }
            // Every list moves on, so a sheet's list scrolls as well as the screen under it.
            if (lists.map { node -> node.config[SemanticsActions.ScrollBy].action?.invoke(0f, node.size.height.toFloat()) == true }.none { it }) return null
            // The scroll animates over the frames to come: look as it goes, up to half a second.
            repeat(10) { step(); find(text)?.let { return it } }
        }
        return null
    }

    private fun touch(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Types into the focused field (appending), or into the field with the label (replacing). */
    fun type(input: String) {
        val label = input.substringBefore('=', "")
        val field = label.takeIf { it.isNotEmpty() }?.let { name ->
            find(name) { node, view -> node?.config?.contains(SemanticsActions.SetText) == true || view is EditText } ?: fieldBelow(name)
        }
        if (field != null) {
            val text = input.substringAfter('=')
            field.node?.let { node ->
                node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
            }
            (field.view as? EditText)?.apply { requestFocus(); setText(text) }
            return
        }
        val focused = mutableListOf<SemanticsNode>()
        val fields = mutableListOf<SemanticsNode>()
        windows().forEach { root ->
            visit(root, { node, _ ->
                if (SemanticsActions.SetText in node.config) fields.add(node)
                if (node.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.SetText in node.config) focused.add(node)
            }, { })
        }
        // With no field focused, the only field on screen takes the text, as if tapped first.
        (focused.lastOrNull() ?: fields.singleOrNull()?.also { it.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke() })?.let { node ->
            val insert = node.config.getOrNull(SemanticsActions.InsertTextAtCursor)?.action
            if (insert != null) {
                insert.invoke(AnnotatedString(input))
            } else {
                val current = node.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()
                node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(current + input))
            }
            return
        }
        val editText = activity.currentFocus as? EditText ?: throw IllegalStateException("No field has the focus: tap one first")
        editText.append(input)
    }

    fun back() {
        if (activity is ComponentActivity) activity.onBackPressedDispatcher.onBackPressed() else @Suppress("DEPRECATION") activity.onBackPressed()
    }

    /**
     * Answers the gallery, files or camera request the app opened with the file at [uri], as the
     * user picks it; the camera's photo is what the app then reads from the file it gave the camera
     * (Robolectric opens no descriptor of a provider's file, so the bytes are registered for its uri).
     */
    fun pick(uri: Uri) {
        val request = shadowOf(activity).nextStartedActivityForResult ?: throw IllegalStateException("No gallery, files or camera request is open:\n${text()}")
        val photo = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        photo?.let { target ->
            val bytes = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            shadowOf(activity.contentResolver).registerInputStreamSupplier(target) { bytes.inputStream() }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, if (photo == null) Intent().setData(uri) else Intent())
    }

    /** Waits for the fingerprint/face prompt to show and answers it as the user does: the enrolled finger, or Cancel. */
    fun answerBiometric(ok: Boolean) {
        var waited = 0
        while (ShadowBiometricPrompt.getCurrentPrompt() == null && waited < 10_000) {
            pass(100)
            waited += 100
        }
        check(ShadowBiometricPrompt.getCurrentPrompt() != null) { "No fingerprint prompt shows:\n${text()}" }
        if (ok) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        else ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
    }

    /**
     * Pays on the card provider's checkout page that shows (a WebView the host does not draw): the
     * payer accepts the charge there, and the page passes the provider's host on to its success address.
     */
    fun payCheckout() {
        val web = webView() ?: throw IllegalStateException("No checkout page shows:\n${text()}")
        val connection = URL("${shadowOf(web).lastLoadedUrl}/pay").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        val success = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("data").getString("redirect_url")
        shadowOf(web).webViewClient.onPageFinished(web, "https://checkout.stripe.com/c/pay/cs_1")
        shadowOf(web).webViewClient.onPageStarted(web, success, null)
    }

    /** Draws every window at its place into a PNG. */
    fun screenshot(file: File) {
        val base = activity.window.decorView
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { root ->
            // A dialog's window is placed by its gravity, over a dimmed screen when it asks for one.
            val params = root.layoutParams as? WindowManager.LayoutParams
            val frame = Rect(0, 0, root.width, root.height)
            if (root !== base && params != null) {
                Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, frame)
                if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
            }
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private const val STEP_MILLIS = 50L
        private const val STABLE_MILLIS = 2_500L

        /**
         * Compose keeps the main thread's UI dispatcher, with its frame clock, in a thread local that
         * outlives a test, bound to the Choreographer of the test that made it; Robolectric gives each
         * test a new Choreographer, whose frames the old clock never sees. A launch takes a new one.
         */
        fun freshUiDispatcher() {
            (AndroidUiDispatcher::class.java.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
        }

        /** The device is online: Robolectric's network lacks the validated internet that the app's requests check for. Call before launching. */
        fun online() {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }

        /** Launches MainActivity as the launcher does, online. */
        fun launch(): Screen {
            online()
            freshUiDispatcher()
            return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().let { Screen(it.get(), it) }
        }

        /** Launches the app with the user's session stored as sign-in stores it, so the splash restores it. */
        fun signedIn(api: ApiStandInServer, user: ApiStandInServer.User): Screen {
            val session = api.signIn(user)
            SessionStore(RuntimeEnvironment.getApplication()).saveTokens(session.accessToken, session.refreshToken)
            return launch().pastSplash()
        }
    }
}
