/*
 * Models the type constructor shared by class types, type parameters and intersections, which
 * Parameter and CompositeConstructor extend. Parameters are added by each Parameter's own
 * constructor. TypeContext reads kind, parameters and supertypes to classify types and to walk
 * upward through them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named type constructor: its parameters, and its direct supertypes written over those
 * parameters (add them once the parameters exist). kind tells what it is, among the constants
 * below; the class kinds come first.
 */
public class Constructor implements Target {
   /**
    * TypeContext.isClassType treats every kind below VARIABLE as a class, so any kind added before
    * VARIABLE counts as a class and shifts the later values.
    */
   public static final int OPEN = 0;
   public static final int FINAL = 1;
   /** The top class. */
   public static final int ANY = 2;
   /** The bottom class, below every type. */
   public static final int NOTHING = 3;
   /** A type variable: a Parameter, whose supertypes are its upper bounds. */
   public static final int VARIABLE = 4;
   /** An intersection: a CompositeConstructor. */
   public static final int INTERSECTION = 5;
   /** A captured type's: a TypeParameter's. */
   public static final int CAPTURED = 6;
   /** A literal's, such as an integer literal's: its supertypes are the types it may become. */
   public static final int LITERAL = 7;
   /** A type that could not be resolved. */
   public static final int ERROR = 8;

   public final String name;
   public final int kind;
   /**
    * Filled by Parameter's constructor, which appends itself here and takes the list's size at
    * that moment as its index.
    */
   public final List<Parameter> parameters = new ArrayList<>();
   /**
    * A live mutable list that TypeContext.supertypesOf returns directly, so later additions show
    * to every reader.
    */
   public final List<Node> supertypes = new ArrayList<>();

   public Constructor(String name, int kind) {
      this.name = name;
      this.kind = kind;
   }

   public List<Parameter> getParameters() {
      return parameters;
   }

   /** This constructor applied to its own parameters, e.g. List<E>. */
   public Classifier defaultType() {
      // Example: a List constructor with one parameter E gives List<E>, not nullable, with E
      // invariant; a constructor with no parameters gives its bare type.
      Argument[] arguments = new Argument[parameters.size()];
      for (int i = 0; i < arguments.length; i++) {
         // Each parameter's defaultType() is its type variable, a Classifier whose constructor is
         // the Parameter itself.
         arguments[i] = new TypeProjection(parameters.get(i).defaultType(), ProjectionKind.INVARIANT);
      }
      return new Classifier(this, false, arguments);
   }
}
