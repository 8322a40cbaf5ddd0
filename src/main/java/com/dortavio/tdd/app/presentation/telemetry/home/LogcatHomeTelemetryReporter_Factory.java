/*
 * Supplies LogcatHomeTelemetryReporter objects through Dagger's Factory interface. The reporter
 * needs no arguments, so both get() and newInstance() yield a freshly constructed one.
 */
package com.dortavio.tdd.app.presentation.telemetry.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LogcatHomeTelemetryReporter_Factory implements Factory<LogcatHomeTelemetryReporter> {
  @Override
  public LogcatHomeTelemetryReporter get() {
    return newInstance();
  }

  public static LogcatHomeTelemetryReporter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogcatHomeTelemetryReporter newInstance() {
    return new LogcatHomeTelemetryReporter();
  }

  // One shared factory, created the first time create() runs.
  private static final class InstanceHolder {
    private static final LogcatHomeTelemetryReporter_Factory INSTANCE = new LogcatHomeTelemetryReporter_Factory();
  }
}
