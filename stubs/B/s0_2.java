// Stand-in for the camera library's mutable config.
package B;

import java.util.HashMap;

public final class s0_2 extends D0_2 {
    private s0_2(D0_2 config) {
        super(new HashMap<>(config.options));
    }

    /** A mutable copy of the config. */
    public static s0_2 r(D0_2 config) {
        return new s0_2(config);
    }

    /** Sets the option's value. */
    public <T> void v(h_2<T> option, T value) {
        options.put(option, value);
    }
}
