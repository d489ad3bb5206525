/*
 * Declares no methods; its Hilt annotations tie it to TemplateActivity and install it in the
 * activity component.
 */
package app.photo.upload;

import com.garbeto.aicraft.ui.templates.TemplateActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = TemplateActivity.class)
@InstallIn({ActivityComponent.class})
public interface TemplateActivityEntryPoint {
}
