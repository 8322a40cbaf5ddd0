/*
 * Sealed root of the coupon list states; CouponListSuccess holds one page of coupons with its
 * current and pages numbers.
 */
package com.dortavio.tdd.mall.presentation.state

sealed class CouponListState
