package voice

import com.google.gson.annotations.SerializedName

/**
 * Result JSON of Tencent Cloud one-sentence recognition: `{"Response":{"Result":"<text>"}}`.
 */
data class VoiceResultResponse(
    @SerializedName("Response")
    val data: Data
) {
    data class Data(
        @SerializedName("Result")
        val result: String?
    )
}
