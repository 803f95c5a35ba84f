package testing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.helper.AesCipher
import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import backend.BackendServer
import com.ixvevex.app.context.initializer.HttpApplicationInitializer
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.http.request.CheckAuthRequest
import com.ixvevex.app.http.request.LogInRequest
import com.ixvevex.app.http.request.PhoneCodeRequest
import com.ixvevex.app.http.request.UserRegisterRequest
import com.ixvevex.app.http.response.UserInformationResponse
import com.ixvevex.app.repository.LocalUser
import config.ConfigStore
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usermapper.fillFromResponse

/** Support for tests that run screens against the backend stand-in, one server per test JVM sandbox. */
object Screens {
    val server: BackendServer by lazy { BackendServer.start(0, "stubs/backend/seed.json") }

    /** Points the app's HTTP client at the stand-in (the application started before the test). */
    fun attach(): Application {
        val app = RuntimeEnvironment.getApplication()
        forgetFileRoots()
        freshEventBus()
        System.setProperty(HttpApplicationInitializer.BASE_URL_SETTING, server.baseUrl())
        HttpApplicationInitializer.create().initialize(app)
        return app
    }

    /**
     * Ends what a test leaves running in the background (countdowns, requests in flight), as a new
     * process would: Robolectric runs the main looper while it sets up the next test, before there
     * is an application, and a late tick there lays out a finished screen and fails. Call it @After.
     */
    fun detach() {
        Schedulers.shutdown()
        Schedulers.start()
    }

    /**
     * A new process starts with an empty event bus; screens left open by earlier tests of this JVM
     * keep listening on the old one, so this test's events don't reach them.
     */
    private fun freshEventBus() {
        RxBus::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .set(RxBus.get(), PublishSubject.create<Pair<String, Any>>().toSerialized())
    }

    /** Empties FileProvider's static cache of roots: each test has a new data dir (a device keeps one). */
    fun forgetFileRoots() {
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    /** Registers (first time) and logs in [phone] the way the login screen does: token stored, user saved; returns the login answer. */
    fun logIn(phone: String, password: String = "secret12"): UserInformationResponse {
        val account = AccountServiceImpl.get()
        val cipher = AesCipher.encryptHex(password)
        if (server.lastSmsCode(phone) == null) {
            account.getPhoneCode(PhoneCodeRequest(phone, PhoneCode.REGISTERED.type)).compose(RequestTransformers.handleResponse()).await()
            account.userRegister(UserRegisterRequest(cipher, phone, server.lastSmsCode(phone))).compose(RequestTransformers.handleResponse()).await()
        }
        val user = account.logIn(LogInRequest(phone, cipher)).compose(RequestTransformers.requestTransformer()).await()
        ConfigStore.putString("sp_token", user.token!!)
        LocalUser.get().setToken(user.token!!)
        LocalUser.get().saveUser(user.fillFromResponse())
        return user
    }

    /** Submits [audit] for the logged-in [phone] the way the identity screens do: SMS code checked first. */
    fun submitAudit(phone: String, audit: AuthAuditRequest) {
        val account = AccountServiceImpl.get()
        account.getPhoneCode(PhoneCodeRequest(phone, PhoneCode.IDENTITY.type)).compose(RequestTransformers.handleResponse()).await()
        account.checkAuth(CheckAuthRequest(server.lastSmsCode(phone), phone)).compose(RequestTransformers.handleResponse()).await()
        account.submitAuthAudit(audit).compose(RequestTransformers.handleResponse()).await()
    }

    /** Runs the main looper until [done] holds (at most ~5 s), for answers that arrive from the network; a view not there yet counts as not done. */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The first value, letting the main looper run the deliveries the chain posts to it. */
fun <T : Any> Observable<T>.await(): T {
    var result: Result<T>? = null
    firstOrError().subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
    while (result == null) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return result!!.getOrThrow()
}

/** The content of this screen's window. */
fun Activity.root(): View = window.decorView

/** This view and every view below it, shown or not. */
fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

/** The first view of type [T] here or below, shown or not. */
inline fun <reified T : View> View.first(): T? = views().filterIsInstance<T>().firstOrNull()

/** The first data-binding model of type [T] bound here or below. */
inline fun <reified T> View.model(): T? = views().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
    .mapNotNull { b -> b.javaClass.methods.firstOrNull { it.name == "getData" }?.invoke(b) }.filterIsInstance<T>().firstOrNull()

/** The texts shown (isShown) here and below. */
fun View.texts(): List<String> = views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

/** The shown text views reading exactly [text]. */
fun View.finds(text: String): List<TextView> = views().filterIsInstance<TextView>().filter { it.isShown && it.text.toString() == text }

/** The first shown text view reading exactly [text], if any. */
fun View.find(text: String): TextView? = finds(text).firstOrNull()

/** This view or the nearest one above it that [where] holds for. */
fun View.up(where: (View) -> Boolean): View = generateSequence(this) { it.parent as? View }.first(where)

/** Clicks this view, or its nearest parent that has a click listener, as a finger would; then runs the main looper. */
fun View.tap() {
    up { it.hasOnClickListeners() }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the [nth] shown view reading [text]. */
fun View.tap(text: String, nth: Int = 0) = (finds(text).getOrNull(nth) ?: throw AssertionError("no view shows $text in ${texts()}")).tap()

/** The shown text view reading [text], once it shows (see [Screens.idleUntil]). */
fun View.await(text: String): TextView {
    Screens.idleUntil { find(text) != null }
    return find(text) ?: throw AssertionError("no view shows $text in ${texts()}")
}
