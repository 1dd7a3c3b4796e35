/*
 * Immutable holder for one wrap coverage option: its type, preview URL, earnings estimate range
 * and average. For a topper coverage, matched ignoring case, the average is fixed at 150.00 and
 * the passed average is discarded; from and to are always kept as given.
 */
package adapters;

public class CampaignListWrapCoverageItem {
    private final String wrap_coverage_type;
    private final String wrap_coverage_url;
    private final Double earnings_estimate_from;
    private final Double earnings_estimate_to;
    private final Double earnings_estimate_average;

    public CampaignListWrapCoverageItem(String coverage_type, String coverage_url, Double from, Double to, Double average) {
        wrap_coverage_type = coverage_type;
        wrap_coverage_url = coverage_url;

        // Because the match ignores case, TOPPER and Topper also get the fixed average.
        if(coverage_type.equalsIgnoreCase("topper")){
            earnings_estimate_average = 150.00;
        }
        else{
            earnings_estimate_average = average;
        }
        earnings_estimate_from = from;
        earnings_estimate_to = to;
    }

    public String getWrapCoverageType() {
        return wrap_coverage_type;
    }

    public String getWrapCoverageUrl() {
        return wrap_coverage_url;
    }

    public Double getEarningsEstimateFrom() {
        return earnings_estimate_from;
    }

    public Double getEarningsEstimateTo() {
        return earnings_estimate_to;
    }

    public Double getEarningsEstimateAverage() {
        return earnings_estimate_average;
    }
}
