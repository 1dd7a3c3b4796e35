/*
 * Holds references to the three child views of the campaign list layout: an empty-state container,
 * a ListView and a SwipeRefreshLayout under a FrameLayout root. inflate inflates
 * R.layout.fragment_campaign_list and delegates to bind. bind rejects the layout with a
 * NullPointerException naming the first id it cannot find.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentCampaignListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout campaignListEmptyContainer;

  /**
   * Looked up under the platform id android.R.id.list, not an id from the app's own R class.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentCampaignListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout campaignListEmptyContainer, @NonNull ListView list,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.campaignListEmptyContainer = campaignListEmptyContainer;
    this.list = list;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_campaign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run in declaration order: empty container, then list, then swipe container. The first
    // null breaks to the throw, with id naming that view.
    missingId: {
      id = R.id.campaign_list_empty_container;
      RelativeLayout campaignListEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignListEmptyContainer == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a FrameLayout.
      return new FragmentCampaignListBinding((FrameLayout) rootView, campaignListEmptyContainer,
          list, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
