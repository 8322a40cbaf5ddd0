/*
 * Declares one method that takes a ChallengeQuestionActivity, so that an implementing component
 * can inject its members.
 */
package com.dortavio.tdd.challenge.ui.activity;

public interface ChallengeQuestionActivity_GeneratedInjector {
  void injectChallengeQuestionActivity(ChallengeQuestionActivity challengeQuestionActivity);
}
