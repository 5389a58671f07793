package app.camera

import B.D0_2
import B.c1_2
import B.e1_2
import B.h_2
import B.j0_2
import B.s0_2
import android.os.Build
import y1.M5

/**
 * The tables stay empty below API 33 (TIRAMISU), so every lookup misses there and
 * isSupportedCombination returns false.
 */
object StreamUseCases {

    val STREAM_USE_CASE_KEY = h_2<Long>(
        "camera2.streamSpec.streamUseCase",
        Long::class.javaPrimitiveType!!,
        null,
    )

    // Stream use case value -> capture types it may be used with
    val useCaseCombos: Map<Long, Set<e1_2>>
    val streamSharingCombos: Map<Long, Set<e1_2>>

    init {
        val combos = mutableMapOf<Long, Set<e1_2>>()
        val sharingCombos = mutableMapOf<Long, Set<e1_2>>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val default = arrayOf(e1_2.PREVIEW, e1_2.METERING_REPEATING, e1_2.IMAGE_ANALYSIS)

            combos[4L] = setOf(*default)
            combos[1L] = setOf(*default)
            combos[2L] = setOf(e1_2.IMAGE_CAPTURE)
            combos[3L] = setOf(e1_2.VIDEO_CAPTURE)

            sharingCombos[4L] =
                setOf(e1_2.PREVIEW, e1_2.IMAGE_CAPTURE, e1_2.VIDEO_CAPTURE)
            sharingCombos[3L] =
                setOf(e1_2.PREVIEW, e1_2.VIDEO_CAPTURE)
        }

        useCaseCombos = combos
        streamSharingCombos = sharingCombos
    }

    /**
     * Returns null when the key already holds the same value, so the caller can skip the update.
     * Otherwise a copy of the bundle gets the new value, which may be null.
     */
    fun applyStreamUseCase(configUpdate: n.a, streamUseCase: Long?): n.a? {
        if (configUpdate.f(STREAM_USE_CASE_KEY)
            && configUpdate.e(STREAM_USE_CASE_KEY) == streamUseCase
        ) {
            return null
        }
        val newBundle = s0_2.r(configUpdate)
        newBundle.v(STREAM_USE_CASE_KEY, streamUseCase)
        return n.a(29, newBundle)
    }

    fun isSupportedCombination(
        useCase: e1_2,
        streamUseCase: Long,
        useCases: List<e1_2>,
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false

        // Stream sharing needs an exact match: the list must be the same size as the allowed set
        // and every entry must be in it.
        if (useCase == e1_2.STREAM_SHARING) {
            val combos = streamSharingCombos[streamUseCase] ?: return false
            if (useCases.size != combos.size) return false
            return useCases.all { it in combos }
        } else {
            val combos = useCaseCombos[streamUseCase] ?: return false
            return useCase in combos
        }
    }

    fun isUseCaseMapped(config: D0_2, useCase: e1_2): Boolean {
        val isStreamSpecEnabled = config.g(
            c1_2.A,
            false,
        )!!

        // This only applies when c1_2.A is off (it defaults to false) and j0_2.R is present. The
        // j0_2.R value is read as a Number.
        if (!isStreamSpecEnabled && config.f(j0_2.R)) {
            val sensorRotation = config.e(j0_2.R)!!
            if (M5.a(useCase, (sensorRotation as Number).toInt()) == 5) {
                return true
            }
        }

        return false
    }
}
