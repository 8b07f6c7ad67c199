package unnamed;

/** A value or none: a Present or Absent.INSTANCE. */
public interface Optional {
}
