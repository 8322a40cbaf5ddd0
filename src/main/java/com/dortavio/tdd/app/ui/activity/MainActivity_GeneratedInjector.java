/*
 * Declares the hook that injects dependencies into a MainActivity instance.
 */
package com.dortavio.tdd.app.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
