package com.dortavio.tdd.kids

import java.lang.reflect.Proxy

/** A Retrofit-interface fake: [answer] gets the method name and arguments; suspend calls return at once. */
inline fun <reified T> fakeService(noinline answer: (String, List<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        val plain = args.orEmpty().toList().filterNot { it is kotlin.coroutines.Continuation<*> }
        answer(method.name, plain) ?: throw UnsupportedOperationException(method.name)
    } as T
