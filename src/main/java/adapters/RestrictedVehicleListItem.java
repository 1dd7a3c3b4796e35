/*
 * Wraps one restricted vehicle JSON entry and reads its make, model and year bounds, returning an
 * empty string or null when a field is missing instead of throwing. GetRestrictedVehicleListItem
 * exposes the raw JSON. Parceling writes a presence byte followed by the JSON text, and the Parcel
 * constructor reads them back in the same order.
 */
package adapters;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RestrictedVehicleListItem implements Parcelable {
    public static final Creator<RestrictedVehicleListItem> CREATOR = new Creator<RestrictedVehicleListItem>() {
        @Override
        public RestrictedVehicleListItem createFromParcel(Parcel in) {
            return new RestrictedVehicleListItem(in);
        }

        @Override
        public RestrictedVehicleListItem[] newArray(int size) {
            return new RestrictedVehicleListItem[size];
        }
    };
    private JSONObject restrictedVehicleItem;

    public RestrictedVehicleListItem(JSONObject restrictedVehicleItem) {
        this.restrictedVehicleItem = restrictedVehicleItem;
    }
    public JSONObject GetRestrictedVehicleListItem(){
        return restrictedVehicleItem;
    }
    /**
     * Reads make_nicename; returns "" if the key is absent.
     */
    public String getMake(){
        String make;
        try{
            make = restrictedVehicleItem.getString("make_nicename");
        }
        catch(JSONException e){
            e.printStackTrace();
            return "";
        }
        return make;
    }
    public String getModel(){
        String model;
        try{
            model = restrictedVehicleItem.getString("model_nicename");
        }
        catch(JSONException e){
            e.printStackTrace();
            return "";
        }
        return model;
    }
    /**
     * An empty year_min means no lower bound and gives null, as does a missing key; otherwise the
     * text is parsed, so "2015" gives 2015.
     */
    public Integer getYearMin(){
        String yearMinString;
        Integer yearMin;
        try{
            yearMinString = restrictedVehicleItem.getString("year_min");
            if(!yearMinString.equals("")){
                yearMin = Integer.parseInt(yearMinString);
            }
            else{
                yearMin = null;
            }
        }
        catch(JSONException e){
            e.printStackTrace();
            return null;
        }
        return yearMin;
    }
    /**
     * Same rule for year_max: an empty value or a missing key gives null, and "2020" gives 2020.
     */
    public Integer getYearMax(){
        String yearMaxString;
        Integer yearMax;
        try{
            yearMaxString = restrictedVehicleItem.getString("year_max");
            if(!yearMaxString.equals("")){
                yearMax = Integer.parseInt(yearMaxString);
            }
            else{
                yearMax = null;
            }
        }
        catch(JSONException e){
            e.printStackTrace();
            return null;
        }
        return yearMax;
    }

    /**
     * Malformed JSON text leaves the wrapped object null instead of failing the read.
     */
    protected RestrictedVehicleListItem(Parcel in) {
        try {
            restrictedVehicleItem = in.readByte() == 0 ? null : new JSONObject(in.readString());
        } catch (JSONException e) {
            restrictedVehicleItem = null;
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 0 or 1 marker byte lets a null object survive the parcel round trip.
        if (restrictedVehicleItem == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeString(restrictedVehicleItem.toString());
        }
    }

}
