package com.dortavio.tdd.kids

import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * Test Application standing where the app's Hilt component is (the app module is not in the kids
 * build): proxies play the retained, activity and view-model components and build the screen's
 * view models from [viewModels]; the screens under test inject no fields.
 */
class KidsHiltTestApp : Application(), GeneratedComponentManager<Any> {
    var viewModels: Map<Class<out ViewModel>, () -> ViewModel> = emptyMap()

    private fun component(vararg names: String, answer: (String, Array<out Any?>?) -> Any?): Any {
        val interfaces = names.map { Class.forName(it.replace("~", "dagger.hilt.android.")) } + GeneratedComponent::class.java
        return Proxy.newProxyInstance(javaClass.classLoader, interfaces.toTypedArray()) { proxy, method, args ->
            when (method.name) {
                "toString" -> "KidsTestComponent"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> answer(method.name, args)
            }
        }
    }

    private val viewModelComponent: Any by lazy {
        component(
            "~components.ViewModelComponent",
            "~internal.lifecycle.HiltViewModelFactory\$ViewModelFactoriesEntryPoint"
        ) { name, _ ->
            if (name == "getHiltViewModelMap") {
                viewModels.entries.associate { (cls, make) -> cls as Class<*> to Provider<ViewModel> { make() } }
            } else {
                emptyMap<Class<*>, Any>()
            }
        }
    }

    private val viewModelBuilder: Any by lazy {
        lateinit var self: Any
        self = component("~internal.builders.ViewModelComponentBuilder") { name, _ ->
            if (name == "build") viewModelComponent else self
        }
        self
    }

    private val activityComponent: Any by lazy {
        component(
            "~components.ActivityComponent",
            "~internal.lifecycle.DefaultViewModelFactories\$ActivityEntryPoint",
            "com.dortavio.tdd.kids.ui.activity.KidsMaterialListActivity_GeneratedInjector",
            "com.dortavio.tdd.kids.ui.activity.KidsHomeActivity_GeneratedInjector"
        ) { name, _ ->
            if (name == "getHiltInternalFactoryFactory") {
                DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    viewModels.keys.associateWith { true },
                    viewModelBuilder as dagger.hilt.android.internal.builders.ViewModelComponentBuilder
                )
            } else {
                null
            }
        }
    }

    private val retainedComponent: Any by lazy {
        component(
            "~components.ActivityRetainedComponent",
            "~internal.managers.ActivityComponentManager\$ActivityComponentBuilderEntryPoint",
            "~internal.managers.ActivityRetainedComponentManager\$ActivityRetainedLifecycleEntryPoint"
        ) { name, _ ->
            if (name == "getActivityRetainedLifecycle") {
                RetainedLifecycleImpl()
            } else {
                lateinit var builder: Any
                builder = component("~internal.builders.ActivityComponentBuilder") { n, _ ->
                    if (n == "build") activityComponent else builder
                }
                builder
            }
        }
    }

    private val appComponent: Any by lazy {
        component("~internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint") { _, _ ->
            lateinit var builder: Any
            builder = component("~internal.builders.ActivityRetainedComponentBuilder") { n, _ ->
                if (n == "build") retainedComponent else builder
            }
            builder
        }
    }

    override fun generatedComponent(): Any = appComponent
}
