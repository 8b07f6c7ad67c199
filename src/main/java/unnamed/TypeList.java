/*
 * An ArrayList of Type elements that adds no behaviour of its own.
 */
package unnamed;

import java.util.ArrayList;

public class TypeList extends ArrayList<Type> {
}
