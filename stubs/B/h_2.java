// Stand-in for the camera library's config option: an id, the class of its value and a token.
package B;

public final class h_2<T> {
    public final String id;
    public final Class<?> valueClass;
    public final Object token;

    public h_2(String id, Class<?> valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }
}
