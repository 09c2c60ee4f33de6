// Stand-in for a library interface (shrunk name N.q_2) that BaseConstraintLayout implements; the
// app calls none of its members.
package N;

public interface q_2 {
}
