package app.camera

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.os.Build
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.TemplateTypeUtil
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType

/**
 * The tables stay empty below API 33 (TIRAMISU), so every lookup misses there and
 * isSupportedCombination returns false.
 */
object StreamUseCases {

    val STREAM_USE_CASE_KEY = Config.Option.create<Long>(
        "camera2.streamSpec.streamUseCase",
        Long::class.javaPrimitiveType!!,
        null,
    )

    // Stream use case value -> capture types it may be used with
    val useCaseCombos: Map<Long, Set<CaptureType>>
    val streamSharingCombos: Map<Long, Set<CaptureType>>

    init {
        val combos = mutableMapOf<Long, Set<CaptureType>>()
        val sharingCombos = mutableMapOf<Long, Set<CaptureType>>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val default = arrayOf(CaptureType.PREVIEW, CaptureType.METERING_REPEATING, CaptureType.IMAGE_ANALYSIS)

            combos[CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW_VIDEO_STILL.toLong()] = setOf(*default)
            combos[CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW.toLong()] = setOf(*default)
            combos[CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_STILL_CAPTURE.toLong()] = setOf(CaptureType.IMAGE_CAPTURE)
            combos[CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD.toLong()] = setOf(CaptureType.VIDEO_CAPTURE)

            sharingCombos[CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW_VIDEO_STILL.toLong()] =
                setOf(CaptureType.PREVIEW, CaptureType.IMAGE_CAPTURE, CaptureType.VIDEO_CAPTURE)
            sharingCombos[CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD.toLong()] =
                setOf(CaptureType.PREVIEW, CaptureType.VIDEO_CAPTURE)
        }

        useCaseCombos = combos
        streamSharingCombos = sharingCombos
    }

    /**
     * Returns null when the key already holds the same value, so the caller can skip the update.
     * Otherwise a copy of the bundle gets the new value, which may be null.
     */
    fun applyStreamUseCase(configUpdate: Camera2ImplConfig, streamUseCase: Long?): Camera2ImplConfig? {
        if (configUpdate.containsOption(STREAM_USE_CASE_KEY)
            && configUpdate.retrieveOption(STREAM_USE_CASE_KEY) == streamUseCase
        ) {
            return null
        }
        val newBundle = MutableOptionsBundle.from(configUpdate)
        newBundle.insertOption(STREAM_USE_CASE_KEY, streamUseCase)
        return Camera2ImplConfig(newBundle)
    }

    fun isSupportedCombination(
        useCase: CaptureType,
        streamUseCase: Long,
        useCases: List<CaptureType>,
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false

        // Stream sharing needs an exact match: the list must be the same size as the allowed set
        // and every entry must be in it.
        if (useCase == CaptureType.STREAM_SHARING) {
            val combos = streamSharingCombos[streamUseCase] ?: return false
            if (useCases.size != combos.size) return false
            return useCases.all { it in combos }
        } else {
            val combos = useCaseCombos[streamUseCase] ?: return false
            return useCase in combos
        }
    }

    fun isZslUseCase(config: Config, useCase: CaptureType): Boolean {
        val isZslDisabled = config.retrieveOption(
            UseCaseConfig.OPTION_ZSL_DISABLED,
            false,
        )!!

        // This only applies when zero shutter lag is not disabled (it defaults to false) and the
        // capture mode is present.
        if (!isZslDisabled && config.containsOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE)) {
            val captureMode = config.retrieveOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE)!!
            if (TemplateTypeUtil.getSessionConfigTemplateType(useCase, captureMode) == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
                return true
            }
        }

        return false
    }
}
