/*
 * Lets the data binding library turn an inflated layout into its generated binding class for ten
 * layouts of this module. getDataBinder looks up the layout resource id in
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal the exact
 * layout/<name>_0 string before it builds the matching *BindingImpl. getLayoutId and
 * convertBrIdToString answer the reverse lookups from two lazily built tables: tag to layout id,
 * and BR id to variable name. collectDependencies returns the base adapters mapper as the only
 * dependency.
 */
package com.lanvira.drive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.databinding.CampaignDayItemBindingImpl;
import com.lanvira.drive.databinding.CampaignWeekItemBindingImpl;
import com.lanvira.drive.databinding.CampaignsItemBindingImpl;
import com.lanvira.drive.databinding.FragmentAccountBindingImpl;
import com.lanvira.drive.databinding.FragmentCampaignDayBindingImpl;
import com.lanvira.drive.databinding.FragmentCampaignSummaryBindingImpl;
import com.lanvira.drive.databinding.FragmentCampaignWeekBindingImpl;
import com.lanvira.drive.databinding.FragmentHomepageBindingImpl;
import com.lanvira.drive.databinding.FragmentUpdateAccountBindingImpl;
import com.lanvira.drive.databinding.PhotoRequestItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These codes must stay above 0. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_CAMPAIGNDAYITEM = 1;

  private static final int LAYOUT_CAMPAIGNWEEKITEM = 2;

  private static final int LAYOUT_CAMPAIGNSITEM = 3;

  private static final int LAYOUT_FRAGMENTACCOUNT = 4;

  private static final int LAYOUT_FRAGMENTCAMPAIGNDAY = 5;

  private static final int LAYOUT_FRAGMENTCAMPAIGNSUMMARY = 6;

  private static final int LAYOUT_FRAGMENTCAMPAIGNWEEK = 7;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 8;

  private static final int LAYOUT_FRAGMENTUPDATEACCOUNT = 9;

  private static final int LAYOUT_PHOTOREQUESTITEM = 10;

  /**
   * Keys are R.layout resource ids and values are the local codes; the static block fills the
   * table once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_day_item, LAYOUT_CAMPAIGNDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_week_item, LAYOUT_CAMPAIGNWEEKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaigns_item, LAYOUT_CAMPAIGNSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_day, LAYOUT_FRAGMENTCAMPAIGNDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_summary, LAYOUT_FRAGMENTCAMPAIGNSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_week, LAYOUT_FRAGMENTCAMPAIGNWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_account, LAYOUT_FRAGMENTUPDATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_request_item, LAYOUT_PHOTOREQUESTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched to a layout variant, so the call throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CAMPAIGNDAYITEM: {
          // Only the _0 tag variant is accepted. Any other tag, such as one for a different
          // layout, throws IllegalArgumentException naming the received tag; the same rule holds
          // in every case below.
          if("layout/campaign_day_item_0".equals(tag)) {
            return new CampaignDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNWEEKITEM: {
          if("layout/campaign_week_item_0".equals(tag)) {
            return new CampaignWeekItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_week_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNSITEM: {
          if("layout/campaigns_item_0".equals(tag)) {
            return new CampaignsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaigns_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNDAY: {
          if("layout/fragment_campaign_day_0".equals(tag)) {
            return new FragmentCampaignDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNSUMMARY: {
          if("layout/fragment_campaign_summary_0".equals(tag)) {
            return new FragmentCampaignSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNWEEK: {
          if("layout/fragment_campaign_week_0".equals(tag)) {
            return new FragmentCampaignWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if("layout/fragment_homepage_0".equals(tag)) {
            return new FragmentHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEACCOUNT: {
          if("layout/fragment_update_account_0".equals(tag)) {
            return new FragmentUpdateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_account is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOREQUESTITEM: {
          if("layout/photo_request_item_0".equals(tag)) {
            return new PhotoRequestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_request_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for a BR id; for example, 4 gives homeData. Ids outside 0 to 7
    // give null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class loads on first use, so this table is built only when convertBrIdToString
   * first runs. Its entries must match the BR constants one to one.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "campaignData");
      sKeys.put(2, "campaignItem");
      sKeys.put(3, "dayData");
      sKeys.put(4, "homeData");
      sKeys.put(5, "homeState");
      sKeys.put(6, "userInfo");
      sKeys.put(7, "weekData");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder accepts, and values are the public layout
   * ids. A tag added in one place but not the other gives 0 here or an exception there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/campaign_day_item_0", com.lanvira.drive.R.layout.campaign_day_item);
      sKeys.put("layout/campaign_week_item_0", com.lanvira.drive.R.layout.campaign_week_item);
      sKeys.put("layout/campaigns_item_0", com.lanvira.drive.R.layout.campaigns_item);
      sKeys.put("layout/fragment_account_0", com.lanvira.drive.R.layout.fragment_account);
      sKeys.put("layout/fragment_campaign_day_0", com.lanvira.drive.R.layout.fragment_campaign_day);
      sKeys.put("layout/fragment_campaign_summary_0", com.lanvira.drive.R.layout.fragment_campaign_summary);
      sKeys.put("layout/fragment_campaign_week_0", com.lanvira.drive.R.layout.fragment_campaign_week);
      sKeys.put("layout/fragment_homepage_0", com.lanvira.drive.R.layout.fragment_homepage);
      sKeys.put("layout/fragment_update_account_0", com.lanvira.drive.R.layout.fragment_update_account);
      sKeys.put("layout/photo_request_item_0", com.lanvira.drive.R.layout.photo_request_item);
    }
  }
}
