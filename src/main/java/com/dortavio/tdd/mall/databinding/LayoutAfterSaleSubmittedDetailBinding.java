/*
 * Holds typed references to the child views of the after-sale submitted-detail layout, so callers
 * reach them without repeated ID lookups. Both inflate overloads build the view tree and pass its
 * root to bind, which can also be called on a tree inflated elsewhere. bind resolves twenty-five
 * child views by ID in a fixed order and hands them to the private constructor. It stops at the
 * first ID that is absent and throws, naming that ID. All fields are final, so each keeps pointing
 * at the view found when bind ran.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.DashView;
import com.dortavio.tdd.mall.R;

public final class LayoutAfterSaleSubmittedDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContactService;

  @NonNull
  public final CardView cardRefunded;

  /**
   * The three step containers are all required; a layout that lacks any one of them fails inside
   * bind rather than when the step is later shown.
   */
  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep3;

  /**
   * bind only finds this RecyclerView; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvDetailImages;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvDetailDescription;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvStep1Time;

  @NonNull
  public final TextView tvStep2Reason;

  @NonNull
  public final TextView tvStep2Time;

  @NonNull
  public final TextView tvStep3Reason;

  @NonNull
  public final TextView tvStep3Time;

  @NonNull
  public final TextView tvStepDone;

  @NonNull
  public final TextView tvStepProcessing;

  @NonNull
  public final TextView tvStepRefunding;

  @NonNull
  public final TextView tvStepSubmitted;

  /**
   * Declared as the custom DashView, so the element with each of these IDs must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DashView viewStepDash1;

  @NonNull
  public final DashView viewStepDash2;

  @NonNull
  public final DashView viewStepDash3;

  /**
   * The four dots are typed as plain View, so any view class under these IDs is accepted.
   */
  @NonNull
  public final View viewStepDot1;

  @NonNull
  public final View viewStepDot2;

  @NonNull
  public final View viewStepDot3;

  @NonNull
  public final View viewStepDot4;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private LayoutAfterSaleSubmittedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContactService, @NonNull CardView cardRefunded,
      @NonNull LinearLayout layoutStep1, @NonNull LinearLayout layoutStep2,
      @NonNull LinearLayout layoutStep3, @NonNull RecyclerView rvDetailImages,
      @NonNull TextView tvApplyTime, @NonNull TextView tvDetailDescription,
      @NonNull TextView tvRefundAmount, @NonNull TextView tvStep1Time,
      @NonNull TextView tvStep2Reason, @NonNull TextView tvStep2Time,
      @NonNull TextView tvStep3Reason, @NonNull TextView tvStep3Time,
      @NonNull TextView tvStepDone, @NonNull TextView tvStepProcessing,
      @NonNull TextView tvStepRefunding, @NonNull TextView tvStepSubmitted,
      @NonNull DashView viewStepDash1, @NonNull DashView viewStepDash2,
      @NonNull DashView viewStepDash3, @NonNull View viewStepDot1, @NonNull View viewStepDot2,
      @NonNull View viewStepDot3, @NonNull View viewStepDot4) {
    this.rootView = rootView;
    this.btnContactService = btnContactService;
    this.cardRefunded = cardRefunded;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.rvDetailImages = rvDetailImages;
    this.tvApplyTime = tvApplyTime;
    this.tvDetailDescription = tvDetailDescription;
    this.tvRefundAmount = tvRefundAmount;
    this.tvStep1Time = tvStep1Time;
    this.tvStep2Reason = tvStep2Reason;
    this.tvStep2Time = tvStep2Time;
    this.tvStep3Reason = tvStep3Reason;
    this.tvStep3Time = tvStep3Time;
    this.tvStepDone = tvStepDone;
    this.tvStepProcessing = tvStepProcessing;
    this.tvStepRefunding = tvStepRefunding;
    this.tvStepSubmitted = tvStepSubmitted;
    this.viewStepDash1 = viewStepDash1;
    this.viewStepDash2 = viewStepDash2;
    this.viewStepDash3 = viewStepDash3;
    this.viewStepDot1 = viewStepDot1;
    this.viewStepDot2 = viewStepDot2;
    this.viewStepDot3 = viewStepDot3;
    this.viewStepDot4 = viewStepDot4;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's XML layout parameters are not resolved against any
   * container, and the caller must add the returned root to the hierarchy itself.
   */
  @NonNull
  public static LayoutAfterSaleSubmittedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAfterSaleSubmittedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; false stops the inflater from
    // attaching, because attaching there would make it return the parent instead of this layout's
    // root.
    View root = inflater.inflate(R.layout.layout_after_sale_submitted_detail, parent, false);
    // Callers that pass true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAfterSaleSubmittedDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup most recently attempted, so the code after the labelled block can
    // report which view was missing.
    int id;
    // Every failed lookup breaks out of this block, which skips the return and lands on the throw
    // below.
    missingId: {
      id = R.id.btnContactService;
      // Searches the descendants of rootView for the ID; null means this layout has no view with
      // that ID.
      LinearLayout btnContactService = ViewBindings.findChildViewById(rootView, id);
      if (btnContactService == null) {
        break missingId;
      }

      id = R.id.cardRefunded;
      CardView cardRefunded = ViewBindings.findChildViewById(rootView, id);
      if (cardRefunded == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutStep3;
      LinearLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.rvDetailImages;
      RecyclerView rvDetailImages = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailImages == null) {
        break missingId;
      }

      id = R.id.tvApplyTime;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tvDetailDescription;
      TextView tvDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDescription == null) {
        break missingId;
      }

      id = R.id.tvRefundAmount;
      TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tvStep1Time;
      TextView tvStep1Time = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Time == null) {
        break missingId;
      }

      id = R.id.tvStep2Reason;
      TextView tvStep2Reason = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Reason == null) {
        break missingId;
      }

      id = R.id.tvStep2Time;
      TextView tvStep2Time = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Time == null) {
        break missingId;
      }

      id = R.id.tvStep3Reason;
      TextView tvStep3Reason = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Reason == null) {
        break missingId;
      }

      id = R.id.tvStep3Time;
      TextView tvStep3Time = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Time == null) {
        break missingId;
      }

      id = R.id.tvStepDone;
      TextView tvStepDone = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDone == null) {
        break missingId;
      }

      id = R.id.tvStepProcessing;
      TextView tvStepProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvStepProcessing == null) {
        break missingId;
      }

      id = R.id.tvStepRefunding;
      TextView tvStepRefunding = ViewBindings.findChildViewById(rootView, id);
      if (tvStepRefunding == null) {
        break missingId;
      }

      id = R.id.tvStepSubmitted;
      TextView tvStepSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvStepSubmitted == null) {
        break missingId;
      }

      id = R.id.viewStepDash1;
      DashView viewStepDash1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepDash1 == null) {
        break missingId;
      }

      id = R.id.viewStepDash2;
      DashView viewStepDash2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepDash2 == null) {
        break missingId;
      }

      id = R.id.viewStepDash3;
      DashView viewStepDash3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepDash3 == null) {
        break missingId;
      }

      id = R.id.viewStepDot1;
      View viewStepDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepDot1 == null) {
        break missingId;
      }

      id = R.id.viewStepDot2;
      View viewStepDot2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepDot2 == null) {
        break missingId;
      }

      id = R.id.viewStepDot3;
      View viewStepDot3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepDot3 == null) {
        break missingId;
      }

      id = R.id.viewStepDot4;
      View viewStepDot4 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepDot4 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast requires the root itself to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new LayoutAfterSaleSubmittedDetailBinding((LinearLayout) rootView,
          btnContactService, cardRefunded, layoutStep1, layoutStep2, layoutStep3, rvDetailImages,
          tvApplyTime, tvDetailDescription, tvRefundAmount, tvStep1Time, tvStep2Reason,
          tvStep2Time, tvStep3Reason, tvStep3Time, tvStepDone, tvStepProcessing, tvStepRefunding,
          tvStepSubmitted, viewStepDash1, viewStepDash2, viewStepDash3, viewStepDot1, viewStepDot2,
          viewStepDot3, viewStepDot4);
    }
    // Turns the failed ID into its full resource name in package:type/entry form, so a missing
    // refund-amount view yields a message ending in id/tvRefundAmount.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException is thrown, so code that wants to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
