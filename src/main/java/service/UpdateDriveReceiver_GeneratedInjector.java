package service;

/**
 * A generated entry point for Hilt components.
 */
public interface UpdateDriveReceiver_GeneratedInjector {
  void injectUpdateDriveReceiver(UpdateDriveReceiver updateDriveReceiver);
}
