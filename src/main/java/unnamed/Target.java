package unnamed;

/** What a walk over supertypes looks for: a constructor. */
public interface Target {
}
