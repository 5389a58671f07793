// Stand-in for the camera library's capture types.
package B;

public enum e1_2 {
    PREVIEW, METERING_REPEATING, IMAGE_ANALYSIS, IMAGE_CAPTURE, VIDEO_CAPTURE, STREAM_SHARING
}
