/*
 * Declares the member-injection entry point for PurchasedCoursesActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface PurchasedCoursesActivity_GeneratedInjector {
  void injectPurchasedCoursesActivity(PurchasedCoursesActivity purchasedCoursesActivity);
}
