/*
 * Screens show or hide a loading indicator for a given LoadingPolicy.
 */
package com.dortavio.tdd.core.base

interface LoadingHost {
    fun showLoading(policy: LoadingPolicy, message: String = "")

    fun hideLoading(policy: LoadingPolicy)
}
