package network;

/**
 * Entry point marker that the component implements.
 */
public interface ServiceCallbacks {
}
