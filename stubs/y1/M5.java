// Stand-in for the camera library's choice of the CameraDevice request template for a capture.
package y1;

import android.hardware.camera2.CameraDevice;

import B.e1_2;

public final class M5 {
    /** Capture mode 2 is zero shutter lag. */
    public static int a(e1_2 captureType, int captureMode) {
        if (captureType == e1_2.IMAGE_CAPTURE) {
            return captureMode == 2 ? CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG : CameraDevice.TEMPLATE_STILL_CAPTURE;
        }
        return captureType == e1_2.VIDEO_CAPTURE ? CameraDevice.TEMPLATE_RECORD : CameraDevice.TEMPLATE_PREVIEW;
    }
}
