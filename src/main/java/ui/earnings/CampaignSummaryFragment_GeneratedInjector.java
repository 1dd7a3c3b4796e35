/*
 * Declares the method a Hilt component implements to inject a CampaignSummaryFragment.
 */
package ui.earnings;

public interface CampaignSummaryFragment_GeneratedInjector {
  void injectCampaignSummaryFragment(CampaignSummaryFragment campaignSummaryFragment);
}
