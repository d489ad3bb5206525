package callbacks;

/**
 * Entry point marker that the component implements.
 */
public interface ActivityCallbacks {
}
