package loginfactory;

/**
 * Entry point marker that the component implements.
 */
public interface ActivityNavigator {
}
