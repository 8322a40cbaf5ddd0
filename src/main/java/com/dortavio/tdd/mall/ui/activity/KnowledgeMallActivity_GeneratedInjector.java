/*
 * Declares the member-injection entry point for KnowledgeMallActivity's dependencies.
 */
package com.dortavio.tdd.mall.ui.activity;

public interface KnowledgeMallActivity_GeneratedInjector {
  void injectKnowledgeMallActivity(KnowledgeMallActivity knowledgeMallActivity);
}
