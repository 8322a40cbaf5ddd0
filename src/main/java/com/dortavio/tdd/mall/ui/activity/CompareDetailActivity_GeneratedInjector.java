/*
 * Declares the member-injection entry point for CompareDetailActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface CompareDetailActivity_GeneratedInjector {
  void injectCompareDetailActivity(CompareDetailActivity compareDetailActivity);
}
