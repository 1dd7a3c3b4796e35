/*
 * Declares the method a Hilt component implements to inject a CampaignsListFragment.
 */
package ui.earnings;

public interface CampaignsListFragment_GeneratedInjector {
  void injectCampaignsListFragment(CampaignsListFragment campaignsListFragment);
}
