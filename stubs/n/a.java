// Stand-in for the camera library's config update: a kind and the config it carries.
package n;

import B.D0_2;

public final class a extends D0_2 {
    public final int kind;

    public a(int kind, D0_2 config) {
        super(config.options);
        this.kind = kind;
    }
}
