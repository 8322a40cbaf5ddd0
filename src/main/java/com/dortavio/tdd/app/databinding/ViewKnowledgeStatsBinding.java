/*
 * Binds the view_knowledge_stats layout to typed references for its root LinearLayout and fifteen
 * child views that make up the record button, stat icon, record container and the title,
 * login-tip, total, monthly and yearly texts. Both inflate overloads end in bind. bind looks up
 * every child by id and builds the immutable holder only when all of them are found; otherwise it
 * throws with the missing id's resource name. Callers keep the binding and reach views through its
 * public final fields or getRoot.
 */
package com.dortavio.tdd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavio.tdd.app.R;

/**
 * view_knowledge_stats.xml 布局的视图绑定类
 *
 * <p>布局包含的主要部分：</p>
 * <ul>
 *   <li>总知识统计区域：显示总数、单位和未登录提示</li>
 *   <li>月度统计区域：显示本月知识记录统计</li>
 *   <li>年度统计区域：显示本年知识记录统计</li>
 *   <li>知识录入按钮：提供录入操作入口</li>
 * </ul>
 */
public final class ViewKnowledgeStatsBinding implements ViewBinding {
  /**
   * 根视图，包含整个知识统计布局
   */
  private final LinearLayout rootView;

  /**
   * 知识录入按钮视图
   */
  public final LinearLayout cvKnowledgeRecordButton;

  /**
   * 统计图标视图
   */
  public final ImageView ivStatIcon;

  /**
   * 记录数据容器视图
   */
  public final LinearLayout llRecordData;

  /**
   * 知识录入链接文本视图
   */
  public final TextView tvKnowledgeRecordLink;

  /**
   * 知识统计标题视图
   */
  public final TextView tvKnowledgeTitle;

  /**
   * 月度知识标签文本视图
   */
  public final TextView tvMonthKnowledge;

  /**
   * 月度知识统计数量视图
   */
  public final TextView tvMonthKnowledgeCount;

  /**
   * 月度统计单位视图
   */
  public final TextView tvMonthUnit;

  /**
   * 总知识统计数量视图
   */
  public final TextView tvTotalKnowledgeCount;

  /**
   * 总数标签文本视图
   */
  public final TextView tvTotalLabel;

  /**
   * 总统计单位视图
   */
  public final TextView tvTotalUnit;

  /**
   * 未登录状态提示文本视图
   */
  public final TextView tvUnLoginTip;

  /**
   * 年度知识标签文本视图
   */
  public final TextView tvYearKnowledge;

  /**
   * 年度知识统计数量视图
   */
  public final TextView tvYearKnowledgeCount;

  /**
   * 年度统计单位视图
   */
  public final TextView tvYearUnit;

  /**
   * Private, so bind is the only way to create an instance, which means every field was non-null
   * when assigned. The argument order must match the call in bind: many parameters share the
   * TextView type, so a swap would compile but wire the wrong views.
   */
  private ViewKnowledgeStatsBinding(LinearLayout rootView,
      LinearLayout cvKnowledgeRecordButton, ImageView ivStatIcon,
      LinearLayout llRecordData, TextView tvKnowledgeRecordLink,
      TextView tvKnowledgeTitle, TextView tvMonthKnowledge,
      TextView tvMonthKnowledgeCount, TextView tvMonthUnit,
      TextView tvTotalKnowledgeCount, TextView tvTotalLabel,
      TextView tvTotalUnit, TextView tvUnLoginTip,
      TextView tvYearKnowledge, TextView tvYearKnowledgeCount,
      TextView tvYearUnit) {
    this.rootView = rootView;
    this.cvKnowledgeRecordButton = cvKnowledgeRecordButton;
    this.ivStatIcon = ivStatIcon;
    this.llRecordData = llRecordData;
    this.tvKnowledgeRecordLink = tvKnowledgeRecordLink;
    this.tvKnowledgeTitle = tvKnowledgeTitle;
    this.tvMonthKnowledge = tvMonthKnowledge;
    this.tvMonthKnowledgeCount = tvMonthKnowledgeCount;
    this.tvMonthUnit = tvMonthUnit;
    this.tvTotalKnowledgeCount = tvTotalKnowledgeCount;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalUnit = tvTotalUnit;
    this.tvUnLoginTip = tvUnLoginTip;
    this.tvYearKnowledge = tvYearKnowledge;
    this.tvYearKnowledgeCount = tvYearKnowledgeCount;
    this.tvYearUnit = tvYearUnit;
  }

  /**
   * Returns the same LinearLayout that bind received as rootView. When inflate was called without
   * attaching, the caller must add this view to a hierarchy or set it as content.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 通过LayoutInflater创建ViewKnowledgeStatsBinding实例
   * 
   * @param inflater 用于解析布局的LayoutInflater
   * @return 绑定后的ViewKnowledgeStatsBinding实例
   */
  public static ViewKnowledgeStatsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater创建ViewKnowledgeStatsBinding实例
   * 
   * @param inflater 用于解析布局的LayoutInflater
   * @param parent 父视图，用于附加
   * @param attachToParent 是否将解析的视图附加到parent
   * @return 绑定后的ViewKnowledgeStatsBinding实例
   */
  public static ViewKnowledgeStatsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the inflated view when attaching, and bind needs the layout's own root. The parent is
    // still passed so the root's layout attributes become layout params for that parent type. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_knowledge_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将现有视图绑定到ViewKnowledgeStatsBinding实例
   * 
   * @param rootView 要绑定的根视图
   * @return 绑定后的ViewKnowledgeStatsBinding实例
   */
  public static ViewKnowledgeStatsBinding bind(View rootView) {
    // 使用MissingId跟踪缺失的视图ID
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the id of the latest lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.cvKnowledgeRecordButton;
      // Lookups run in field order, and the first absent view ends the search. For example, if
      // both tvMonthUnit and tvYearUnit are missing, only tvMonthUnit is reported.
      LinearLayout cvKnowledgeRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (cvKnowledgeRecordButton == null) {
        break missingId;
      }

      id = R.id.ivStatIcon;
      ImageView ivStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatIcon == null) {
        break missingId;
      }

      id = R.id.llRecordData;
      LinearLayout llRecordData = ViewBindings.findChildViewById(rootView, id);
      if (llRecordData == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeRecordLink;
      TextView tvKnowledgeRecordLink = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeRecordLink == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeTitle;
      TextView tvKnowledgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthKnowledge;
      TextView tvMonthKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthKnowledge == null) {
        break missingId;
      }

      id = R.id.tvMonthKnowledgeCount;
      TextView tvMonthKnowledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthKnowledgeCount == null) {
        break missingId;
      }

      id = R.id.tvMonthUnit;
      TextView tvMonthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthUnit == null) {
        break missingId;
      }

      id = R.id.tvTotalKnowledgeCount;
      TextView tvTotalKnowledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKnowledgeCount == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalUnit;
      TextView tvTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnit == null) {
        break missingId;
      }

      id = R.id.tvUnLoginTip;
      TextView tvUnLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLoginTip == null) {
        break missingId;
      }

      id = R.id.tvYearKnowledge;
      TextView tvYearKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvYearKnowledge == null) {
        break missingId;
      }

      id = R.id.tvYearKnowledgeCount;
      TextView tvYearKnowledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvYearKnowledgeCount == null) {
        break missingId;
      }

      id = R.id.tvYearUnit;
      TextView tvYearUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvYearUnit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ViewKnowledgeStatsBinding((LinearLayout) rootView, cvKnowledgeRecordButton,
          ivStatIcon, llRecordData, tvKnowledgeRecordLink, tvKnowledgeTitle, tvMonthKnowledge,
          tvMonthKnowledgeCount, tvMonthUnit, tvTotalKnowledgeCount, tvTotalLabel, tvTotalUnit,
          tvUnLoginTip, tvYearKnowledge, tvYearKnowledgeCount, tvYearUnit);
    }
    // getResourceName gives the id in package:type/entry form, so a missing tvMonthUnit appears in
    // the message as the package name followed by id/tvMonthUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
