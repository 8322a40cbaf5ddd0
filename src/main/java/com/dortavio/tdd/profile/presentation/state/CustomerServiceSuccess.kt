/*
 * Success state for customer service, holding the FAQItem list, which the type allows to be empty.
 */
package com.dortavio.tdd.profile.presentation.state

import com.dortavio.tdd.profile.data.model.FAQItem

data class CustomerServiceSuccess(val list: List<FAQItem>) : CustomerServiceState()
