/*
 * Declares the single method that sets a LocationReceiver's injected fields.
 */
package service;

public interface LocationReceiver_GeneratedInjector {
  void injectLocationReceiver(LocationReceiver locationReceiver);
}
