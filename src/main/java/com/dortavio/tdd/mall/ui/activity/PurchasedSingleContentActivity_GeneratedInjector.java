/*
 * Declares the member-injection entry point for PurchasedSingleContentActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface PurchasedSingleContentActivity_GeneratedInjector {
  void injectPurchasedSingleContentActivity(
      PurchasedSingleContentActivity purchasedSingleContentActivity);
}
