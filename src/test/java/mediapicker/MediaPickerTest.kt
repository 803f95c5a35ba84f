/*
 * Robolectric test of MediaPicker's result handling. An image pick capped at two receives three
 * URIs in a chooser result and must report only the first two as Media items. A cancelled video
 * pick must report failure. UriFileConverter must copy a content URI's registered bytes into a
 * file named after the URI.
 */
package mediapicker

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.ixvevex.app.dev.R
import file.UriFileConverter
import io.galvafen.picker.core.entity.Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.Screens
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickerTest {

    @Test
    fun pickedMediaAreCappedAndCopied() {
        // FileProvider keeps a static cache of roots, and each test gets a new data directory.
        Screens.forgetFileRoots()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppUtils.init(activity.application)
        val results = mutableListOf<MediaPicker.Result>()
        // The limit is 2, so the three-item result below tests the cap; each callback result is
        // appended to results.
        MediaPicker.pickImages(activity, 2, showCamera = true, titleRes = R.string.app_name) { results += it }
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uris = (1..3).map { Uri.parse("content://media/picked/$it.jpg") }
        // Three URIs (…/1.jpg to …/3.jpg) go in one ClipData; the assertion below expects only
        // uris[0] and uris[1] to come back.
        val clip = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])); addItem(ClipData.Item(uris[2])) }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().apply { clipData = clip })
        val picked = results.single().data!!.getParcelableArrayListExtra<Media>(MediaPicker.EXTRA_RESULT_SELECTION)!!
        assertEquals(uris.take(2), picked.map { it.contentUri })

        MediaPicker.pickVideo(activity, 1, showCamera = false, titleRes = R.string.app_name) { results += it }
        // RESULT_CANCELED with null data must still produce a callback, and that callback must not
        // count as succeeded.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertFalse(results.last().isSucceeded)

        // The shadow resolver serves these bytes for uris[0], so the copied file must hold exactly
        // "jpeg bytes".
        shadowOf(activity.contentResolver).registerInputStream(uris[0], "jpeg bytes".byteInputStream())
        val file = UriFileConverter.uri2File(uris[0])
        assertEquals("jpeg bytes", file.readText())
        // The copy's name keeps the URI's last path segment, "1.jpg".
        assertTrue(file.name.endsWith("1.jpg"))
    }
}
