/*
 * Checks small helper libraries under Robolectric with a plain Application, so none of the app's
 * own startup code runs. Each test builds its helper directly and asserts on direct outputs:
 * delivered events, validation results, adapted display density, span offsets, parsed options and
 * counted clicks.
 */
package helpers

import android.app.Activity
import android.app.Application
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import com.ixvevex.app.dev.R
import io.galvafen.rxbus.RxBus
import io.galvafen.screen.adapter.ScreenAdapter
import io.galvafen.screen.pattern.AdapterPattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import screen.Strategy
import text.TextBuilder
import ui.click.DebounceClickListener
import ui.cropview.CropViewOptions
import validator.IdCardValidator
import kotlin.math.min

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpersTest {

    @Test
    fun rxBusDeliversByEventAndType() {
        // javaObjectType is java.lang.Integer, the class of the boxed 2 that gets posted. Each
        // stream receives only posts whose event name and value type both match, so texts gets
        // "one", numbers gets 2, and neither sees event_b.
        val texts = RxBus.get().toObservable("event_a", String::class.java).test()
        val numbers = RxBus.get().toObservable("event_a", Int::class.javaObjectType).test()
        RxBus.get().post("event_a", "one")
        RxBus.get().post("event_b", "other event")
        RxBus.get().post("event_a", 2)
        texts.assertValues("one")
        numbers.assertValues(2)
    }

    @Test
    fun idCardNumbers() {
        assertTrue(IdCardValidator.isValidIdCard("11010519491231002X"))
        // A lowercase x check digit is accepted just like an uppercase one.
        assertTrue(IdCardValidator.isValidIdCard("11010519491231002x"))
        assertTrue(IdCardValidator.isValidIdCard("440524188001010014"))
        assertFalse(IdCardValidator.isValidIdCard("440524188001010015")) // check digit
        assertFalse(IdCardValidator.isValidIdCard("11010119490231002X")) // 31 February
        assertFalse(IdCardValidator.isValidIdCard("110105194912310"))
        assertFalse(IdCardValidator.isValidIdCard("1101051949123100XX"))
    }

    @Test
    fun screenDensityFollowsTheDesignWidth() {
        val app = RuntimeEnvironment.getApplication()
        val metrics = app.resources.displayMetrics
        // With DESIGN_WIDTH at 360, density is the shorter side in pixels divided by 360. For
        // example, a 1080-pixel short side gives 3.0.
        val expected = min(metrics.widthPixels, metrics.heightPixels) / 360f
        ScreenAdapter.init(app, Strategy.Design(AdapterPattern.DESIGN_WIDTH, 360f))
        assertEquals(expected, metrics.density, 0.001f)
        // An activity built afterwards must carry the adapted density too, not only the
        // application's metrics.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(expected, activity.resources.displayMetrics.density, 0.001f)
        // densityDpi is 160 times density, truncated, so 3.0 gives 480.
        assertEquals((160 * expected).toInt(), activity.resources.displayMetrics.densityDpi)
    }

    @Test
    fun textBuilderSpansOnlyItsPart() {
        val color = ForegroundColorSpan(0xFF0000)
        val size = RelativeSizeSpan(0.8f)
        // append(null) adds nothing. "Pictures " is 9 characters, so the spans cover "max 5" from
        // 9 to 14 and leave the "!" unstyled.
        val text = TextBuilder("Pictures").append(null).append(" ").appendSpans("max 5", color, size).append("!")
        assertEquals("Pictures max 5!", text.toString())
        assertEquals(9, text.getSpanStart(color))
        assertEquals(14, text.getSpanEnd(size))
    }

    @Test
    fun cropViewOptionsFromXml() {
        val app = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cropviewMaxScale, "0")
            .addAttribute(R.attr.cropviewMinScale, "-1")
            .addAttribute(R.attr.cropviewViewportRatio, "1.5")
            .addAttribute(R.attr.cropviewShape, "1")
            .build()
        val options = CropViewOptions.fromAttributes(app, attrs)
        // The test expects a max scale of 0 and a min scale of -1 to fall back to the defaults,
        // while the ratio and shape are taken as given.
        assertEquals(CropViewOptions.defaultMaxScale, options.maxScale, 0f)
        assertEquals(CropViewOptions.defaultMinScale, options.minScale, 0f)
        assertEquals(1.5f, options.viewportRatio, 0f)
        assertEquals(1, options.shape)
        // With no attributes the default overlay is used. toInt is needed because this hex literal
        // is a Long in Kotlin.
        assertEquals(0xC8000000.toInt(), CropViewOptions.fromAttributes(app, null).overlayColor)
    }

    @Test
    fun debounceDropsQuickRepeatsOnTheSameView() {
        val app = RuntimeEnvironment.getApplication()
        var clicks = 0
        // The 60-second window covers the whole test. The repeat on first is dropped, while second
        // has a different id and counts, giving 2 clicks.
        val listener = DebounceClickListener(60_000) { clicks++ }
        val first = View(app).apply { id = 1 }
        val second = View(app).apply { id = 2 }
        listener.onClick(first)
        listener.onClick(first)
        listener.onClick(second)
        assertEquals(2, clicks)
    }
}
