/*
 * Declares the member-injection entry point for MyOrdersActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface MyOrdersActivity_GeneratedInjector {
  void injectMyOrdersActivity(MyOrdersActivity myOrdersActivity);
}
