/*
 * Gives a component a named Provider whose get ignores name and kind and asks the component's
 * factory again on each call.
 */
package unnamed;

/** The factory of a named component: creates through component's own factory. */
public final class NamedFactory implements Provider {
   public final String name;
   public final int kind;
   public final Component component;

   public NamedFactory(String name, int kind, Component component) {
      this.name = name;
      this.kind = kind;
      this.component = component;
   }

   @Override
   public Object get() {
      // Whether instances are shared between calls depends entirely on component.factory.
      return component.factory.get();
   }
}
