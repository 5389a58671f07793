// Stand-in for the camera library's holder of the capture mode option.
package B;

public final class j0_2 {
    public static final h_2<Integer> R = new h_2<>("captureMode", Integer.class, null);
}
