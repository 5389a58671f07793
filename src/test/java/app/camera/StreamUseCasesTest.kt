package app.camera

import B.D0_2
import B.c1_2
import B.e1_2
import B.h_2
import B.j0_2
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
    private fun config(vararg options: Pair<h_2<*>, Any>) = D0_2(hashMapOf(*options))

    @Test
    fun streamUseCasesCombineOnlyWithTheirCaptureTypes() {
        assertTrue(StreamUseCases.isSupportedCombination(e1_2.IMAGE_CAPTURE, 2L, emptyList()))
        assertFalse(StreamUseCases.isSupportedCombination(e1_2.PREVIEW, 2L, emptyList()))
        assertFalse(StreamUseCases.isSupportedCombination(e1_2.PREVIEW, 9L, emptyList()))
        // Stream sharing takes exactly the allowed set, in any order.
        val sharing = e1_2.STREAM_SHARING
        assertTrue(StreamUseCases.isSupportedCombination(sharing, 3L, listOf(e1_2.VIDEO_CAPTURE, e1_2.PREVIEW)))
        assertFalse(StreamUseCases.isSupportedCombination(sharing, 3L, listOf(e1_2.VIDEO_CAPTURE)))
        assertFalse(StreamUseCases.isSupportedCombination(sharing, 3L, listOf(e1_2.PREVIEW, e1_2.IMAGE_CAPTURE)))
    }

    @Test
    fun applyStreamUseCaseCopiesTheConfigOnlyForAChange() {
        val update = n.a(1, config(STREAM_USE_CASE_KEY to 3L))
        assertNull(StreamUseCases.applyStreamUseCase(update, 3L))
        val changed = StreamUseCases.applyStreamUseCase(update, 4L)!!
        assertEquals(29, changed.kind)
        assertEquals(4L, changed.e(STREAM_USE_CASE_KEY))
        assertEquals(3L, update.e(STREAM_USE_CASE_KEY))
    }

    @Test
    fun onlyZeroShutterLagCaptureIsMapped() {
        assertTrue(StreamUseCases.isUseCaseMapped(config(j0_2.R to 2), e1_2.IMAGE_CAPTURE))
        assertFalse(StreamUseCases.isUseCaseMapped(config(j0_2.R to 0), e1_2.IMAGE_CAPTURE))
        assertFalse(StreamUseCases.isUseCaseMapped(config(j0_2.R to 2), e1_2.PREVIEW))
        assertFalse(StreamUseCases.isUseCaseMapped(config(j0_2.R to 2, c1_2.A to true), e1_2.IMAGE_CAPTURE))
        assertFalse(StreamUseCases.isUseCaseMapped(config(), e1_2.IMAGE_CAPTURE))
    }
}
