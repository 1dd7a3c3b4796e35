/*
 * Hilt entry point installed in the activity component, exposing the one method that fills
 * LoggedInNavigationActivity's @Inject fields when the activity is created.
 */
package com.lanvira.drive;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
  topLevelClass = LoggedInNavigationActivity.class
)
@EntryPoint
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface LoggedInNavigationActivity_GeneratedInjector {
  void injectLoggedInNavigationActivity(LoggedInNavigationActivity loggedInNavigationActivity);
}
