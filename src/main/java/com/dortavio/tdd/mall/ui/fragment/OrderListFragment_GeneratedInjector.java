/*
 * Declares one method, injectOrderListFragment, that takes the OrderListFragment whose
 * dependencies are to be filled in.
 */
package com.dortavio.tdd.mall.ui.fragment;

public interface OrderListFragment_GeneratedInjector {
  void injectOrderListFragment(OrderListFragment orderListFragment);
}
