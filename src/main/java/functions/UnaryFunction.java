/*
 * Function of one untyped argument; ScanSession takes one as its cancellation callback.
 */
package functions;

public interface UnaryFunction {
    Object apply(Object obj);
}
