/*
 * Lets tests fake a service interface with a java.lang.reflect.Proxy and one lambda, where a null
 * answer becomes an UnsupportedOperationException naming the method, so unplanned calls fail
 * loudly.
 */
package com.dortavio.tdd.support

import java.lang.reflect.Proxy

/**
 * Builds a Retrofit-interface fake: each call is answered by [answer] with the method name and its
 * arguments (a suspend method's trailing Continuation dropped); the value is returned at once.
 */
inline fun <reified T> fakeService(noinline answer: (String, List<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        val plain = args.orEmpty().toList().filterNot { it is kotlin.coroutines.Continuation<*> }
        answer(method.name, plain) ?: throw UnsupportedOperationException(method.name)
    } as T
