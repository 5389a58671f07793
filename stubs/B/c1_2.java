// Stand-in for the camera library's holder of the option that StreamUseCases reads as a Boolean.
package B;

public final class c1_2 {
    public static final h_2<Boolean> A = new h_2<>("streamSpec.enabled", Boolean.class, null);
}
