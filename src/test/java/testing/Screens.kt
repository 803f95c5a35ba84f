package testing

import android.app.Application
import android.os.Looper
import androidx.core.content.FileProvider
import app.helper.AesCipher
import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import backend.BackendServer
import com.ixvevex.app.context.initializer.HttpApplicationInitializer
import com.ixvevex.app.enum_.PhoneCode
import com.ixvevex.app.http.request.LogInRequest
import com.ixvevex.app.http.request.PhoneCodeRequest
import com.ixvevex.app.http.request.UserRegisterRequest
import com.ixvevex.app.repository.LocalUser
import config.ConfigStore
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.core.Observable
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

    /** Registers (first time) and logs in [phone] the way the login screen does: token stored, user saved. */
    fun logIn(phone: String, password: String = "secret12") {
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
    }

    /** Runs the main looper until [done] holds (at most ~5 s), for answers that arrive from the network. */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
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
