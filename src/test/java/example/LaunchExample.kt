/*
 * Renders the launcher screen off-device. Screens.attach is called and MainActivity is built. Its
 * decor view is then measured and laid out at the display's pixel size, drawn into an ARGB_8888
 * bitmap and written as a PNG.
 */
package example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ixvevex.app.view.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Screens
import java.io.File

/**
 * The start, with Robolectric as the host (README: not part of the test run): starts the backend
 * stand-in, launches the launcher activity and saves what shows to target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class LaunchExample {
    @Test
    fun launch() {
        Screens.attach()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.idleUntil { false }
        val root = activity.window.decorView
        // With the w360dp-h720dp-xxhdpi config (3x), the size is 1080 by 2160 pixels.
        val width = root.resources.displayMetrics.widthPixels
        val height = root.resources.displayMetrics.heightPixels
        // EXACTLY specs force the decor view to the bitmap's size before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect. The target directory must already
        // exist relative to the working directory, or opening the stream throws.
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved what the launcher shows to target/launch.png")
    }
}
