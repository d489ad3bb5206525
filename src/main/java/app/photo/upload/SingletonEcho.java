/*
 * Holds one shared instance of this DanTuUiEvent subtype, created on class load.
 */
package app.photo.upload;

public final class SingletonEcho extends DanTuUiEvent {
    public static final SingletonEcho instance = new SingletonEcho();
}
