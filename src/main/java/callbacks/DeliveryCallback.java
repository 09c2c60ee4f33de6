package callbacks;

/** Run once a response has been delivered to its listener. */
public interface DeliveryCallback extends Runnable {
}
