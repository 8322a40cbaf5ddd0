/*
 * Declares the member-injection entry point for PhysicalMallActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface PhysicalMallActivity_GeneratedInjector {
  void injectPhysicalMallActivity(PhysicalMallActivity physicalMallActivity);
}
