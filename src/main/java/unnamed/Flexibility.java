/*
 * Marks whether a type being built is flexible; TypeAttributes carries this value.
 */
package unnamed;

public enum Flexibility {
   INFLEXIBLE, FLEXIBLE
}
