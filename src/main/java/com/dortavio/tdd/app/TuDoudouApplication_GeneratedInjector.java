/*
 * TuDoudouApplication's single injection method, called once by hiltInternalInject through a cast
 * of the component.
 */
package com.dortavio.tdd.app;

/**
 * Implemented by the singleton component so the application can receive its members in onCreate.
 */
public interface TuDoudouApplication_GeneratedInjector {
  void injectTuDoudouApplication(TuDoudouApplication tuDoudouApplication);
}
