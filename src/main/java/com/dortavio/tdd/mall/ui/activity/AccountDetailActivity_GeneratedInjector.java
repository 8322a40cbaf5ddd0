/*
 * Declares the member-injection entry point for AccountDetailActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface AccountDetailActivity_GeneratedInjector {
  void injectAccountDetailActivity(AccountDetailActivity accountDetailActivity);
}
