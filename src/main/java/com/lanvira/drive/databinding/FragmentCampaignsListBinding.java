/*
 * Binds the campaigns list layout to a holder of its root ConstraintLayout and three required
 * child views: the list, a progress bar and a no-campaigns text. The inflate methods build the
 * view tree and pass it to bind, which finds each child by id and throws if any child is absent.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentCampaignsListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView campaignsList;

  @NonNull
  public final ProgressBar campaignsSummaryProgressBar;

  @NonNull
  public final TextView noCampaigns;

  private FragmentCampaignsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView campaignsList, @NonNull ProgressBar campaignsSummaryProgressBar,
      @NonNull TextView noCampaigns) {
    this.rootView = rootView;
    this.campaignsList = campaignsList;
    this.campaignsSummaryProgressBar = campaignsSummaryProgressBar;
    this.noCampaigns = noCampaigns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the inflater returns the
    // layout's own root, which bind needs. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_campaigns_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignsListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. Breaking out of the labeled block leaves the id of the
    // first missing view, checked in the order list, progress bar, text, and that id is named in
    // the exception.
    missingId: {
      id = R.id.campaigns_list;
      RecyclerView campaignsList = ViewBindings.findChildViewById(rootView, id);
      if (campaignsList == null) {
        break missingId;
      }

      id = R.id.campaigns_summary_progress_bar;
      ProgressBar campaignsSummaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (campaignsSummaryProgressBar == null) {
        break missingId;
      }

      id = R.id.no_campaigns;
      TextView noCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (noCampaigns == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentCampaignsListBinding((ConstraintLayout) rootView, campaignsList,
          campaignsSummaryProgressBar, noCampaigns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
