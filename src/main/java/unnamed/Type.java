/*
 * Marks nodes that are types; Classifier reaches it through SimpleType.
 */
package unnamed;

public interface Type extends Node {
}
