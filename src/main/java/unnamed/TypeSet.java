/*
 * A HashSet of Type elements; membership follows each Type's equals and hashCode.
 */
package unnamed;

import java.util.HashSet;

public class TypeSet extends HashSet<Type> {
}
