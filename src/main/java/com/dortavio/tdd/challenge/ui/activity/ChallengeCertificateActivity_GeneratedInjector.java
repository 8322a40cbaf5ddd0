/*
 * Declares one method that takes a ChallengeCertificateActivity, so that an implementing component
 * can inject the activity's members.
 */
package com.dortavio.tdd.challenge.ui.activity;

public interface ChallengeCertificateActivity_GeneratedInjector {
  void injectChallengeCertificateActivity(ChallengeCertificateActivity challengeCertificateActivity);
}
