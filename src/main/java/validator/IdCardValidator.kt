package validator

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Checks a mainland resident ID number (GB 11643-1999): 18 characters, 17 digits holding a real
 * birth date (yyyyMMdd from index 6) and a check character (a digit or X) that matches the
 * weighted sum of the 17 digits.
 */
object IdCardValidator {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    fun isValidIdCard(idCard: String): Boolean {
        val id = idCard.trim().uppercase(Locale.ROOT)
        if (!Regex("\\d{17}[\\dX]").matches(id)) return false
        if (!isBirthDate(id.substring(6, 14))) return false
        val sum = (0 until 17).sumOf { (id[it] - '0') * WEIGHTS[it] }
        return CHECK_CODES[sum % 11] == id[17]
    }

    private fun isBirthDate(text: String): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }
        return try {
            format.parse(text)!!.time <= System.currentTimeMillis()
        } catch (e: ParseException) {
            false
        }
    }
}
