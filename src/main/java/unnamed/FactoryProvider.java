/*
 * Gives out a ViewFactory of a type chosen by the implementer.
 */
package unnamed;

public interface FactoryProvider<T extends ViewFactory> {
    T getFactory();
}
