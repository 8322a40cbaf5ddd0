/*
 * Declares the member-injection entry point for MallSearchActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface MallSearchActivity_GeneratedInjector {
  void injectMallSearchActivity(MallSearchActivity mallSearchActivity);
}
