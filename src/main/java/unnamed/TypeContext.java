/*
 * Implements every type query and construction the subtype checker needs by casting nodes to
 * Classifier, arguments to TypeProjection and argument lists to ArgumentList, so any other Node
 * implementation throws ClassCastException. A type is flexible when lower is set; most readers
 * then use the flexible Classifier's own fields, which already copy its lower bound. Constructors
 * compare by identity. Methods that change a type build new Classifiers and never modify existing
 * ones: substitution and capture rebuild argument lists, while nullability changes reuse them.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers Helpers' subtype checking from the model: Classifiers over Constructors.
 */
public class TypeContext {
   private static Classifier type(Node node) {
      return (Classifier) node;
   }

   /** The number of the type's arguments (its lower bound's when flexible). */
   public int argumentCount(Node type) {
      // The flexible Classifier holds the very same list as its lower bound, so no bound needs to
      // be chosen here.
      return type(type).arguments.size();
   }

   public Argument argumentAt(Node type, int index) {
      return type(type).arguments.get(index);
   }

   /** The type's argument at index, or null past the end. */
   public Argument argumentOrNull(Type type, int index) {
      // Only the upper end is checked; a negative index reaches argumentAt, and ArrayList.get
      // throws.
      return index < argumentCount(type) ? argumentAt(type, index) : null;
   }

   public Arguments argumentsOf(Type type) {
      return type(type).arguments;
   }

   public int argumentListSize(Arguments arguments) {
      return ((ArgumentList) arguments).size();
   }

   public Argument argumentAt(Arguments arguments, int index) {
      return ((ArgumentList) arguments).get(index);
   }

   public boolean isStar(Argument argument) {
      // A star is stored as a TypeProjection with a null kind, as StubTypes.createStub builds it.
      return ((TypeProjection) argument).kind == null;
   }

   /** The argument's type; null for a star. */
   public Classifier typeOf(Argument argument) {
      // A star may still hold a type, but this method hides it.
      return isStar(argument) ? null : ((TypeProjection) argument).type;
   }

   /** The argument's use-site variance; a star counts as OUT. */
   public Variance projectionOf(Argument argument) {
      // OUT_VARIANCE and a null kind both map to OUT; only INVARIANT maps to INV.
      return ((TypeProjection) argument).kind == ProjectionKind.INVARIANT ? Variance.INV : Variance.OUT;
   }

   /** An invariant argument of type. */
   public Argument asArgument(Node type) {
      return new TypeProjection(type(type), ProjectionKind.INVARIANT);
   }

   /** The lower bound of a flexible type, else the type. */
   public SimpleType lowerBound(Node type) {
      Classifier classifier = type(type);
      // A simple type is its own bound, so EXPAND and UPPER_BOUND leave it unchanged.
      return classifier.lower != null ? classifier.lower : classifier;
   }

   /** The upper bound of a flexible type, else the type. */
   public SimpleType upperBound(Node type) {
      Classifier classifier = type(type);
      return classifier.upper != null ? classifier.upper : classifier;
   }

   /** The type if it is not flexible, else null. */
   public SimpleType simpleOf(Node type) {
      return type(type).lower == null ? type(type) : null;
   }

   /** The type's constructor. */
   public Constructor constructorOf(Node type) {
      return type(type).constructor;
   }

   public int parameterCount(Constructor constructor) {
      return constructor.parameters.size();
   }

   public Parameter parameterAt(Constructor constructor, int index) {
      return constructor.parameters.get(index);
   }

   /** The parameter's declared variance. */
   public Variance varianceOf(Parameter parameter) {
      return parameter.variance;
   }

   /** Direct supertypes: an intersection's members, a captured type's projected type. */
   public Collection<Node> supertypesOf(Constructor constructor) {
      // Returns the live list, not a copy, so changing it changes the constructor.
      return constructor.supertypes;
   }

   /** Whether the constructor is an intersection. */
   public boolean isIntersection(Constructor constructor) {
      return constructor.kind == Constructor.INTERSECTION;
   }

   public boolean isEqualCtor(Constructor constructor, Target target) {
      return constructor == target;
   }

   /** A class constructor: not a variable, intersection, captured, literal or error one. */
   public boolean isClassType(Target target) {
      // Relies on the class kinds being 0 to 3: OPEN, FINAL, ANY and NOTHING.
      return ((Constructor) target).kind < Constructor.VARIABLE;
   }

   /** Whether the type's constructor is a class constructor. */
   public boolean hasClassConstructor(Type type) {
      return isClassType(constructorOf(type));
   }

   /** A final class: only types with that very constructor reach it. */
   public boolean isFinalClass(Target target) {
      // ANY and NOTHING have kinds of their own, so they are not final here.
      return ((Constructor) target).kind == Constructor.FINAL;
   }

   /** The top class, Any. */
   public boolean isAnyConstructor(Constructor constructor) {
      return constructor.kind == Constructor.ANY;
   }

   /** The bottom class, Nothing. */
   public boolean isNothingConstructor(Constructor constructor) {
      return constructor.kind == Constructor.NOTHING;
   }

   /** A type that stands for one of several possible types, such as an integer literal. */
   public boolean isLiteralType(Type type) {
      return isLiteralConstructor(constructorOf(type));
   }

   /** The possible types of such a type; empty for any other. */
   public Set typesFor(Type type) {
      // Returns a fresh HashSet on each call, so callers may change it; duplicate supertypes
      // collapse by equals.
      return isLiteralType(type) ? new HashSet<>(constructorOf(type).supertypes) : new HashSet<>();
   }

   /** Whether the constructor is that of such a type. */
   public boolean isLiteralConstructor(Constructor constructor) {
      return constructor.kind == Constructor.LITERAL;
   }

   /** Marked nullable. */
   public boolean isNullableType(Type type) {
      return type(type).nullable;
   }

   public boolean isDefinitelyNotNull(Node type) {
      return type(type).definitelyNotNull;
   }

   /** The type made nullable. */
   public Node makeNullable(Node type) {
      // Sets nullable and clears definitelyNotNull at every bound.
      return withNullability(type(type), true, false);
   }

   /** The type made definitely not null. */
   public Node makeDefinitelyNotNull(Node type) {
      // Clears nullable and sets definitelyNotNull at every bound.
      return withNullability(type(type), false, true);
   }

   /** The type made not nullable. */
   public SimpleType makeNotNullable(SimpleType type) {
      // Keeps the existing definitelyNotNull flag, unlike makeDefinitelyNotNull, which always sets
      // it.
      return withNullability(type(type), false, type(type).definitelyNotNull);
   }

   private Classifier withNullability(Classifier type, boolean nullable, boolean definitelyNotNull) {
      // For a flexible type both bounds change, and the flexible constructor then copies its
      // fields again from the new lower bound.
      if (type.lower != null) {
         return new Classifier(
            withNullability(type.lower, nullable, definitelyNotNull), withNullability(type.upper, nullable, definitelyNotNull)
         );
      }
      // Reuses the ArgumentList instance, so the result shares its arguments with the input.
      return new Classifier(type.constructor, type.arguments, nullable, definitelyNotNull, null, null);
   }

   public boolean isErrorType(Node type) {
      return constructorOf(type).kind == Constructor.ERROR;
   }

   /** The dynamic type: flexible from Nothing to Any?. */
   public boolean isDynamic(Node type) {
      Classifier classifier = type(type);
      // Example: Nothing..Any? is dynamic, but Nothing..Any is not, because its upper bound is not
      // nullable.
      return classifier.lower != null
         && isNothingConstructor(classifier.lower.constructor)
         && isAnyConstructor(classifier.upper.constructor)
         && classifier.upper.nullable;
   }

   /** Flexible in nullability only. */
   public boolean isStubType(Node type) {
      Classifier classifier = type(type);
      // Arguments compare with equals, so List<String>..List<String>? qualifies while
      // List<String>..List<Int>? does not.
      return classifier.lower != null
         && classifier.lower.constructor == classifier.upper.constructor
         && classifier.lower.arguments.equals(classifier.upper.arguments);
   }

   /** A captured type (findPathTo then compares constructors). */
   public boolean isCapturedType(SimpleType type) {
      return constructorOf(type).kind == Constructor.CAPTURED;
   }

   /** The type if it is a captured type, else null. */
   public TypeParameter asTypeParameter(SimpleType type) {
      // Checks the Java class, whereas isCapturedType checks the constructor's kind.
      return type instanceof TypeParameter ? (TypeParameter) type : null;
   }

   /** The captured type's known lower bound, or null. */
   public Node boundOf(TypeParameter type) {
      return type.lowerBound;
   }

   /** The captured type as the node capturedFrom reads. */
   public Node asNode(TypeParameter type) {
      return type;
   }

   /** The projection the captured type was captured from. */
   public Argument capturedFrom(Node type) {
      return ((TypeParameter) type).projection;
   }

   /** Why the captured type was made. */
   public Usage usageOf(TypeParameter type) {
      return type.usage;
   }

   /** An older capture: one captured from a type that was itself captured. */
   public boolean isOlderCapture(TypeParameter type) {
      // A star projection has no type, so a capture of it never counts as older.
      return typeOf(type.projection) instanceof TypeParameter;
   }

   /** The captured type's projection is known not null: it projects a type not nullable. */
   public boolean isProjectionNotNull(TypeParameter type) {
      Classifier projected = typeOf(type.projection);
      // A star gives null here, and so the answer is false.
      return projected != null && !projected.nullable;
   }

   /** Whether the parameter's bounds mention constructor. */
   public boolean matches(Parameter parameter, Constructor constructor) {
      for (Node bound : parameter.supertypes) {
         // Searches only the bounds and their arguments. A variable found there is compared but
         // not followed into its own bounds, so a self-referencing bound such as T : Comparable<T>
         // ends.
         if (mentions(type(bound), constructor)) {
            return true;
         }
      }
      return false;
   }

   private boolean mentions(Classifier type, Constructor constructor) {
      if (type.constructor == constructor) {
         return true;
      }
      for (Argument argument : type.arguments) {
         Classifier argumentType = typeOf(argument);
         // Stars are skipped, and nesting of any depth is searched; for example, Map<K, List<C>>
         // mentions C.
         if (argumentType != null && mentions(argumentType, constructor)) {
            return true;
         }
      }
      return false;
   }

   /** The Parameter the type stands for when it is a type variable, else null. */
   public Parameter variableOf(TypeWrapper type) {
      Constructor constructor = constructorOf(type);
      // Only Parameter constructors count, so captured types and literal types give null.
      return constructor instanceof Parameter ? (Parameter) constructor : null;
   }

   /** A Strategy giving each supertype's lower bound with type's arguments put for its parameters. */
   public Strategy strategyOf(Type type) {
      // The supertype is written over its own constructor's parameters, and substituting type's
      // arguments rewrites it as seen from type.
      return (context, supertype) -> lowerBound(substitute(type(supertype), type(type)));
   }

   private Classifier substitute(Classifier supertype, Classifier type) {
      // A flexible supertype substitutes each bound separately.
      if (supertype.lower != null) {
         return new Classifier(substitute(supertype.lower, type), substitute(supertype.upper, type));
      }
      ArgumentList arguments = new ArgumentList(supertype.arguments.size());
      for (Argument argument : supertype.arguments) {
         arguments.add(substitute(argument, type));
      }
      // Keeps the supertype's constructor and nullability flags; only the arguments change.
      return new Classifier(supertype.constructor, arguments, supertype.nullable, supertype.definitelyNotNull, null, null);
   }

   private Argument substitute(Argument argument, Classifier type) {
      Classifier argumentType = typeOf(argument);
      if (argumentType == null) {
         // A star has nothing to substitute and is kept as it is.
         return argument;
      }
      ProjectionKind kind = ((TypeProjection) argument).kind;
      Parameter variable = variableOf(argumentType);
      // A type that is not one of type's own parameters is rebuilt recursively, keeping its
      // use-site kind.
      if (variable == null || variable.owner != type.constructor) {
         return new TypeProjection(substitute(argumentType, type), kind);
      }
      // An invariant use takes the given argument's projection; an out use stays out.
      Argument given = type.arguments.get(variable.index);
      Classifier givenType = typeOf(given);
      if (givenType == null) {
         // A star given for the parameter replaces the whole use, dropping the use's own kind.
         return given;
      }
      // Example: for ArrayList<E> with supertype List<E?>, seen from ArrayList<out String>, E?
      // becomes String?, and the invariant use takes out, giving List<out String?>.
      return new TypeProjection(
         argumentType.nullable ? withNullability(givenType, true, false) : givenType,
         kind == ProjectionKind.INVARIANT ? ((TypeProjection) given).kind : kind
      );
   }

   /** The type with each projected argument replaced by an invariant captured type. */
   public SimpleType underlyingOf(Type type) {
      Classifier classifier = type(type);
      // Stars and out projections both become captured types, while invariant arguments are reused
      // as they are.
      ArgumentList arguments = new ArgumentList(classifier.arguments.size());
      for (Argument argument : classifier.arguments) {
         TypeProjection projection = (TypeProjection) argument;
         // Each call makes new TypeParameter objects, one for each projected argument.
         arguments.add(projection.kind == ProjectionKind.INVARIANT
            ? projection
            : asArgument(new TypeParameter(projection, null, Usage.FOR_SUBTYPING)));
      }
      // A flexible input yields a simple type built from the fields it copied from its lower
      // bound.
      return new Classifier(classifier.constructor, arguments, classifier.nullable, classifier.definitelyNotNull, null, null);
   }

   /** prepare, resolve, normalize and register: Helpers drops their results; each gives its type back. */
   public Type prepare(Type type, Target target) {
      return type;
   }

   public Node resolve(Node type) {
      return type;
   }

   public SimpleType normalize(SimpleType type) {
      return type;
   }

   public SimpleType register(SimpleType type) {
      return type;
   }

   /** The intersection of types; the type itself when there is one. */
   public Node intersectTypes(List types) {
      if (types.size() == 1) {
         // A single type is returned itself, not wrapped.
         return (Node) types.get(0);
      }
      // Each call makes a new CompositeConstructor, and constructors compare by identity, so two
      // intersections of the same members are never equal; an empty list gives an intersection
      // with no members.
      return new Classifier(new CompositeConstructor(((List<Node>) types).toArray(new Node[0])), false);
   }
}
