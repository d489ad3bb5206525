/*
 * Holds one shared instance of this DanTuUiEvent subtype, created on class load.
 */
package app.photo.upload;

public final class SingletonHotel extends DanTuUiEvent {
    public static final SingletonHotel instance = new SingletonHotel();
}
