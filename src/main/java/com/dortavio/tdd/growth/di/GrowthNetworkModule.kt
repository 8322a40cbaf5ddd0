/*
 * Declares a Dagger module object with no provider methods.
 */
package com.dortavio.tdd.growth.di

import dagger.Module

@Module
object GrowthNetworkModule
