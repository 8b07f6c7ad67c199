package unnamed;

/** A registered component: its name a (null when unnamed) and its factory f. */
public final class Component {
   public final String a;
   public final Object b;
   public final Object c;
   public final Object d;
   public final Object e;
   public final Provider f;
   public final Object g;

   public Component(String a, Object b, Object c, Object d, Object e, Provider f, Object g) {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
      this.g = g;
   }
}
