/*
 * Binds the purchased courses screen by inflating activity_purchased_courses and resolving a
 * RecyclerView, a title bar and a ThemedSwipeRefreshLayout under a LinearLayout root. inflate
 * always ends in bind, and bind is the only caller of the private constructor. It returns only
 * when all three views exist and otherwise throws with the first missing view's name. No adapter
 * or refresh listener is attached here.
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
import com.dortavio.tdd.core.view.custom.ThemedSwipeRefreshLayout;
import com.dortavio.tdd.mall.R;

/**
 * 已购课程页布局绑定类
 *
 * 该类使用ViewBinding技术，自动生成与activity_purchased_courses.xml布局文件对应的绑定类。
 * 通过该类可以直接访问布局中的所有视图组件，无需使用findViewById方法。
 *
 * 主要功能：
 * 1. 提供对已购课程页所有UI组件的直接访问
 * 2. 包含可滑动刷新的课程列表
 * 3. 自动生成，避免手动编写findViewById代码
 */
public final class ActivityPurchasedCoursesBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns the LinearLayout that bind cast the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  /** 已购课程列表 */
  @NonNull
  public final RecyclerView recyclerView;

  /** 标题栏视图 */
  @NonNull
  public final SimpleTitleBarView simpleTitleBarView;

  /** 可滑动刷新容器 */
  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  private ActivityPurchasedCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SimpleTitleBarView simpleTitleBarView,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.simpleTitleBarView = simpleTitleBarView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasedCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasedCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent; parent only
    // provides layout parameters unless attachToParent asks for addView, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_purchased_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasedCoursesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup so a null result breaks out with id still naming that
      // view; the list is checked first, so it is reported before the other two.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simpleTitleBarView;
      SimpleTitleBarView simpleTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBarView == null) {
        break missingId;
      }

      // The refresh layout is looked up as a sibling lookup under the same root, not as a child of
      // the list, so the nesting in the layout does not change the search.
      id = R.id.swipeRefreshLayout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root element, otherwise ClassCastException; the arguments
      // must stay in constructor parameter order.
      return new ActivityPurchasedCoursesBinding((LinearLayout) rootView, recyclerView,
          simpleTitleBarView, swipeRefreshLayout);
    }
    // Converts the failing numeric ID to its resource name so the thrown NullPointerException
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
