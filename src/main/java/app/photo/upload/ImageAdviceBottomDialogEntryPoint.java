/*
 * Declares no methods; its Hilt annotations tie it to ImageAdviceBottomDialog and install it in
 * the fragment component.
 */
package app.photo.upload;

import com.garbeto.aicraft.ui.templates.ImageAdviceBottomDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ImageAdviceBottomDialog.class)
@InstallIn({FragmentComponent.class})
public interface ImageAdviceBottomDialogEntryPoint {
}
