/*
 * Supplies a telemetry object that overrides nothing, so every callback keeps the interface's
 * default behavior.
 */
package com.dortavio.tdd.core.view.webview

object NoOpTddWebTelemetry : TddWebTelemetry
