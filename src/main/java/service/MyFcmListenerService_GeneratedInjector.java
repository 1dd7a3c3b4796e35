package service;

/**
 * A generated entry point for Hilt components.
 */
public interface MyFcmListenerService_GeneratedInjector {
  void injectMyFcmListenerService(MyFcmListenerService myFcmListenerService);
}
