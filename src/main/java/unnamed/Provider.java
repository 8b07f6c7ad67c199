/*
 * Defines the supplier interface that NamedFactory implements and Component stores as factory.
 */
package unnamed;

/** Creates or supplies an instance. */
public interface Provider {
   Object get();
}
