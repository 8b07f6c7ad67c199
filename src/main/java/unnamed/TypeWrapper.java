package unnamed;

/** A type as the checker holds it, flexible or not. */
public interface TypeWrapper extends Node {
}
