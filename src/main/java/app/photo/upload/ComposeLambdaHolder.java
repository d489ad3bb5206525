/*
 * Creates one shared, untracked ComposableLambda around ActivityLambda.instance under a fixed key
 * when the class is first loaded.
 */
package app.photo.upload;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1524297627, false, ActivityLambda.instance);
}
