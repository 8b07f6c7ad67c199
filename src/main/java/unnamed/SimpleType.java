package unnamed;

/** A type that is not flexible: one constructor applied to arguments. */
public interface SimpleType extends Type {
}
