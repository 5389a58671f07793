// Stand-in for the camera library's read-only config: options mapped to their values.
package B;

import java.util.Map;

public class D0_2 {
    public final Map<h_2<?>, Object> options;

    public D0_2(Map<h_2<?>, Object> options) {
        this.options = options;
    }

    /** Whether the config holds the option. */
    public boolean f(h_2<?> option) {
        return options.containsKey(option);
    }

    /** The option's value. */
    @SuppressWarnings("unchecked")
    public <T> T e(h_2<T> option) {
        return (T) options.get(option);
    }

    /** The option's value, or defaultValue when the config does not hold it. */
    public <T> T g(h_2<T> option, T defaultValue) {
        return f(option) ? e(option) : defaultValue;
    }
}
