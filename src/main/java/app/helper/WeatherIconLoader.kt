/*
 * Loads a weather icon bitmap from the app assets at weather_icons/W<code>.webp. It returns null
 * when the asset cannot be opened or read, and also when BitmapFactory cannot decode it.
 */
package app.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.ixvevex.app.context.AppContext

import java.io.IOException
import java.io.InputStream

/**
 *  天气图标加载工具类
 */
object WeatherIconLoader {

    @Throws(IOException::class)
    fun loadWeatherIcon(code: String): Bitmap? {
        var inputStream: InputStream? = null
        try {
            val fileName = "W${code}.webp"
            val assetManager = AppContext.me().resources.assets
            inputStream = assetManager.open("weather_icons/$fileName")
            return BitmapFactory.decodeStream(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The stream is closed on every path, and a failure while closing is thrown to the
            // caller, as @Throws declares.
            inputStream?.close()
        }
        return null
    }
}
