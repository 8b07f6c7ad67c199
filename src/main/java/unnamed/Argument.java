package unnamed;

/** A type argument: a type with its use-site projection, or a star. */
public interface Argument extends Node {
}
