/*
 * Holds one shared instance of this DanTuUiEvent subtype, created on class load.
 */
package app.photo.upload;

public final class SingletonAlpha extends DanTuUiEvent {
    public static final SingletonAlpha instance = new SingletonAlpha();
}
