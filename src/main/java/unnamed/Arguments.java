package unnamed;

/** The arguments of a type. */
public interface Arguments {
}
