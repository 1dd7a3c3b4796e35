/*
 * Wraps one campaign offer JSON object and exposes its fields as strings, numbers or lists, so
 * adapters and screens never parse the JSON themselves. Each getter reads the JSON on every call
 * and swallows lookup errors, returning an empty string, 0.0, null, an empty or partial map, or a
 * default list instead of throwing. Callers can attach two extra values, a selected wrap coverage
 * and an accepted VIN; the selected coverage changes which estimate getWrapAverage reads.
 * Parceling carries only the JSON, as text behind a presence byte.
 */
package adapters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanvira.drive.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignListItem implements Parcelable {
    /**
     * Rebuilds items from a parcel through the protected Parcel constructor.
     */
    public static final Creator<CampaignListItem> CREATOR = new Creator<CampaignListItem>() {
        @Override
        public CampaignListItem createFromParcel(Parcel in) {
            return new CampaignListItem(in);
        }

        @Override
        public CampaignListItem[] newArray(int size) {
            return new CampaignListItem[size];
        }
    };
    /**
     * The getters expect top-level offer_id, offer_status, offer_status_reason and
     * wrap_coverage_name, plus nested campaign and campaign_area objects.
     */
    private JSONObject campaign;
    /**
     * When set, its type overrides the offer's wrap_coverage_name in getWrapAverage.
     */
    private CampaignListWrapCoverageItem selectedWrapCoverage;
    /**
     * Starts null, changes only through setAcceptedVin, and is not written to a parcel.
     */
    private String acceptedVin;

    public CampaignListItem(JSONObject campaign) {
        this.campaign = campaign;
        acceptedVin = null;
    }

    /**
     * Both parts are required: if the campaign name reads but the area name is missing, the catch
     * resets the result to empty. Example: names Spring and Downtown give "Spring - Downtown".
     */
    public String getCampaignName() {
        String campaignName = "";
        try {
            campaignName = campaign.getJSONObject("campaign").getString("name");
            campaignName += " - " + campaign.getJSONObject("campaign_area").getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
            campaignName = "";
        }
        return campaignName;
    }

    /**
     * Returns an empty string when offer_id is absent.
     */
    public String getOfferId() {
        String offerId = "";
        try {
            offerId = campaign.getString("offer_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return offerId;
    }

    /**
     * Maps three known statuses to localized strings; any other value, including the empty one
     * from a missing offer_status, passes through unchanged.
     */
    public String getOfferStatusLabel(Context context) {
        String status = getOfferStatus();
        switch (status){
            case "offered":
                status = context.getString(R.string.offered);
                break;
            case "waitlist":
                status = context.getString(R.string.on_wait_list);
                break;
            case "waitlist_offer":
                status = context.getString(R.string.waitlist_offer);
                break;
        }
        return status;
    }

    /**
     * Replaces the JSON wholesale; the selected coverage and accepted VIN keep their current
     * values.
     */
    public void setCampaign(JSONObject campaign) {
        this.campaign = campaign;
    }

    public void setSelectedWrapCoverage(CampaignListWrapCoverageItem selectedWrapCoverage) {
        this.selectedWrapCoverage = selectedWrapCoverage;
    }

    public void setAcceptedVin(String acceptedVin) {
        this.acceptedVin = acceptedVin;
    }

    public String getAcceptedVin() {
        return acceptedVin;
    }

    public CampaignListWrapCoverageItem getSelectedWrapCoverage() {
        return selectedWrapCoverage;
    }

    public JSONObject getCampaign() {
        return campaign;
    }

    public String getCampaignAdvertiser() {
        String campaignAdvertiser;
        try {
            campaignAdvertiser = campaign.getJSONObject("campaign").getString("advertiser_name");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return campaignAdvertiser;
    }

    /**
     * Path is campaign, then bucket_urls, then logo_url; a missing level at any step gives "".
     */
    public String getCampaignBadgeUrl() {
        String campaignBadgeUrl;
        try {
            campaignBadgeUrl = campaign.getJSONObject("campaign").getJSONObject("bucket_urls").getString("logo_url");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return campaignBadgeUrl;
    }

    /**
     * Tries full, then partial, then lite, and returns the first comp URL that is present and
     * non-empty. Example: with only partial and lite present, the full lookup yields "" and
     * partial is returned; if all three fail, the result is "".
     */
    public String getBestCampaignWrapCompUrl() {
        String compUrl = "";
        String[] coverages = new String[]{"full", "partial", "lite"};
        for (String coverage : coverages) {
            compUrl = getCampaignWrapCompUrl(coverage);
            if (!compUrl.isEmpty()) {
                break;
            }
        }

        return compUrl;
    }

    /**
     * Same lookup as the one-argument overload, with the coverage fixed to full.
     */
    public String getCampaignWrapCompUrl() {
        String campaignWrapCompUrl;
        try {
            campaignWrapCompUrl = campaign.getJSONObject("campaign").getJSONObject("bucket_urls").getJSONObject("wrapcomps").getString("full");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return campaignWrapCompUrl;
    }

    /**
     * Looks up campaign.bucket_urls.wrapcomps by the given coverage name, such as partial; "" if
     * any level or that name is missing.
     */
    public String getCampaignWrapCompUrl(String coverage) {
        String campaignWrapCompUrl;
        try {
            campaignWrapCompUrl = campaign.getJSONObject("campaign").getJSONObject("bucket_urls").getJSONObject("wrapcomps").getString(coverage);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return campaignWrapCompUrl;
    }

    /**
     * CampaignListAdapter uses this value as the key for getCampaignWrapCompUrl; it is "" when
     * absent.
     */
    public String getCampaignWrapMaxCoverage() {
        String maxCoverage;
        try {
            maxCoverage = campaign.getJSONObject("campaign").getString("max_wrap_coverage");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return maxCoverage;
    }

    /**
     * Appends a unit, so a duration_months of 6 reads "6 months"; a missing field gives "" rather
     * than " months".
     */
    public String getCampaignDuration() {
        String campaignDuration;
        try {
            campaignDuration = campaign.getJSONObject("campaign").getString("duration_months");
            campaignDuration += " months";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return campaignDuration;
    }

    public String getCampaignAreaPoly() {
        String campaignAreaPoly;
        try {
            campaignAreaPoly = campaign.getJSONObject("campaign_area").getString("location_poly_text");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return campaignAreaPoly;
    }

    /**
     * Takes only the first hotspot, reads it as text and parses that text into an object, so an
     * empty hotspots array or unparseable text both give "".
     */
    public String getCampaignAreaHotspot() {
        String campaignHotspotPoly;
        try {
           JSONArray array =  campaign.getJSONObject("campaign_area").getJSONArray("hotspots");
            String hotspot = array.getString(0);
            JSONObject hotspotJSON = new JSONObject(hotspot);
            campaignHotspotPoly = hotspotJSON.getString("location_poly_text");

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return campaignHotspotPoly;
    }

    /**
     * Returned as stored text, not converted to a number; "" when absent.
     */
    public String getMaxDailyMiles() {
        String maxDailyMiles;
        try {
            maxDailyMiles = campaign.getJSONObject("campaign_area").getString("max_daily_miles");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return maxDailyMiles;
    }

    /**
     * Unlike getCampaignAreaHotspot, reads the first hotspot directly as a JSON object.
     */
    public String getMaxHotspotDailyMiles(){
        String maxHotspotDailyMiles;
        try {
            maxHotspotDailyMiles = campaign.getJSONObject("campaign_area").getJSONArray("hotspots").getJSONObject(0).getString("max_daily_miles");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return maxHotspotDailyMiles;
    }

    public Double getHotspotMultiplier(){
        Double hotspotMultiplier;
        try {
            // The multiplier is stored as a string and parsed here. A missing, empty or non-numeric
            // field gives 0.0.
            hotspotMultiplier = Double.parseDouble(campaign.getJSONObject("campaign_area").getJSONArray("hotspots").getJSONObject(0).getString("hotspot_multiplier"));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return 0.0;
        }
        return hotspotMultiplier;
    }

    /**
     * Returns "" when offer_status is absent; the list adapter then treats the offer as active,
     * and the label method shows it blank.
     */
    public String getOfferStatus() {
        String offerStatus;
        try {
            offerStatus = campaign.getString("offer_status");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return offerStatus;
    }

    public String getOfferStatusReason() {
        String offerStatusReason;
        try {
            offerStatusReason = campaign.getString("offer_status_reason");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return offerStatusReason;
    }


    /**
     * When wrap_types exists, each of the four names must map to an int, and those equal to 1 are
     * kept in the fixed order full, partial, lite, topper. Example: full 1, partial 0, lite 1,
     * topper 0 gives [full, lite]. A missing name ends the loop, keeping only the types found
     * before it.
     */
    public ArrayList<String> getAvailableWrapCoverages() {
        String[] availableWrapCoverages = new String[]{"full", "partial", "lite", "topper"};
        ArrayList<String> wrapTypes = new ArrayList<>();
        // Stays true when wrap_types is absent or every flag is 0, so those cases fall back to all
        // four types.
        boolean noWrapTypes = true;
        try {
            if (campaign.getJSONObject("campaign").has("wrap_types")) {
                for (String wrapTypeName : availableWrapCoverages) {
                    int wrapTypeExists = campaign.getJSONObject("campaign").getJSONObject("wrap_types").getInt(wrapTypeName);
                    if (wrapTypeExists == 1) {
                        wrapTypes.add(wrapTypeName);
                        noWrapTypes = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // If no wrap types are set for the campaign, add all wrap types.
        if (noWrapTypes) {
            wrapTypes.addAll(Arrays.asList(availableWrapCoverages));
        }
        return wrapTypes;
    }

    /**
     * The coverage key comes from the selected coverage when one is set, otherwise from the
     * offer's wrap_coverage_name. The average for that key is read from campaign_area
     * wrapestimates, and any missing step gives 0.0.
     */
    public Double getWrapAverage() {
        Double wrapAverage;
        String wrapType;
        try {
            if (getSelectedWrapCoverage() == null) {
                wrapType = campaign.getString("wrap_coverage_name");
            } else {
                wrapType = getSelectedWrapCoverage().getWrapCoverageType();
            }
            wrapAverage = campaign.getJSONObject("campaign_area").getJSONObject("wrapestimates").getJSONObject(wrapType).getDouble("average");

        } catch (JSONException e) {
            e.printStackTrace();
            return 0.0;
        }
        return wrapAverage;
    }

    /**
     * Reads from, to and average in that order; the catch keeps whatever was put before the
     * failure, so a missing to leaves a map holding only from, and an unknown wrapType gives an
     * empty map.
     */
    public HashMap<String, Double> getWrapEstimate(String wrapType) {
        HashMap<String, Double> wrapEstimate = new HashMap<>();

        try {
            wrapEstimate.put("from", campaign.getJSONObject("campaign_area").getJSONObject("wrapestimates").getJSONObject(wrapType).getDouble("from"));
            wrapEstimate.put("to", campaign.getJSONObject("campaign_area").getJSONObject("wrapestimates").getJSONObject(wrapType).getDouble("to"));
            wrapEstimate.put("average", campaign.getJSONObject("campaign_area").getJSONObject("wrapestimates").getJSONObject(wrapType).getDouble("average"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapEstimate;
    }

    /**
     * True only when the flag is exactly 1; 0, any other number or a missing object all give
     * false.
     */
    public Boolean hasVehicleRestrictions(){
        Boolean hasVehicleRestrictions = false;
        try{
            int restriction = this.campaign.getJSONObject("campaign_area").getJSONObject("vehicle_restrictions").getInt("has_vehicle_restrictions");
            if(restriction == 1){
                hasVehicleRestrictions = true;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return hasVehicleRestrictions;
    }
    /**
     * Returns the whitelist array only when the restriction flag is 1; otherwise, or when the
     * array is missing, returns null.
     */
    public JSONArray getRestrictionListWhitelist(){
        JSONArray whitelist = null;
        try{
            int restriction = this.campaign.getJSONObject("campaign_area").getJSONObject("vehicle_restrictions").getInt("has_vehicle_restrictions");
            if(restriction == 1){
                whitelist = this.campaign.getJSONObject("campaign_area").getJSONObject("vehicle_restrictions").getJSONArray("vehicle_whitelist");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return whitelist;
    }

    /**
     * Reads the presence byte written by writeToParcel, then the JSON text; malformed text leaves
     * campaign null. The selected coverage and accepted VIN are not restored.
     */
    protected CampaignListItem(Parcel in) {
        try {
            campaign = in.readByte() == 0 ? null : new JSONObject(in.readString());
        } catch (JSONException e) {
            campaign = null;
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A 0 byte marks a null campaign; otherwise a 1 is followed by the JSON as a string, in the
     * order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (campaign == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeString(campaign.toString());
        }
    }
}
