/*
 * Declares one method that receives a ProfileFragment for member injection.
 */
package com.dortavio.tdd.app.ui.fragment.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
