/*
 * Binds the layout_lce layout, a FrameLayout that holds three included sub-layouts for bad
 * network, load error and no content. Each is exposed as its own binding object rather than as a
 * raw view. bind finds each included root by id and wraps it at once with the matching binding
 * class's bind, in a fixed order. A holder is built only when all three are found; otherwise bind
 * throws an exception naming the first missing id.
 */
package com.dortavio.tdd.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.ui.R;

/**
 * LayoutLceBinding
 *
 * @Description: layout_lce视图绑定类
 * 用于访问 layout_lce.xml 中的UI组件
 */
public final class LayoutLceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included bad-network sub-layout. Its own views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final BadNetworkViewBinding badNetworkView;

  @NonNull
  public final LoadErrorViewBinding loadErrorView;

  @NonNull
  public final NoContentViewBinding noContentView;

  private LayoutLceBinding(@NonNull FrameLayout rootView,
      @NonNull BadNetworkViewBinding badNetworkView, @NonNull LoadErrorViewBinding loadErrorView,
      @NonNull NoContentViewBinding noContentView) {
    this.rootView = rootView;
    this.badNetworkView = badNetworkView;
    this.loadErrorView = loadErrorView;
    this.noContentView = noContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does that, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_lce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block reports the first missing include in this
    // order. For example, if loadErrorView and noContentView are both absent, loadErrorView is
    // named.
    missingId: {
      id = R.id.badNetworkView;
      // The included root is found as a plain View; its concrete type and its children are left to
      // the nested binding's bind.
      View badNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (badNetworkView == null) {
        break missingId;
      }
      // The nested binding is built before the next include is looked up. Any check it makes runs
      // before loadErrorView and noContentView are searched.
      BadNetworkViewBinding binding_badNetworkView = BadNetworkViewBinding.bind(badNetworkView);

      id = R.id.loadErrorView;
      View loadErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadErrorView == null) {
        break missingId;
      }
      LoadErrorViewBinding binding_loadErrorView = LoadErrorViewBinding.bind(loadErrorView);

      id = R.id.noContentView;
      View noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }
      NoContentViewBinding binding_noContentView = NoContentViewBinding.bind(noContentView);

      // A root that is not a FrameLayout fails this cast with ClassCastException after all three
      // nested bindings have been built.
      return new LayoutLceBinding((FrameLayout) rootView, binding_badNetworkView,
          binding_loadErrorView, binding_noContentView);
    }
    // Only a missing include reaches here; the id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
