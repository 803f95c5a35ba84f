package app.locale

import android.app.Application
import android.content.res.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.LocaleStore
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleManagerTest {

    private fun config(locale: Locale) = Configuration().apply { setLocale(locale) }

    @Test
    fun followsTheSystemUntilALocaleIsStored() {
        val app = RuntimeEnvironment.getApplication()
        val store = LocaleStore(app)
        val manager = LocaleManager().apply { localeStorage = store }
        assertEquals(Locale.FRANCE, config(Locale.FRANCE).getLocaleCompat())
        assertTrue(store.isFollowingSystemLocale())

        // saveLocale and updateLocale end in the first commit's `throw NullPointerException()`
        assertThrows(NullPointerException::class.java) { manager.applyLocale(app, config(Locale.FRANCE)) }
        assertEquals(Locale.FRANCE, manager.locale)
        assertFalse(store.isFollowingSystemLocale())

        // a stored locale is no longer overwritten by the system's
        assertThrows(NullPointerException::class.java) { manager.applyLocale(app, config(Locale.GERMANY)) }
        assertEquals(Locale.GERMANY, manager.locale)
        assertEquals(Locale.FRANCE, LocaleStore(app).getLocale())
    }
}
