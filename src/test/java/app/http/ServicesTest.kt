/*
 * Runs the app's service implementations end to end against the backend that Screens attaches
 * before each test and detaches after. The first test logs in and reads the user's details. It
 * then plants a bad token and checks that the 401 becomes an authorization error and calls the
 * configured login hook. The second pages the knowledge list two items at a time and watches the
 * last-page flag. The third uploads a file, downloads it byte for byte, posts it and reads the
 * post back.
 */
package app.http

import app.config.AppConfigHolder
import app.helper.MediaUploader
import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import com.ixvevex.app.http.request.DynamicRequest
import config.ConfigStore
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.galvafen.http.error.Errors
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.DynamicServiceImpl
import service.WikiServiceImpl
import testing.Screens
import testing.await
import java.io.File

/** The app's service implementations against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val phone = "13800138000"

    @Before
    fun setUp() {
        Screens.attach()
    }

    @After
    fun tearDown() = Screens.detach()

    @Test
    fun tokenAuthorisesCallsAndA401GoesToLogin() {
        Screens.logIn(phone)
        assertEquals(phone, AccountServiceImpl.get().getUserDetail()
            .compose(RequestTransformers.requestTransformer()).await().phone)

        var loginShown = false
        // The login hook is replaced by a flag, so the redirect can be observed without a login
        // screen.
        AppConfigHolder.get().configAccess().goLogin = { loginShown = true }
        // An unrecognised token under sp_token makes the next authorised call come back as 401.
        ConfigStore.put("sp_token", "stale")
        val error = runCatching {
            AccountServiceImpl.get().getUserDetail().compose(RequestTransformers.requestTransformer()).await()
        }.exceptionOrNull()
        assertEquals(401, (error as Errors.AuthorizationException).code)
        assertTrue(loginShown)
    }

    @Test
    fun pagingMarksTheLastPage() {
        val handler = object : IPagingHandler {
            override val pageHelper = PagingHelper().apply { setPageSize(2) }
        }
        val helper = handler.pageHelper
        fun nextPage() = WikiServiceImpl.get().getKnowledgePageWithDefaults(helper.nextPage(), helper.pageSize())
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.lifecycleTransformer(handler)).await()
        // Three calls walk pages one to three; the expected sizes 2, 2, 1 mean five entries in
        // all, and only the third call may set isLastPage.
        val pages = List(3) { nextPage().content.size to helper.isLastPage }
        assertEquals(listOf(2 to false, 2 to false, 1 to true), pages)
    }

    @Test
    fun uploadedPictureIsServedAndPostedThenReadBack() {
        Screens.logIn(phone)
        // Every byte value from 0 to 255 appears once, so any re-encoding on upload or download
        // shows up in the comparison.
        val bytes = ByteArray(256) { it.toByte() }
        val file = File.createTempFile("picture", ".jpeg").apply { writeBytes(bytes) }
        val url = MediaUploader.uploadMedia(file).await()
        // A bare OkHttpClient has no interceptors or tokens, so the URL has to be served as it is.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, served)

        val service = DynamicServiceImpl.get()
        service.releaseDynamic(DynamicRequest(1, "first tomatoes").apply { image = url })
            .compose(RequestTransformers.handleResponse()).await()
        val post = service.getDynamicPageWithDefaults(circleId = 1, page = 1, size = 10)
            .compose(RequestTransformers.requestTransformer()).await().content
            .first { it.content == "first tomatoes" }
        assertEquals(url, post.image)
    }
}
