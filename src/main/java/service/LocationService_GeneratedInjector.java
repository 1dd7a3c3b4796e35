package service;

/**
 * A generated entry point for Hilt components.
 */
public interface LocationService_GeneratedInjector {
  void injectLocationService(LocationService locationService);
}
