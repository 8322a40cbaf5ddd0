/*
 * Declares the member-injection entry point for GoodDetailActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface GoodDetailActivity_GeneratedInjector {
  void injectGoodDetailActivity(GoodDetailActivity goodDetailActivity);
}
