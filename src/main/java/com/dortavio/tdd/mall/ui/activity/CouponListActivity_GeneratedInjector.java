/*
 * Declares the member-injection entry point for CouponListActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface CouponListActivity_GeneratedInjector {
  void injectCouponListActivity(CouponListActivity couponListActivity);
}
