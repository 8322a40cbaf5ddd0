/*
 * Declares the member-injection entry point for PaymentConfirmActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface PaymentConfirmActivity_GeneratedInjector {
  void injectPaymentConfirmActivity(PaymentConfirmActivity paymentConfirmActivity);
}
