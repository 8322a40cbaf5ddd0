/*
 * Declares the member-injection entry point for MyTuDouCoinActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface MyTuDouCoinActivity_GeneratedInjector {
  void injectMyTuDouCoinActivity(MyTuDouCoinActivity myTuDouCoinActivity);
}
