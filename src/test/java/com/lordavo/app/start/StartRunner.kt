package com.lordavo.app.start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import com.lordavo.app.MainActivity
import com.lordavo.app.R
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.HomeRoutes
import com.lordavo.standin.KycRoutes
import com.lordavo.standin.NewsRoutes
import com.lordavo.standin.PaymentRequestRoutes
import com.lordavo.standin.TransactionRoutes
import java.io.File
import java.math.BigDecimal
import java.time.Duration
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowServiceManager

/**
 * The start command: starts the stand-ins, launches MainActivity (the host creates UexApp from
 * the manifest) and plays the user's actions from the file -Dactions names, one a line:
 * `tap <text>`, `type <text>`, `type <field label>=<text>`, `back`, `wait <ms>`,
 * `screenshot <name>`, and the device's answers: `tap beside <text>` (an icon button), `pick <file>`,
 * `biometric <ok|cancel>`, `checkout pay` (blank lines and `#` comments are skipped). After each action it writes
 * what the screen shows, with the emails the API stand-in sent meanwhile, to standard output and
 * to screen.txt in -Dout (default target/start); a screenshot goes to <name>.png there. Without
 * -Dactions it checks the start: splash, welcome, then the sign-in screen.
 * The screen is a common phone's (411×891dp). An activity the app starts is built from its intent
 * on top, and the actions act on the topmost one until it finishes, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    private val out = File(System.getProperty("out") ?: "target/start").apply { mkdirs() }
    private val transcript = File(out, "screen.txt").apply { writeText("") }
    private var mailSeen = 0

    /** The activities on screen, bottom first: MainActivity, then each one the app started. */
    private val activities = mutableListOf<Pair<ActivityController<*>, Screen>>()
    private val top get() = activities.last().second

    private fun write(title: String, screen: Screen) {
        val api = standIns.api
        val mail = api.outbox.drop(mailSeen).map { "(email to ${it.to}: ${it.subject}: ${it.code})" }
        mailSeen = api.outbox.size
        val passing = screen.passing.map { "(shown meanwhile: $it)" }
        screen.passing.clear()
        val block = (listOf("> $title") + screen.lines() + passing + mail).joinToString("\n", postfix = "\n\n")
        print(block)
        transcript.appendText(block)
    }

    @Test
    fun start() {
        // Frames come at vsyncs as time passes, not at once, so that settling ends beside an endless animation (a spinner).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Screen.online()
        // The device: a finger enrolled for the biometric prompt, the camera allowed (Robolectric shows
        // no permission dialog and refuses what is not granted), and no system credential service, so
        // the passkey provider the manifest names answers (as in the job tests).
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val screen = Screen(controller.get())
        activities.add(controller to screen)
        screen.settle()
        write("start", screen)
        val actions = System.getProperty("actions")?.takeIf { it.isNotBlank() }
        if (actions == null) {
            checkStart(screen)
        } else {
            File(actions).bufferedReader().useLines { lines ->
                lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { action ->
                    // A mistyped action or a text that does not show is reported, and the run goes on.
                    val failure = runCatching { try { act(top, action) } finally { follow() } }.exceptionOrNull()
                    write(if (failure == null) action else "$action\n! ${failure.message}", top)
                }
            }
        }
        while (activities.size > 1) close()
        controller.pause().stop().destroy()
    }

    /**
     * Does what the device does with the activities the app starts: each is built from its intent
     * on top of the one showing, which stops and hides; one that finishes (after `back`) is
     * destroyed, and the one below shows again. An intent that no activity here answers (a browser,
     * the system settings, a picker) opens nothing.
     */
    private fun follow() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val started = generateSequence { application.nextStartedActivity }.toList().asReversed()
            if (started.isNotEmpty()) started.forEach { open(it) }
            else if (activities.size > 1 && activities.last().first.get().isFinishing) close()
            else return
        }
    }

    private fun open(intent: Intent) {
        val context = RuntimeEnvironment.getApplication()
        val name = intent.component?.className ?: context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return
        val type = runCatching { Class.forName(name).asSubclass(android.app.Activity::class.java) }.getOrNull() ?: return
        val below = activities.last().first
        below.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        below.stop()
        below.get().window.decorView.visibility = android.view.View.INVISIBLE
        activities.add(controller to Screen(controller.get(), controller))
        top.settle()
    }

    private fun close() {
        val (controller, _) = activities.removeAt(activities.size - 1)
        val below = activities.last().first
        controller.pause()
        below.restart().resume()
        below.get().window.decorView.visibility = android.view.View.VISIBLE
        controller.stop().destroy()
        top.settle()
    }

    private fun act(screen: Screen, action: String) {
        val verb = action.substringBefore(' ')
        val argument = action.substringAfter(' ', "")
        when (verb) {
            "tap" -> (if (argument.startsWith("beside ")) screen.tapButtonBeside(argument.removePrefix("beside ")) else screen.tap(argument)).also { screen.settle() }
            "type" -> screen.type(argument).also { screen.settle() }
            "back" -> screen.back().also { screen.settle() }
            "wait" -> screen.pass(argument.toLong())
            "screenshot" -> screen.screenshot(File(out, "$argument.png"))
            "pick" -> File(argument).absoluteFile.let { file ->
                require(file.isFile) { "No file $file" }
                screen.pick(Uri.fromFile(file))
                screen.settle()
            }
            "biometric" -> screen.answerBiometric(mapOf("ok" to true, "cancel" to false)[argument] ?: throw IllegalArgumentException("Unknown action: $action")).also { screen.settle() }
            "checkout" -> if (argument == "pay") screen.payCheckout().also { screen.settle() } else throw IllegalArgumentException("Unknown action: $action")
            else -> throw IllegalArgumentException("Unknown action: $action")
        }
    }

    /** With no session stored, the splash leads to the welcome screen, whose sign-in link opens sign-in. */
    private fun checkStart(screen: Screen) {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.welcome_title)))
        act(screen, "tap ${context.getString(R.string.have_account)}")
        write("tap ${context.getString(R.string.have_account)}", screen)
        assertTrue(screen.text(), screen.shows("{${context.getString(R.string.bank_info_email_address)}:"))
        assertTrue(screen.text(), screen.shows("[${context.getString(R.string.sign_in)}"))
        assertFalse(screen.text(), screen.shows(context.getString(R.string.welcome_title)))
    }

    companion object {
        lateinit var standIns: ApiStandInServer.StandIns

        /** The stand-ins start before the host creates UexApp, which reads the base URLs. */
        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            standIns = ApiStandInServer.startAll()
            val api = standIns.api
            val user = api.addUser("ann@uex.test", "Uex-pass1", "Ann", "Lee")
            api.enableEmailCodes(user)
            user.balances[1] = BigDecimal("250.00")
            user.balances[2] = BigDecimal("0.015")
            user.balances[3] = BigDecimal("0.4")
            user.balances[4] = BigDecimal("500.00")
            // A little to show, through the stand-in's own calls: news, a second user with a request to Ann, a hold of Ann's.
            val news = api.part<NewsRoutes>()
            news.addPost("Bitcoin reaches a new high", "Markets moved on Monday.")
            news.addPost("Payment requests arrive", "Ask a friend for crypto by email.")
            news.addPost("Savings rates go up", "Earn more on the stablecoins you hold.")
            val ben = api.addUser("ben@uex.test", "Uex-pass2", "Ben", "Park")
            api.enableEmailCodes(ben)
            api.part<PaymentRequestRoutes>().create(api, ben, JSONObject().put("amount", "20").put("currency_id", 1)
                .put("email", user.email).put("note", "Concert tickets"))
            api.part<HomeRoutes>().hold(api, user, "DEPOSIT", 1, 1, BigDecimal("40"), api.clock() + 3 * 86_400_000L)
            // Two notifications of Ann's, about her hold and Ben's request.
            api.part<TransactionRoutes>().addNotification(api, user, "deposit", "Deposit on hold", "Your deposit of 40 USDT is on hold for three days.")
            api.part<TransactionRoutes>().addNotification(api, user, "payment_request", "Payment request from Ben", "Ben Park asks you for 20 USDT: Concert tickets.")
            // A third user, not verified yet, whom the verification gate asks for the address, the SSN, the documents and the identity check.
            val cam = api.addUser("cam@uex.test", "Uex-pass3", "Cam", "Diaz")
            api.enableEmailCodes(cam)
            cam.verified = false
            // Cam's applicant at the identity-verification backend asks for a document photo and a selfie, so the library shows its steps.
            standIns.kyc.createApplicant().also { api.part<KycRoutes>().applicants[cam.id] = it.id }.apply { addStep("IDENTITY"); addStep("SELFIE") }
            // A fourth, not verified either, whose checks are waived at sign-in, so the account's KYC tabs open.
            val dee = api.addUser("dee@uex.test", "Uex-pass4", "Dee", "Ross")
            api.enableEmailCodes(dee)
            dee.verified = false
            dee.kycSkip = true
            standIns.kyc.createApplicant().also { api.part<KycRoutes>().applicants[dee.id] = it.id }.apply { addStep("IDENTITY"); addStep("SELFIE") }
            println("API stand-in at ${api.apiUrl}; user ${user.email} / ${user.password} (sign-in codes by email)\n")
            println("second user ${ben.email} / ${ben.password} (sign-in codes by email), who asks Ann for 20 USDT\n")
            println("third user ${cam.email} / ${cam.password} (sign-in codes by email), not verified yet\n")
            println("fourth user ${dee.email} / ${dee.password} (sign-in codes by email), not verified, checks waived\n")
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() = standIns.stop()
    }
}
