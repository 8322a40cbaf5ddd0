/*
 * Declares one method that receives a HomePageFragment for member injection.
 */
package com.dortavio.tdd.app.ui.fragment.home;

public interface HomePageFragment_GeneratedInjector {
  void injectHomePageFragment(HomePageFragment homePageFragment);
}
