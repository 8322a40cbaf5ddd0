/*
 * Binds the purchased album content screen by inflating activity_purchased_album_content and
 * resolving its two required children, the rvThemes list and the title bar, under a LinearLayout
 * root. bind checks them in order and throws naming the first one missing. The list is only
 * referenced; no adapter is set here.
 */
package com.dortavio.tdd.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.core.view.custom.SimpleTitleBarView;
import com.dortavio.tdd.mall.R;

/**
 * 已购专辑内容页布局绑定类
 *
 * 该类使用ViewBinding技术，自动生成与activity_purchased_album_content.xml布局文件对应的绑定类。
 * 通过该类可以直接访问布局中的所有视图组件，无需使用findViewById方法。
 *
 * 主要功能：
 * 1. 提供对已购专辑内容页所有UI组件的直接访问
 * 2. 包含标题栏和课程介绍列表
 * 3. 自动生成，避免手动编写findViewById代码
 */
public final class ActivityPurchasedAlbumContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 课程介绍列表视图 */
  @NonNull
  public final RecyclerView rvThemes;

  /** 标题栏视图 */
  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  /**
   * Called only from bind after both lookups succeed, so neither field can be null.
   */
  private ActivityPurchasedAlbumContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvThemes, @NonNull SimpleTitleBarView simpleTitleBarView) {
    this.rootView = rootView;
    this.rvThemes = rvThemes;
    this.simpleTitleBarView = simpleTitleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasedAlbumContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasedAlbumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching is done manually
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchased_album_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasedAlbumContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before the lookup lets the failure path report exactly which view was absent.
      id = R.id.rvThemes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityPurchasedAlbumContentBinding((LinearLayout) rootView, rvThemes,
          simpleTitleBarView);
    }
    // Only reached through a break; the resource name, for example one ending in id/rvThemes,
    // replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
