/*
 * Dagger qualifier for a KidsService binding, kept with binary retention.
 */
package com.dortavio.tdd.profile.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
internal annotation class ProfileKidsService
