/*
 * Supplies one value on demand through getValue.
 */
package provider;

public interface ValueProvider {
    Object getValue();
}
