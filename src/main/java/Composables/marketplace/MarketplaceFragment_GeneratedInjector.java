/*
 * Declares the hook a Hilt component implements to inject fields into a MarketplaceFragment.
 */
package Composables.marketplace;

public interface MarketplaceFragment_GeneratedInjector {
  void injectMarketplaceFragment(MarketplaceFragment marketplaceFragment);
}
