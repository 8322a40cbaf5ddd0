/*
 * Declares the member-injection entry point for InvalidCouponListActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface InvalidCouponListActivity_GeneratedInjector {
  void injectInvalidCouponListActivity(InvalidCouponListActivity invalidCouponListActivity);
}
