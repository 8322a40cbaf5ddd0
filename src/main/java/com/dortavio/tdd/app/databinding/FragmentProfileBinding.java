/*
 * Binds the fragment_profile layout, whose LinearLayout root holds a banner image, a
 * NestedScrollView and four included sections. Each section is first found as a plain View and
 * then passed to the matching nested binding's bind. The fields for those sections therefore hold
 * binding objects, and the inner views are reached through those objects' own fields. inflate
 * builds the tree and calls bind, which checks the six ids in order and throws on the first one
 * that is missing.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding object rather than a View, so the views inside this section are reached
   * one level further down, through its fields.
   */
  @NonNull
  public final LayoutCommonFunctionsBinding cardCommonFunctions;

  @NonNull
  public final LayoutLearningManagementBinding cardLearningManagement;

  @NonNull
  public final LayoutOtherServicesBinding cardOtherServices;

  @NonNull
  public final LayoutPhysicalMallBinding layoutPhysicalMall;

  @NonNull
  public final ImageView profileBannerImage;

  @NonNull
  public final NestedScrollView profileScrollView;

  /**
   * The argument order must match the call in bind, where the four nested bindings come before the
   * two plain views.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonFunctionsBinding cardCommonFunctions,
      @NonNull LayoutLearningManagementBinding cardLearningManagement,
      @NonNull LayoutOtherServicesBinding cardOtherServices,
      @NonNull LayoutPhysicalMallBinding layoutPhysicalMall,
      @NonNull ImageView profileBannerImage, @NonNull NestedScrollView profileScrollView) {
    this.rootView = rootView;
    this.cardCommonFunctions = cardCommonFunctions;
    this.cardLearningManagement = cardLearningManagement;
    this.cardOtherServices = cardOtherServices;
    this.layoutPhysicalMall = layoutPhysicalMall;
    this.profileBannerImage = profileBannerImage;
    this.profileScrollView = profileScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root LinearLayout is built without container layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the value returned is the new LinearLayout rather than
    // parent, which is the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each section is looked up by the id it carries in this layout and is found as a plain View
      // before it is wrapped.
      id = R.id.card_common_functions;
      View cardCommonFunctions = ViewBindings.findChildViewById(rootView, id);
      if (cardCommonFunctions == null) {
        break missingId;
      }
      // The section is wrapped right after its lookup, so its nested binding is created before the
      // next id in this layout is checked.
      LayoutCommonFunctionsBinding binding_cardCommonFunctions = LayoutCommonFunctionsBinding.bind(cardCommonFunctions);

      id = R.id.card_learning_management;
      View cardLearningManagement = ViewBindings.findChildViewById(rootView, id);
      if (cardLearningManagement == null) {
        break missingId;
      }
      LayoutLearningManagementBinding binding_cardLearningManagement = LayoutLearningManagementBinding.bind(cardLearningManagement);

      id = R.id.card_other_services;
      View cardOtherServices = ViewBindings.findChildViewById(rootView, id);
      if (cardOtherServices == null) {
        break missingId;
      }
      LayoutOtherServicesBinding binding_cardOtherServices = LayoutOtherServicesBinding.bind(cardOtherServices);

      id = R.id.layout_physical_mall;
      View layoutPhysicalMall = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhysicalMall == null) {
        break missingId;
      }
      LayoutPhysicalMallBinding binding_layoutPhysicalMall = LayoutPhysicalMallBinding.bind(layoutPhysicalMall);

      id = R.id.profileBannerImage;
      ImageView profileBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerImage == null) {
        break missingId;
      }

      id = R.id.profileScrollView;
      NestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; profileScrollView is found as a
      // child under the root, not as the root itself.
      return new FragmentProfileBinding((LinearLayout) rootView, binding_cardCommonFunctions,
          binding_cardLearningManagement, binding_cardOtherServices, binding_layoutPhysicalMall,
          profileBannerImage, profileScrollView);
    }
    // For example, if only card_other_services is absent, the first two sections are found and
    // wrapped, id is left at R.id.card_other_services, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
