package unnamed;

/** Any type of the subtype checker. */
public interface Node {
}
