/*
 * Checks that AllCapsTransformation upper-cases text in its assigned locale and returns null for
 * null input.
 */
package text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

class AllCapsTransformationTest {
    @Test
    fun textIsUpperCasedInTheGivenLocale() {
        val transformation = AllCapsTransformation()
        transformation.locale = Locale.forLanguageTag("tr")
        // Turkish upper-cases dotted i to İ, so this expected string only matches when the Turkish
        // locale is applied.
        assertEquals("İP ADRESİ", transformation.getTransformation("ip adresi", null))
        assertNull(transformation.getTransformation(null, null))
    }
}
