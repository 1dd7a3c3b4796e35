package service;

/**
 * A generated entry point for Hilt components.
 */
public interface UpdateDataPartnerStreamReceiver_GeneratedInjector {
  void injectUpdateDataPartnerStreamReceiver(
      UpdateDataPartnerStreamReceiver updateDataPartnerStreamReceiver);
}
