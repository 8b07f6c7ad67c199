/*
 * Holds static helpers for several separate jobs: naming scroll events and packing events into
 * EventInfo records, hit-testing and mapping touch points into child views, a staged subtype check
 * over a TypeContext, a deadline queue served by a watchdog thread, decoding and wrapping byte
 * strings, and building annotation constant values. The subtype helpers form one path: isSubtype
 * calls collectSupertypes, filterSupertypes and checkArguments, and checkArguments calls back into
 * isSubtype through checkSubtypeOf and isSameOrEquivalent. These helpers share the context's
 * stack, visited set and depth counter. enqueue and takeNext share Timeout.queue and
 * Timeout.condition. Instances carry an int kind that selects the behaviour of getReturnType and
 * transform.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class Helpers implements Provider, TypeSource, Filter, MetricsSource, DefaultSource, Transformer {
   /**
    * Selects the behaviour of getReturnType and transform; the other interface methods ignore it.
    */
   public final int kind;

   /**
    * KIND_1 is the instance passed as the first argument to checkSubtypeOf in every call in this
    * class.
    */
   public static final Helpers KIND_1 = new Helpers(1);
   public static Helpers current;
   public static final Helpers KIND_3 = new Helpers(3);
   public static final Helpers KIND_4 = new Helpers(4);
   public static final Helpers KIND_5 = new Helpers(5);
   public static final Helpers KIND_6 = new Helpers(6);
   public static final Helpers KIND_7 = new Helpers(7);
   public static final Helpers KIND_8 = new Helpers(8);
   public static final Helpers KIND_9 = new Helpers(9);
   public static final Helpers KIND_11 = new Helpers(11);

   public Helpers(int kind) {
      this.kind = kind;
   }

   /**
    * Maps the enum ordinal to an event name, for example ordinal 2 gives "topScroll". Any ordinal
    * past 4 hits Assertions.unreachable() and then null.
    */
   public static String scrollEventName(ScrollEvent event) {
      int ordinal = event.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  if (ordinal == 4) {
                     return "topMomentumScrollEnd";
                  } else {
                     Assertions.unreachable();
                     return null;
                  }
               } else {
                  return "topMomentumScrollBegin";
               }
            } else {
               return "topScroll";
            }
         } else {
            return "topScrollEndDrag";
         }
      } else {
         return "topScrollBeginDrag";
      }
   }

   /**
    * Unlike toInfo, this copies the serialized payload and the payload's runtime class name. When
    * the event has no payload, both fields are null.
    */
   public static EventInfo createInfo(Event event) {
      Serialized serialized;
      String payloadClass;
      Payload payload = event.payload;
      if (payload != null) {
         serialized = payload.bytes();
         payloadClass = payload.getClass().getName();
      } else {
         serialized = null;
         payloadClass = null;
      }

      return new EventInfo(
         event.type.toString(),
         event.viewTag,
         event.coalesceKey,
         event.surfaceId,
         serialized,
         payloadClass
      );
   }

   // Searches the type arguments of the given type (recursively) for one that matches the target.
   public static Parameter findPathTo(TypeContext types, Node type, Node target) {
      int count = types.argumentCount(type);
      for (int i = 0; i < count; i++) {
         Argument argument = types.argumentAt(type, i);
         // A star argument has no concrete type to compare, so it is set to null and the index is
         // skipped.
         if (types.isStar(argument)) {
            argument = null;
         }

         if (argument != null) {
            Classifier argumentType = types.typeOf(argument);
            if (argumentType != null) {
               boolean bothCaptured = types.isCapturedType(types.lowerBound(argumentType)) && types.isCapturedType(types.lowerBound(target));
               // A match is either an equal classifier, or two types whose lower bounds are both
               // captured types and whose constructors compare equal.
               if (argumentType.equals(target) || bothCaptured && TypeEquality.equalTypes(types.constructorOf(argumentType), types.constructorOf(target))) {
                  // The parameter comes from the constructor of the type being scanned at this
                  // level, at the same index as the matching argument.
                  return types.parameterAt(types.constructorOf(type), i);
               }

               // Descends into the argument's own arguments. For Map<String, List<T>> with target
               // T, index 1 fails the direct test, the recursive call finds T at index 0 of
               // List<T>, and List's parameter 0 is returned rather than one of Map's.
               Parameter found = findPathTo(types, argumentType, target);
               if (found != null) {
                  return found;
               }
            }
         }
      }

      return null;
   }

   /**
    * resolve runs before the checks. The result is true only when the constructor is a class type
    * and the node is neither definitely not null, an error type, nor dynamic; isSameOrEquivalent
    * uses this to choose its shortcut.
    */
   public static boolean isAllowedLeaf(TypeContext types, Node node) {
      if (types.isClassType(types.constructorOf(node))) {
         types.resolve(node);
         if (!types.isDefinitelyNotNull(node) && !types.isErrorType(node) && !types.isDynamic(node)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Compares the type arguments of a subtype, given as arguments, against those of type, one by
    * one. Argument count, parameter count and type's argument count must all agree, otherwise the
    * result is false. Star arguments, whose type is null, are skipped.
    */
   public static boolean checkArguments(SubtypingContext context, Arguments arguments, Type type) {
      TypeContext types = context.types;
      Constructor constructor = types.constructorOf(type);
      int argumentCount = types.argumentListSize(arguments);
      int parameterCount = types.parameterCount(constructor);
      if (argumentCount == parameterCount && argumentCount == types.argumentCount(type)) {
         for (int i = 0; i < parameterCount; i++) {
            Argument superArgument = types.argumentAt(type, i);
            TypeWrapper superType = types.typeOf(superArgument);
            if (superType != null) {
               Argument subArgument = types.argumentAt(arguments, i);
               types.projectionOf(subArgument);
               TypeWrapper subType = types.typeOf(subArgument);

               // Combines the declared variance of the parameter with the use-site projection. An
               // invariant parameter takes the projection, equal or invariant projections keep the
               // declared variance, and a conflict such as a declared out with an in projection
               // gives null.
               Variance variance = types.varianceOf(types.parameterAt(constructor, i));
               Variance projection = types.projectionOf(superArgument);
               Variance invariant = Variance.INV;
               if (variance == invariant) {
                  variance = projection;
               } else if (projection != invariant && variance != projection) {
                  variance = null;
               }

               // A conflicting variance cannot be checked, so the result falls back to the
               // context's allowAll setting.
               if (variance == null) {
                  return context.allowAll;
               }

               if (variance == invariant) {
                  // For an invariant position, propagateFlag runs in both directions before the
                  // comparison.
                  propagateFlag(types, subType, superType);
                  propagateFlag(types, superType, subType);
               }

               // Guards against unbounded recursion, because each nested check can re-enter
               // isSubtype and then this method. The depth is not raised when this limit returns.
               int depth = context.depth;
               if (depth > 100) {
                  Assertions.debug("Arguments depth is too high. Some related argument: ", subType);
                  return false;
               }

               depth++;
               context.depth = depth;
               // Ordinal 0 checks superType <: subType, ordinal 1 checks subType <: superType, and
               // ordinal 2 requires equivalence in both directions.
               int ordinal = variance.ordinal();
               boolean result;
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        Assertions.unreachable();
                        return false;
                     }
                     result = isSameOrEquivalent(context, subType, superType);
                  } else {
                     result = checkSubtypeOf(KIND_1, context, subType, superType);
                  }
               } else {
                  result = checkSubtypeOf(KIND_1, context, superType, subType);
               }

               // Restores the depth before the result is looked at, so sibling arguments start
               // from the same depth.
               context.depth--;
               if (!result) {
                  return false;
               }
            }
         }

         return true;
      }

      return false;
   }

   /**
    * The identity test spares the full isSubtype pipeline when both nodes are the same object.
    */
   public static boolean checkSubtypeOf(Helpers helpers, SubtypingContext context, Node subType, Node superType) {
      if (subType == superType) {
         return true;
      }
      return isSubtype(context, subType, superType);
   }

   /**
    * Edges are inclusive and the point must be in the view's local coordinates: with a width of
    * 100, x = 100 counts as inside and x = 100.5 does not.
    */
   public static boolean isPointInside(View view, float x, float y) {
      return 0.0F <= x && x <= view.getWidth() && 0.0F <= y && y <= view.getHeight();
   }

   /**
    * Acts only on a type parameter that is not an older capture, was captured from a star argument
    * and is used for subtyping. In that case it looks up the constructor of the other node.
    */
   public static void propagateFlag(TypeContext types, Node node, Node other) {
      SimpleType simple = types.simpleOf(node);
      if (simple instanceof TypeParameter) {
         TypeParameter parameter = (TypeParameter) simple;
         if (!types.isOlderCapture(parameter)
            && types.isStar(types.capturedFrom(types.asNode(parameter)))
            && types.usageOf(parameter) == Usage.FOR_SUBTYPING) {
            types.constructorOf(other);
         }
      }
   }

   /**
    * Arrays.copyOfRange takes a full copy, so later writes to the caller's array do not show
    * through the returned ByteString.
    */
   public static ByteString wrapBytes(byte[] bytes) {
      int length = bytes.length;
      ByteUtils.checkRange(bytes.length, 0L, length);
      RangeChecks.checkToIndex(length, bytes.length);
      byte[] copy = Arrays.copyOfRange(bytes, 0, length);
      return new ByteString(copy);
   }

   /**
    * Converts a point in group coordinates to view coordinates. The group's scroll offset is added
    * and the view's left and top are subtracted: x = 10, scrollX = 5, left = 3 gives 12.
    */
   public static void mapPointToLocal(float x, float y, ViewGroup group, View view, PointF out) {
      float localX = x + group.getScrollX() - view.getLeft();
      float localY = y + group.getScrollY() - view.getTop();
      Matrix matrix = view.getMatrix();
      // A transformed view, for example one that is scaled or rotated, needs the inverse of its
      // matrix applied. Scratch.floats and Scratch.matrix are shared buffers reused on every call
      // instead of fresh allocations.
      if (!matrix.isIdentity()) {
         float[] point = Scratch.floats;
         point[0] = localX;
         point[1] = localY;
         Matrix inverse = Scratch.matrix;
         matrix.invert(inverse);
         inverse.mapPoints(point);
         localX = point[0];
         localY = point[1];
      }

      out.set(localX, localY);
   }

   /**
    * Adds a timeout to the shared queue that the watchdog thread drains through takeNext.
    */
   public static final void enqueue(Timeout timeout, long timeoutNanos, boolean hasDeadline) {
      // The first call creates the watchdog sentinel and starts a daemon thread, so the thread
      // does not keep the process alive.
      if (Timeout.watchdog == null) {
         Timeout.watchdog = new Timeout();
         Thread thread = new WatchdogThread("Okio Watchdog");
         thread.setDaemon(true);
         thread.start();
      }

      long now = System.nanoTime();
      // With both a timeout and a deadline, the earlier one wins: now = 1000, timeoutNanos = 500
      // and a deadline at 1200 give min(500, 200) + 1000 = 1200.
      if (timeoutNanos != 0L && hasDeadline) {
         timeout.deadlineNanos = Math.min(timeoutNanos, timeout.deadlineNanoTime() - now) + now;
      } else if (timeoutNanos != 0L) {
         timeout.deadlineNanos = now + timeoutNanos;
      } else {
         // A call with neither a timeout nor a deadline breaks the caller's contract and throws
         // AssertionError.
         if (!hasDeadline) {
            throw new AssertionError();
         }

         timeout.deadlineNanos = timeout.deadlineNanoTime();
      }

      TimeoutQueue heap = Timeout.queue;
      // Slot 0 is not used and the head sits at index 1, so the new size is also the slot the
      // timeout is placed in.
      int size = heap.size + 1;
      heap.size = size;
      Timeout[] items = heap.items;
      // Reaching items.length means the slot is out of range, so a twice-as-large array replaces
      // the old one.
      if (size == items.length) {
         Timeout[] grown = new Timeout[size * 2];
         ArrayUtils.copyInto(items, grown, 0, 0, 14);
         heap.items = grown;
      }

      heap.set(size, timeout);
      // A new head of the queue wakes the watchdog.
      if (timeout.index == 1) {
         Timeout.condition.signal();
      }
   }

   /**
    * Only the first index at which both tiles have an id other than -1 decides the result, and a
    * result of false also comes from having no such index. Distinct tiles where neither blocks the
    * other overlap; a locked tile, or one of kind 4, overlaps only if merges says so.
    */
   public static final boolean areOverlapping(Tile tile, Tile other) {
      int[] ids = tile.ids;
      int length = ids.length;
      for (int i = 0; i < length; i++) {
         if (ids[i] != -1 && other.ids[i] != -1) {
            if (tile != other && !tile.blocks(other) && !other.blocks(tile)) {
               if (tile != other && (tile.locked || tile.kind == 4)) {
                  return tile.merges(other);
               }
               return true;
            }
            return false;
         }
      }

      return false;
   }

   /**
    * A tile is never related to itself. Another tile is related when its index appears in the
    * tile's relation entries, or, failing that, when it descends from the tile.
    */
   public static final boolean isRelated(Tile tile, Tile other) {
      if (tile != other) {
         if (other != tile) {
            RelationTable relations = tile.relations;
            if (relations != null) {
               int[] related = relations.entries.get(tile.index);
               if (related != null) {
                  for (int index : related) {
                     if (index == other.index) {
                        return true;
                     }
                  }
               }
            }
         }

         if (!other.isDescendantOf(tile)) {
            return false;
         }
         return true;
      }

      return false;
   }

   /**
    * The point must lie inside the view. A plain ViewGroup qualifies only when it has a background
    * or its parent is a ScrollContainer, while any other view qualifies on position alone.
    */
   public static final boolean isTouchTarget(View view, float[] point) {
      boolean isGroup = view instanceof ViewGroup;
      boolean hasBackground = view.getBackground() != null;
      boolean inScrollContainer = view.getParent() instanceof ScrollContainer;
      boolean inside = isPointInside(view, point[0], point[1]);
      return (!isGroup || hasBackground || inScrollContainer) && inside;
   }

   /**
    * Called by the watchdog thread. It returns null to mean wait again, the watchdog sentinel to
    * mean the queue stayed empty for the idle period, or the expired head timeout.
    */
   public static Timeout takeNext() throws InterruptedException {
      TimeoutQueue queue = Timeout.queue;
      Timeout head = queue.items[1];
      if (head == null) {
         long start = System.nanoTime();
         Timeout.condition.await(Timeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
         // The elapsed-time check tells a real idle timeout apart from an early wake-up such as a
         // signal from enqueue, which returns null so the caller loops.
         if (queue.items[1] == null && System.nanoTime() - start >= Timeout.IDLE_TIMEOUT_NANOS) {
            return Timeout.watchdog;
         }

         return null;
      }

      long now = System.nanoTime();
      long waitNanos = head.deadlineNanos - now;
      // The head has the earliest deadline, so waiting until it is due is enough; a newer, earlier
      // head signals the condition and ends the wait early.
      if (waitNanos > 0L) {
         Timeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
         return null;
      }

      // The head is removed before it is returned and marked with status 2, so it is handed out
      // only once.
      queue.remove(head);
      head.status = 2;
      return head;
   }

   /**
    * True for a literal type, or for a captured type whose projection has a literal upper
    * bound.
    */
   public static final boolean checkSpecial(TypeContext types, Type type) {
      if (!types.isLiteralType(type)) {
         // A captured type counts when the type of its source projection has a literal upper
         // bound.
         if (type instanceof TypeParameter) {
            TypeWrapper wrapper = types.typeOf(types.capturedFrom(types.asNode((TypeParameter) type)));
            if (wrapper != null && types.isLiteralType(types.upperBound(wrapper))) {
               return true;
            }
         }
         return false;
      }

      return true;
   }

   /**
    * The result is true if any type in types.typesFor(type) has the same constructor as other or,
    * when checkSubtype is set, is a supertype of other. A null or empty set gives false.
    */
   public static final boolean hasMatchingSuper(
      TypeContext types, SubtypingContext context, Type type, Type other, boolean checkSubtype
   ) {
      Set set = types.typesFor(type);
      if (set != null && !set.isEmpty()) {
         for (Node candidate : (Set<Node>) set) {
            if (TypeEquality.equalTypes(types.constructorOf(candidate), types.constructorOf(other))
               || checkSubtype && checkSubtypeOf(KIND_1, context, other, candidate)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Returns every type reachable from type through its supertypes whose constructor equals
    * target. The walk uses the context's shared stack and visited set between beginCheck and
    * endCheck.
    */
   public static List collectSupertypes(SubtypingContext context, Type type, Target target) {
      Strategy ignore = Strategies.IGNORE;
      TypeContext types = context.types;
      types.prepare(type, target);
      // A type with a class constructor against a target that is not a class yields nothing.
      // Against a final class, the only possible result is type itself when its constructor
      // matches.
      if (types.isClassType(target) || !types.hasClassConstructor(type)) {
         // A final target cannot be reached through a supertype, so only type itself is tested
         // below.
         if (!types.isFinalClass(target)) {
            TypeList result = new TypeList();
            context.beginCheck();
            ArrayDeque stack = context.stack;
            TypeSet visited = context.visited;
            stack.push(type);
            while (!stack.isEmpty()) {
               Type current = (Type) stack.pop();
               // The visited set makes each type expand once, even when supertype edges form a
               // diamond.
               if (visited.add(current)) {
                  Type underlying = types.underlyingOf(current);
                  if (underlying == null) {
                     underlying = current;
                  }

                  Strategy strategy;
                  // A matching type is recorded and not expanded further. A type without arguments
                  // is always expanded, and other types ask strategyOf how to map their
                  // supertypes.
                  if (types.isEqualCtor(types.constructorOf(underlying), target)) {
                     result.add(underlying);
                     strategy = ignore;
                  } else if (types.argumentCount(underlying) == 0) {
                     strategy = Strategies.EXPAND;
                  } else {
                     strategy = types.strategyOf(underlying);
                  }

                  if (strategy.equals(ignore)) {
                     strategy = null;
                  }

                  if (strategy == null) {
                     continue;
                  }

                  // The supertypes come from current's constructor even when its underlying type
                  // was the one recorded or tested.
                  for (Node supertype : types.supertypesOf(types.constructorOf(current))) {
                     stack.add(strategy.apply(context, supertype));
                  }
               }
            }

            context.endCheck();
            return result;
         }

         if (types.isEqualCtor(types.constructorOf(type), target)) {
            SimpleType underlying = types.underlyingOf(type);
            return Lists.singleton(underlying != null ? underlying : type);
         }
      }

      return Empty.LIST;
   }

   /**
    * Among two or more candidates, this drops any candidate with a type argument that is a type
    * variable: [A<T>, A<String>] becomes [A<String>].
    */
   public static List filterSupertypes(SubtypingContext context, Type type, Target target) {
      List list = collectSupertypes(context, type, target);
      TypeContext types = context.types;
      if (list.size() >= 2) {
         ArrayList filtered = new ArrayList<>();
         candidates:
         for (Object candidate : list) {
            Arguments arguments = types.argumentsOf((Type) candidate);
            int size = types.argumentListSize(arguments);
            for (int i = 0; i < size; i++) {
               TypeWrapper wrapper = types.typeOf(types.argumentAt(arguments, i));
               if ((wrapper != null ? types.variableOf(wrapper) : null) != null) {
                  continue candidates;
               }
            }
            filtered.add(candidate);
         }

         // If every candidate had a variable argument, the unfiltered list is returned rather than
         // an empty one.
         if (!filtered.isEmpty()) {
            return filtered;
         }
      }

      return list;
   }

   /**
    * Decides subNode <: superNode in stages. First comes a quick check, where null means
    * undecided. Then comes a reachability search that can only answer false, then a literal-type
    * stage, and finally a comparison of the type arguments of the matching supertypes.
    */
   public static boolean isSubtype(SubtypingContext context, Node subNode, Node superNode) {
      TypeContext types = context.types;
      TypeWrapper subWrapper = context.wrap(context.typeFor(subNode));
      TypeWrapper superWrapper = context.wrap(context.typeFor(superNode));
      // The subtype is tested through its lower bound and the supertype through its upper bound,
      // the strictest pair for a flexible type.
      SimpleType subType = types.lowerBound(subWrapper);
      SimpleType superType = types.upperBound(superWrapper);
      Boolean quickResult;
      quickCheck: {
         if (!types.isErrorType(subType) && !types.isErrorType(superType)) {
            types.normalize(subType);
            types.register(subType);
            types.register(superType);
            TypeParameter captured = types.asTypeParameter(superType);
            Node bound;
            if (captured != null) {
               bound = types.boundOf(captured);
            } else {
               bound = null;
            }

            // When the supertype is a type parameter with a known bound, being a subtype of that
            // bound is enough. Nullable and definitely-not-null supertypes first adjust the bound.
            if (captured != null && bound != null) {
               if (types.isNullableType(superType)) {
                  bound = types.makeNullable(bound);
               } else if (types.isDefinitelyNotNull(superType)) {
                  bound = types.makeDefinitelyNotNull(bound);
               }

               if (checkSubtypeOf(KIND_1, context, subType, bound)) {
                  quickResult = Boolean.TRUE;
                  break quickCheck;
               }
            }

            Constructor superConstructor = types.constructorOf(superType);
            // An intersection supertype is satisfied only if the subtype is below every one of its
            // members; an empty member loop leaves allMatch true.
            if (types.isIntersection(superConstructor)) {
               types.isNullableType(superType);
               boolean allMatch = true;
               for (Node member : types.supertypesOf(superConstructor)) {
                  if (!checkSubtypeOf(KIND_1, context, subType, member)) {
                     allMatch = false;
                     break;
                  }
               }
               quickResult = allMatch;
            } else {
               Constructor subConstructor = types.constructorOf(subType);
               // A type parameter goes on to the path search. A non-parameter subtype does too,
               // but only if it is an intersection whose members are all type parameters;
               // otherwise the quick check stays undecided.
               if (!(subType instanceof TypeParameter)) {
                  if (!types.isIntersection(subConstructor)) {
                     quickResult = null;
                     break quickCheck;
                  }

                  for (Node member : types.supertypesOf(subConstructor)) {
                     if (!(member instanceof TypeParameter)) {
                        quickResult = null;
                        break quickCheck;
                     }
                  }
               }

               // findPathTo looks for subType among the type arguments of superType. The quick
               // result is true only if the parameter found matches the supertype's constructor.
               Parameter parameter = findPathTo(types, superType, subType);
               if (parameter != null && types.matches(parameter, types.constructorOf(superType))) {
                  quickResult = Boolean.TRUE;
               } else {
                  quickResult = null;
               }
            }
         } else if (context.allowAll) {
            quickResult = Boolean.TRUE;
         } else if (types.isNullableType(subType) && !types.isNullableType(superType)) {
            quickResult = Boolean.FALSE;
         } else {
            SimpleType normalizedSub = types.makeNotNullable(subType);
            SimpleType normalizedSuper = types.makeNotNullable(superType);
            quickResult = TypeEquality.checkSubtype(types, normalizedSub, normalizedSuper);
         }
      }

      if (quickResult != null) {
         return quickResult;
      }

      // The bounds are taken again after the quick check, which may have registered or normalized
      // the types.
      SimpleType lower = types.lowerBound(subWrapper);
      SimpleType upper = types.upperBound(superWrapper);
      Strategy ignore = Strategies.IGNORE;
      Strategy expand = Strategies.EXPAND;
      // Cheap reachability precheck before comparing type arguments.
      if (!types.isNullableType(upper)
         && !types.isDefinitelyNotNull(lower)
         && !types.isErrorType(lower)
         && (!(lower instanceof TypeParameter) || !types.isProjectionNotNull((TypeParameter) lower))
         && !TypeChecks.isKnownNotNull(context, lower, expand)) {
         // lower may be null here, so no upper known not to be null can be reached; nor can any
         // upper from a lower with a class constructor, which is then nullable.
         if (types.isDefinitelyNotNull(upper) || TypeChecks.isKnownNotNull(context, upper, Strategies.UPPER_BOUND) || types.hasClassConstructor(lower)) {
            return false;
         }

         Constructor upperConstructor = types.constructorOf(upper);
         // The search runs only when lower is not already known to be a not-null subtype of
         // upper's constructor.
         if (!TypeChecks.isNotNullSubtypeOf(context, lower, upperConstructor)) {
            context.beginCheck();
            ArrayDeque stack = context.stack;
            TypeSet visited = context.visited;
            stack.push(lower);
            search:
            while (true) {
               if (stack.isEmpty()) {
                  context.endCheck();
                  return false;
               }

               Type current = (Type) stack.pop();
               if (visited.add(current)) {
                  Strategy strategy;
                  // Nullable types are not expanded, because their supertypes cannot give a
                  // not-null path.
                  if (types.isNullableType(current)) {
                     strategy = ignore;
                  } else {
                     strategy = expand;
                  }

                  if (strategy.equals(ignore)) {
                     strategy = null;
                  }

                  if (strategy == null) {
                     continue;
                  }

                  for (Node supertype : types.supertypesOf(types.constructorOf(current))) {
                     Type next = strategy.apply(context, supertype);
                     // Finding a not-null path only ends the search. Control then moves on to the
                     // literal and argument stages instead of returning true.
                     if (TypeChecks.isNotNullSubtypeOf(context, next, upperConstructor)) {
                        context.endCheck();
                        break search;
                     }
                     stack.add(next);
                  }
               }
            }
         }
      }

      Boolean literalResult;
      literalCheck: {
         if (types.isLiteralType(lower) || types.isLiteralType(upper)) {
            // If either side is a literal type, a match found here returns true, while a failure
            // falls through to the argument comparison below.
            if (checkSpecial(types, lower) && checkSpecial(types, upper)) {
               literalResult = Boolean.TRUE;
            } else if (types.isLiteralType(lower)) {
               if (hasMatchingSuper(types, context, lower, upper, false)) {
                  literalResult = Boolean.TRUE;
               } else {
                  literalResult = null;
               }
            } else if (types.isLiteralType(upper)) {
               Constructor lowerConstructor = types.constructorOf(lower);
               if (lowerConstructor instanceof CompositeConstructor) {
                  for (Node member : types.supertypesOf(lowerConstructor)) {
                     SimpleType simple = types.simpleOf(member);
                     if (simple != null && types.isLiteralType(simple)) {
                        literalResult = Boolean.TRUE;
                        break literalCheck;
                     }
                  }
               }

               if (!hasMatchingSuper(types, context, upper, lower, true)) {
                  literalResult = null;
               } else {
                  literalResult = Boolean.TRUE;
               }
            } else {
               literalResult = null;
            }
         } else {
            literalResult = null;
         }
      }

      if (literalResult != null) {
         return literalResult;
      }

      Constructor targetConstructor = types.constructorOf(upper);
      // Types with the same constructor and no parameters need no argument comparison and drop
      // straight to the final true; the same holds for an upper whose constructor is Any.
      if ((!types.isEqualCtor(types.constructorOf(lower), targetConstructor) || types.parameterCount(targetConstructor) != 0)
         && !types.isAnyConstructor(types.constructorOf(upper))) {
         List candidates;
         // The candidate supertypes of lower with upper's constructor are chosen in one of three
         // ways, depending on whether lower has a class constructor and on the kind of target
         // constructor.
         if (types.hasClassConstructor(lower)) {
            candidates = filterSupertypes(context, lower, targetConstructor);
         } else if (!types.isClassType(targetConstructor) && !types.isLiteralConstructor(targetConstructor)) {
            candidates = collectSupertypes(context, lower, targetConstructor);
         } else {
            // For a class or literal target reached from a non-class lower, the class types
            // reachable from lower are collected first, and each is then searched for supertypes
            // with the target constructor.
            TypeList classTypes = new TypeList();
            context.beginCheck();
            ArrayDeque stack = context.stack;
            TypeSet visited = context.visited;
            stack.push(lower);
            while (!stack.isEmpty()) {
               Type current = (Type) stack.pop();
               if (visited.add(current)) {
                  Strategy strategy;
                  if (types.hasClassConstructor(current)) {
                     classTypes.add(current);
                     strategy = ignore;
                  } else {
                     strategy = expand;
                  }

                  if (strategy.equals(ignore)) {
                     strategy = null;
                  }

                  if (strategy == null) {
                     continue;
                  }

                  for (Node supertype : types.supertypesOf(types.constructorOf(current))) {
                     stack.add(strategy.apply(context, supertype));
                  }
               }
            }

            context.endCheck();
            ArrayList collected = new ArrayList<>();
            for (Type item : (Iterable<Type>) classTypes) {
               CollectionUtils.addAll(collected, filterSupertypes(context, item, targetConstructor));
            }
            candidates = collected;
         }

         // Each candidate is replaced by its simple form when wrapping gives one, so the later
         // argument reads see simple types.
         ArrayList simplified = new ArrayList<>(CollectionSizes.sizeOrDefault(candidates));
         for (Type candidate : (List<Type>) candidates) {
            SimpleType simple = types.simpleOf(context.wrap(candidate));
            if (simple != null) {
               candidate = simple;
            }
            simplified.add(candidate);
         }

         int size = simplified.size();
         if (size != 0) {
            // A single candidate decides the result through its arguments alone.
            if (size == 1) {
               return checkArguments(context, types.argumentsOf((Type) Iterables.single(simplified)), upper);
            }

            // With several candidates, the arguments are merged by intersection at each index
            // while every parameter so far is out: List<A> and List<B> with an out parameter give
            // List<A & B>.
            ArgumentList merged = new ArgumentList(types.parameterCount(targetConstructor));
            int parameterCount = types.parameterCount(targetConstructor);
            // Arguments are only merged while every parameter so far is covariant.
            boolean anyNonOut = false;
            for (int index = 0; index < parameterCount; index++) {
               anyNonOut = anyNonOut || types.varianceOf(types.parameterAt(targetConstructor, index)) != Variance.OUT;
               if (!anyNonOut) {
                  ArrayList argumentTypes = new ArrayList<>(CollectionSizes.sizeOrDefault(simplified));
                  for (Type item : (ArrayList<Type>) simplified) {
                     Argument argument = types.argumentOrNull(item, index);
                     if (argument != null) {
                        if (types.projectionOf(argument) != Variance.INV) {
                           argument = null;
                        }

                        if (argument != null) {
                           TypeWrapper wrapper = types.typeOf(argument);
                           if (wrapper != null) {
                              argumentTypes.add(wrapper);
                              continue;
                           }
                        }
                     }

                     // A candidate without an invariant argument that has a type at this index
                     // cannot be merged, and the walk stops with an exception.
                     throw new IllegalStateException("Incorrect type: " + item + ", subType: " + lower + ", superType: " + upper);
                  }

                  merged.add(types.asArgument(types.intersectTypes(argumentTypes)));
               }
            }

            // When the merge does not apply or does not pass, the result is true if at least one
            // candidate passes on its own arguments. Once one passes, the rest are skipped.
            if (anyNonOut || !checkArguments(context, merged, upper)) {
               boolean matched = false;
               for (Type item : (ArrayList<Type>) simplified) {
                  if (matched) {
                     continue;
                  }
                  matched = checkArguments(context, types.argumentsOf(item), upper);
               }
               return matched;
            }
         } else {
            // With no candidate supertypes, the answer depends on whether lower's constructor, or
            // any constructor reachable from lower through supertypes without a class constructor,
            // is Nothing.
            Constructor lowerConstructor = types.constructorOf(lower);
            if (types.isClassType(lowerConstructor)) {
               return types.isNothingConstructor(lowerConstructor);
            }

            if (!types.isNothingConstructor(types.constructorOf(lower))) {
               context.beginCheck();
               ArrayDeque stack = context.stack;
               TypeSet visited = context.visited;
               stack.push(lower);
               while (!stack.isEmpty()) {
                  Type current = (Type) stack.pop();
                  if (visited.add(current)) {
                     Strategy strategy;
                     if (types.hasClassConstructor(current)) {
                        strategy = ignore;
                     } else {
                        strategy = expand;
                     }

                     if (strategy.equals(ignore)) {
                        strategy = null;
                     }

                     if (strategy == null) {
                        continue;
                     }

                     for (Node supertype : types.supertypesOf(types.constructorOf(current))) {
                        Type next = strategy.apply(context, supertype);
                        if (types.isNothingConstructor(types.constructorOf(next))) {
                           context.endCheck();
                           return true;
                        }
                        stack.add(next);
                     }
                  }
               }

               context.endCheck();
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Builds the type argument used for parameter. The attribute kind picks between an invariant
    * projection of argumentType, the owner's default type, an out projection and a stub.
    */
   public static Argument createProjection(
      Parameter parameter, TypeAttributes attributes, Environment environment, Classifier argumentType
   ) {
      // Non-explicit attributes are replaced by an inflexible copy before the kind is read.
      if (!attributes.isExplicit) {
         attributes = TypeAttributes.copy(attributes, Flexibility.INFLEXIBLE, false, null, null, 61);
      }

      int ordinal = attributes.kind.ordinal();
      ProjectionKind invariant = ProjectionKind.INVARIANT;
      // Ordinal 2 takes argumentType as it is. Ordinals 0 and 1 take the paths below, and any
      // other ordinal hits Assertions.unreachable() and then null.
      if (ordinal != 0 && ordinal != 1) {
         if (ordinal == 2) {
            return new TypeProjection(argumentType, invariant);
         }
         Assertions.unreachable();
         return null;
      }

      // A non-dynamic parameter declaration uses its owner's default type. A dynamic one uses an
      // out projection when argumentType's constructor has parameters, and a stub otherwise.
      if (!parameter.declaration().isDynamic) {
         return new TypeProjection(Declarations.ownerOf(parameter).defaultType(), invariant);
      }

      Collection parameters = argumentType.typeConstructor().getParameters();
      if (!parameters.isEmpty()) {
         return new TypeProjection(argumentType, ProjectionKind.OUT_VARIANCE);
      }

      return StubTypes.createStub(parameter, attributes);
   }

   /**
    * Elements whose conversion returns null are left out, so the array can be shorter than values.
    * A null element still becomes a NullValue and is kept.
    */
   public static ArrayValue createArray(List values, AnnotationOwner owner, PrimitiveKind kind) {
      Iterable iterable = Iterables.asIterable(values);
      ArrayList constants = new ArrayList<>();
      for (Object value : iterable) {
         // Passes a null descriptor, so arrays nested inside values are typed by the kind-based
         // path.
         ConstantValue constant = createConstantValue(null, value);
         if (constant != null) {
            constants.add(constant);
         }
      }

      // With an owner, the element type comes from the owner's type resolution; without one, an
      // ArrayTypeFunction for kind is used.
      if (owner != null) {
         return new ArrayValueWithType(constants, owner.type().resolveType(kind));
      }
      return new ArrayValue(constants, new ArrayTypeFunction(9, kind));
   }

   /**
    * Each boxed primitive and String maps to its own value class, except that Float, Double and
    * Boolean all map to ScalarValue. Primitive arrays go through createArray with the matching
    * PrimitiveKind, null gives a NullValue, and any other type gives null.
    */
   public static ConstantValue createConstantValue(AnnotationDescriptor descriptor, Object value) {
      if (value instanceof Byte) {
         return new ByteValue(((Number) value).byteValue());
      } else if (value instanceof Short) {
         return new ShortValue(((Number) value).shortValue());
      } else if (value instanceof Integer) {
         return new IntValue(((Number) value).intValue());
      } else if (value instanceof Long) {
         return new LongValue(((Number) value).longValue());
      } else if (value instanceof Character) {
         return new CharValue((Character) value);
      } else if (value instanceof Float) {
         return new ScalarValue(((Number) value).floatValue());
      } else if (value instanceof Double) {
         return new ScalarValue(((Number) value).doubleValue());
      } else if (value instanceof Boolean) {
         return new ScalarValue((Boolean) value);
      } else if (value instanceof String) {
         return new StringValue((String) value);
      } else if (value instanceof byte[]) {
         byte[] bytes = (byte[]) value;
         List elements;
         // Empty and one-element arrays use the shared empty list and a singleton list, so only
         // longer arrays allocate an ArrayList; the same pattern repeats for short, char and
         // boolean below.
         if (bytes.length == 0) {
            elements = Empty.LIST;
         } else if (bytes.length != 1) {
            ArrayList list = new ArrayList<>(bytes.length);
            for (int i = 0; i < bytes.length; i++) {
               list.add(Byte.valueOf(bytes[i]));
            }
            elements = list;
         } else {
            elements = Lists.singleton(bytes[0]);
         }

         return createArray(elements, descriptor, PrimitiveKind.BYTE);
      } else if (value instanceof short[]) {
         short[] shorts = (short[]) value;
         List elements;
         if (shorts.length == 0) {
            elements = Empty.LIST;
         } else if (shorts.length != 1) {
            ArrayList list = new ArrayList<>(shorts.length);
            for (int i = 0; i < shorts.length; i++) {
               list.add(Short.valueOf(shorts[i]));
            }
            elements = list;
         } else {
            elements = Lists.singleton(shorts[0]);
         }

         return createArray(elements, descriptor, PrimitiveKind.SHORT);
      } else if (value instanceof int[]) {
         return createArray(ArrayUtils.toIntList((int[]) value), descriptor, PrimitiveKind.INT);
      } else if (value instanceof long[]) {
         return createArray(ArrayUtils.toLongList((long[]) value), descriptor, PrimitiveKind.LONG);
      } else if (value instanceof char[]) {
         char[] chars = (char[]) value;
         List elements;
         if (chars.length == 0) {
            elements = Empty.LIST;
         } else if (chars.length != 1) {
            ArrayList list = new ArrayList<>(chars.length);
            for (int i = 0; i < chars.length; i++) {
               list.add(Character.valueOf(chars[i]));
            }
            elements = list;
         } else {
            elements = Lists.singleton(chars[0]);
         }

         return createArray(elements, descriptor, PrimitiveKind.CHAR);
      } else if (value instanceof float[]) {
         return createArray(ArrayUtils.toFloatList((float[]) value), descriptor, PrimitiveKind.FLOAT);
      } else if (value instanceof double[]) {
         return createArray(ArrayUtils.toDoubleList((double[]) value), descriptor, PrimitiveKind.DOUBLE);
      } else if (value instanceof boolean[]) {
         boolean[] booleans = (boolean[]) value;
         List elements;
         if (booleans.length == 0) {
            elements = Empty.LIST;
         } else if (booleans.length != 1) {
            ArrayList list = new ArrayList<>(booleans.length);
            for (int i = 0; i < booleans.length; i++) {
               list.add(Boolean.valueOf(booleans[i]));
            }
            elements = list;
         } else {
            elements = Lists.singleton(booleans[0]);
         }

         return createArray(elements, descriptor, PrimitiveKind.BOOLEAN);
      } else if (value == null) {
         return new NullValue(null);
      } else {
         return null;
      }
   }

   // Accepts both the standard and the URL-safe alphabet; whitespace is skipped.
   public static ByteString decodeBase64(String s) {
      byte[] table = Base64.DECODE;
      int limit;
      // Trailing padding and whitespace are trimmed first, so limit counts only the part that
      // carries data.
      for (limit = s.length(); limit > 0; limit--) {
         char c = s.charAt(limit - 1);
         if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break;
         }
      }

      // Four characters carry three bytes: "TWFu" gives limit 4 and capacity 3, and "TWE=" gives
      // limit 3 and capacity 2. The multiplication is done in long so a very long input cannot
      // overflow int.
      int capacity = (int) (limit * 6L / 8L);
      byte[] out = new byte[capacity];
      int inCount = 0;
      int word = 0;
      int outCount = 0;
      for (int pos = 0; pos < limit; pos++) {
         int c = s.charAt(pos);
         int bits;
         // Characters map to 6-bit values: 'A' (65) gives 0, 'a' (97) gives 97 - 71 = 26, and '0'
         // (48) gives 48 + 4 = 52. '+' and '-' give 62, '/' and '_' give 63, and padding before
         // the end is rejected.
         if (65 <= c && c < 91) {
            bits = c - 65;
         } else if (97 <= c && c < 123) {
            bits = c - 71;
         } else if (48 <= c && c < 58) {
            bits = c + 4;
         } else if (c == 43 || c == 45) {
            bits = 62;
         } else if (c == 47 || c == 95) {
            bits = 63;
         } else if (c == 10 || c == 13 || c == 32 || c == 9) {
            continue;
         } else {
            return null;
         }

         word = word << 6 | bits;
         inCount++;
         // After each fourth character, the low 24 bits of word hold exactly three bytes, which
         // are written high byte first.
         if (inCount % 4 == 0) {
            out[outCount++] = (byte) (word >> 16);
            out[outCount++] = (byte) (word >> 8);
            out[outCount++] = (byte) word;
         }
      }

      int rest = inCount % 4;
      // A single leftover character carries only 6 bits, too few for one byte, so the input is
      // rejected.
      if (rest == 1) {
         return null;
      }

      // Two leftover characters give 12 bits, and shifting left 12 then right 16 keeps their top 8
      // as one byte. Three leftover characters give 18 bits, and shifting left 6 aligns their top
      // 16 as two bytes.
      if (rest == 2) {
         out[outCount++] = (byte) (word << 12 >> 16);
      } else if (rest == 3) {
         int shifted = word << 6;
         out[outCount++] = (byte) (shifted >> 16);
         out[outCount++] = (byte) (shifted >> 8);
      }

      // Whitespace inside the input counts toward limit but adds no bytes, so the array is trimmed
      // to the bytes actually written.
      if (outCount != capacity) {
         out = Arrays.copyOf(out, outCount);
      }

      return new ByteString(out);
   }

   /**
    * An odd length cannot form whole bytes, so it is logged and null is returned.
    */
   public static ByteString decodeHex(String s) {
      if (s.length() % 2 != 0) {
         Logger.error("Unexpected hex string: ".concat(s));
         return null;
      } else {
         int size = s.length() / 2;
         byte[] bytes = new byte[size];
         for (int i = 0; i < size; i++) {
            int offset = i * 2;
            int high = ByteUtils.hexDigit(s.charAt(offset)) << 4;
            // The first digit of each pair is the high nibble: "1f" gives (1 << 4) + 15 = 31.
            bytes[i] = (byte) (ByteUtils.hexDigit(s.charAt(offset + 1)) + high);
         }

         return new ByteString(bytes);
      }
   }

   /**
    * Stores the source string in the utf8 field of the result, so the UTF-8 bytes and their String
    * form start out together.
    */
   public static ByteString encodeUtf8(String s) {
      ByteString byteString = new ByteString(s.getBytes(Charsets.UTF_8));
      byteString.utf8 = s;
      return byteString;
   }

   /**
    * Identical nodes are equivalent at once. Two allowed leaves with different constructors are
    * never equivalent, and with the same constructor and no arguments they are equivalent when
    * either is a stub or their nullability agrees. All other cases need subtyping in both
    * directions.
    */
   public static boolean isSameOrEquivalent(SubtypingContext context, Node first, Node second) {
      TypeContext types = context.types;
      if (first != second) {
         if (isAllowedLeaf(types, first) && isAllowedLeaf(types, second)) {
            TypeWrapper firstWrapper = context.wrap(context.typeFor(first));
            TypeWrapper secondWrapper = context.wrap(context.typeFor(second));
            SimpleType firstLower = types.lowerBound(firstWrapper);
            if (!types.isEqualCtor(types.constructorOf(firstWrapper), types.constructorOf(secondWrapper))) {
               return false;
            }

            if (types.argumentCount(firstLower) == 0) {
               return types.isStubType(firstWrapper)
                  || types.isStubType(secondWrapper)
                  || types.isNullableType(firstLower) == types.isNullableType(types.lowerBound(secondWrapper));
            }
         }

         // Checking both directions is what makes this equivalence, and each direction can recurse
         // through isSubtype.
         return checkSubtypeOf(KIND_1, context, first, second) && checkSubtypeOf(KIND_1, context, second, first);
      }

      return true;
   }

   /**
    * A null value becomes the shared Absent.INSTANCE; any other value is wrapped in a new Present.
    */
   public static Optional toOptional(Object value) {
      if (value != null) {
         return new Present(value);
      }
      return Absent.INSTANCE;
   }

   /**
    * Matching ignores case because Locale.ROOT gives the same lower-casing on every device locale:
    * "SCROLL" gives SCROLL. Null or an unknown value such as "auto" gives fallback.
    */
   public static Overflow parseOverflow(String value, Overflow fallback) {
      String lower;
      if (value != null) {
         lower = value.toLowerCase(Locale.ROOT);
      } else {
         lower = null;
      }

      if (lower != null) {
         // The switch on hashCode only narrows the choice; equals still confirms the string, so a
         // hash collision cannot pick the wrong value.
         switch (lower.hashCode()) {
            case -1217487446:
               if (lower.equals("hidden")) {
                  return Overflow.HIDDEN;
               }
               break;
            case -907680051:
               if (lower.equals("scroll")) {
                  return Overflow.SCROLL;
               }
               break;
            case 466743410:
               if (lower.equals("visible")) {
                  return Overflow.VISIBLE;
               }
         }
      }

      return fallback;
   }

   /**
    * Any value parseOverflow does not recognise resolves to VISIBLE.
    */
   public static Overflow overflowOf(Helpers helpers, String value) {
      return parseOverflow(value, Overflow.VISIBLE);
   }

   /**
    * Unlike createInfo, the payload and its class name are always left null.
    */
   public static EventInfo toInfo(Event event) {
      return new EventInfo(
         event.type.toString(),
         event.viewTag,
         event.coalesceKey,
         event.surfaceId,
         null,
         null
      );
   }

   /**
    * Only the URI's string form is kept; the event is not read.
    */
   public static UriValue toUriValue(Event event, Uri uri) {
      return new UriValue(uri.toString());
   }

   /**
    * Order is kept. A named component is rebuilt with a NamedFactory that wraps the original
    * component and every other field copied over, while unnamed components are added as they are.
    */
   public List processComponents(ComponentRegistrar registrar) {
      ArrayList list = new ArrayList<>();
      for (Component component : (List<Component>) registrar.getComponents()) {
         String name = component.name;
         if (name != null) {
            NamedFactory factory = new NamedFactory(name, 1, component);
            component = new Component(
               name,
               component.b,
               component.c,
               component.d,
               component.e,
               factory,
               component.g
            );
         }
         list.add(component);
      }
      return list;
   }

   /**
    * Each call creates a new Executor around a new single-thread executor, so callers do not share
    * a worker thread.
    */
   @Override
   public Object get() {
      return new Executor(1, Executors.newSingleThreadExecutor());
   }

   @Override
   public ReturnKind getReturnType() {
      // Only kind 4 reports STRING; kind 5 and every other kind report UNKNOWN.
      switch (this.kind) {
         case 4:
            return ReturnKind.STRING;
         case 5:
            return ReturnKind.UNKNOWN;
         default:
            return ReturnKind.UNKNOWN;
      }
   }

   @Override
   public Classifier getType() {
      // Every call throws, whatever the kind.
      throw new IllegalStateException("This method should not be called");
   }

   @Override
   public boolean accepts(Declaration declaration, Annotated annotated) {
      // Rejects only elements carrying the IGNORED annotation; the declaration argument is not
      // read.
      return !annotated.getAnnotations().hasAnnotation(Annotations.IGNORED);
   }

   @Override
   public WindowMetrics computeMetrics(Activity activity, DensityProvider densityProvider) {
      Rect bounds = WindowManagers.instance().currentBounds(activity);
      RectValue rectValue = new RectValue(bounds);
      float density = densityProvider.scale(activity);
      return new WindowMetrics(rectValue, density);
   }

   @Override
   public Boolean defaultValue() {
      return null;
   }

   @Override
   public Object transform(Object value) {
      // Kind 4 turns a Uri into its string and kind 5 turns an Enum into its name, with null
      // staying null. Other kinds return the value unchanged, and a value of the wrong type for
      // kind 4 or 5 fails the cast with ClassCastException.
      switch (this.kind) {
         case 4: {
            Uri uri = (Uri) value;
            if (uri != null) {
               return uri.toString();
            }
            return null;
         }
         case 5: {
            Enum enumValue = (Enum) value;
            return enumValue != null ? Enums.name(enumValue) : null;
         }
         default:
            return value;
      }
   }
}
