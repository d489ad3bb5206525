/*
 * Declares an empty entry point interface in the application-wide singleton component, tied to
 * NgaiApp and implemented by SingletonComponentBase.
 */
package app.di;

import com.garbeto.aicraft.NgaiApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = NgaiApp.class
)
@GeneratedEntryPoint
public interface SingletonEntryPoint {
}
