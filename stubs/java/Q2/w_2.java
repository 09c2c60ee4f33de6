// Stand-in for a library class (shrunk name Q2.w_2) whose static field c the application reads
// so that the class is initialised.
package Q2;

public final class w_2 {
    public static final w_2 c = new w_2();

    private w_2() {
    }
}
