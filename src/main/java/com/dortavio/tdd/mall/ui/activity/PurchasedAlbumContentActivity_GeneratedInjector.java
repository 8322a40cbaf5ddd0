/*
 * Declares the member-injection entry point for PurchasedAlbumContentActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface PurchasedAlbumContentActivity_GeneratedInjector {
  void injectPurchasedAlbumContentActivity(
      PurchasedAlbumContentActivity purchasedAlbumContentActivity);
}
