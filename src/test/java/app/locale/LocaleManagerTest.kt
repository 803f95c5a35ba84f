/*
 * Checks that LocaleManager follows the system locale until a locale is stored. After that, system
 * configuration changes update the manager's locale but leave the stored locale and the app's
 * resources unchanged. Reading through a fresh LocaleStore at the end shows the value was
 * persisted, not only held in memory.
 */
package app.locale

import android.app.Application
import android.content.res.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

        // The first apply while following the system stores the incoming locale and pushes it into
        // the application's resources.
        manager.applyLocale(app, config(Locale.FRANCE))
        assertEquals(Locale.FRANCE, manager.locale)
        assertEquals(Locale.FRANCE, app.resources.configuration.locales[0])
        assertFalse(store.isFollowingSystemLocale())

        // a stored locale is no longer overwritten by the system's: the resources keep it
        manager.applyLocale(app, config(Locale.GERMANY))
        assertEquals(Locale.GERMANY, manager.locale)
        assertEquals(Locale.FRANCE, LocaleStore(app).getLocale())
        assertEquals(Locale.FRANCE, app.resources.configuration.locales[0])
    }
}
