/*
 * Checks StreamUseCases under Robolectric: which capture types accept which stream use case
 * values, how stream sharing must match its exact set of child capture types, that
 * applyStreamUseCase copies a config only when the value changes, and which configs count as zero
 * shutter lag.
 */
package app.camera

import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.UseCaseConfig.OPTION_ZSL_DISABLED
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import app.camera.StreamUseCases.STREAM_USE_CASE_KEY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamUseCasesTest {
    /**
     * Builds a mutable option bundle from option and value pairs; the unchecked cast lets one
     * vararg mix options whose values have different types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun config(vararg options: Pair<Config.Option<*>, Any>): Config = MutableOptionsBundle.create().apply {
        options.forEach { (option, value) -> insertOption(option as Config.Option<Any>, value) }
    }

    @Test
    fun streamUseCasesCombineOnlyWithTheirCaptureTypes() {
        // Value 2 passes for image capture but not for preview, and 9 fails for preview.
        assertTrue(StreamUseCases.isSupportedCombination(CaptureType.IMAGE_CAPTURE, 2L, emptyList()))
        assertFalse(StreamUseCases.isSupportedCombination(CaptureType.PREVIEW, 2L, emptyList()))
        assertFalse(StreamUseCases.isSupportedCombination(CaptureType.PREVIEW, 9L, emptyList()))
        // Stream sharing takes exactly the allowed set, in any order.
        val sharing = CaptureType.STREAM_SHARING
        assertTrue(StreamUseCases.isSupportedCombination(sharing, 3L, listOf(CaptureType.VIDEO_CAPTURE, CaptureType.PREVIEW)))
        // Missing one child fails, and so does a pair of the right size with a wrong member, so
        // membership decides, not the count.
        assertFalse(StreamUseCases.isSupportedCombination(sharing, 3L, listOf(CaptureType.VIDEO_CAPTURE)))
        assertFalse(StreamUseCases.isSupportedCombination(sharing, 3L, listOf(CaptureType.PREVIEW, CaptureType.IMAGE_CAPTURE)))
    }

    @Test
    fun applyStreamUseCaseCopiesTheConfigOnlyForAChange() {
        val update = Camera2ImplConfig(config(STREAM_USE_CASE_KEY to 3L))
        // An unchanged value yields null, so no copy is made; a new value yields a copy holding 4
        // while the original still holds 3.
        assertNull(StreamUseCases.applyStreamUseCase(update, 3L))
        val changed = StreamUseCases.applyStreamUseCase(update, 4L)!!
        assertEquals(4L, changed.retrieveOption(STREAM_USE_CASE_KEY))
        assertEquals(3L, update.retrieveOption(STREAM_USE_CASE_KEY))
    }

    @Test
    fun onlyZeroShutterLagCaptureIsZsl() {
        assertTrue(StreamUseCases.isZslUseCase(config(OPTION_IMAGE_CAPTURE_MODE to 2), CaptureType.IMAGE_CAPTURE))
        assertFalse(StreamUseCases.isZslUseCase(config(OPTION_IMAGE_CAPTURE_MODE to 0), CaptureType.IMAGE_CAPTURE))
        assertFalse(StreamUseCases.isZslUseCase(config(OPTION_IMAGE_CAPTURE_MODE to 2), CaptureType.PREVIEW))
        // Setting ZSL disabled overrides capture mode 2, and an empty config, with no mode at all,
        // is not ZSL.
        assertFalse(StreamUseCases.isZslUseCase(config(OPTION_IMAGE_CAPTURE_MODE to 2, OPTION_ZSL_DISABLED to true), CaptureType.IMAGE_CAPTURE))
        assertFalse(StreamUseCases.isZslUseCase(config(), CaptureType.IMAGE_CAPTURE))
    }
}
