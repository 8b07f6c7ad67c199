/*
 * Holds a component's registration data in final fields set once, and NamedFactory reaches factory
 * through it to create instances.
 */
package unnamed;

/** A registered component: its name (null when unnamed) and its factory. */
public final class Component {
   public final String name;
   public final Object b;
   public final Object c;
   public final Object d;
   public final Object e;
   public final Provider factory;
   public final Object g;

   public Component(String name, Object b, Object c, Object d, Object e, Provider factory, Object g) {
      this.name = name;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.factory = factory;
      this.g = g;
   }
}
