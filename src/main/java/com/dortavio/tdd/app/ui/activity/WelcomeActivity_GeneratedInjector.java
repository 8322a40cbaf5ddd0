/*
 * Declares the hook that injects dependencies into a WelcomeActivity instance.
 */
package com.dortavio.tdd.app.ui.activity;

public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
