/*
 * Holds one shared instance of this DanTuUiEvent subtype, created on class load.
 */
package app.photo.upload;

public final class SingletonZulu extends DanTuUiEvent {
    public static final SingletonZulu instance = new SingletonZulu();
}
