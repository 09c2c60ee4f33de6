// Stand-in for a library subscription type (shrunk name a4.G_2), the kind of value the app's
// subscription set holds.
package a4;

public interface G_2 {
}
