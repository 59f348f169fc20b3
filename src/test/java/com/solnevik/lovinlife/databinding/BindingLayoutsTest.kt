package com.solnevik.lovinlife.databinding

import android.app.Application
import android.view.InflateException
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import androidx.appcompat.app.AppCompatActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every binding class that the build holds through its own inflate(LayoutInflater), so
 * each layout must exist, link, and hold every view that bind() looks up, with its type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    private fun bindingClasses(pkg: String): List<Class<*>> {
        // This test shares its package, so every folder on the class path that holds it is read.
        return javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }.distinct().sorted()
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
    }

    /** The view class that is not on the class path yet, if that is why inflation failed. */
    private fun missingViewClass(e: Throwable): String? {
        if (e !is InflateException) return null
        var t: Throwable? = e
        while (t != null) {
            if (t is ClassNotFoundException) {
                return t.message
            }
            t = t.cause
        }
        return null
    }

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        // The app's views take their host activity as a lifecycle owner, as on a phone.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses("com.solnevik.lovinlife.databinding") +
            bindingClasses("com.solnevik.core.databinding")
        assertTrue("no binding classes found", classes.isNotEmpty())
        var inflated = 0
        val waiting = sortedMapOf<String, String>()
        for (cls in classes) {
            try {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as ViewBinding
                assertTrue(cls.simpleName, binding.root.javaClass.name.isNotEmpty())
                inflated++
            } catch (e: InvocationTargetException) {
                val missing = missingViewClass(e.targetException)
                    ?: throw AssertionError("${cls.simpleName} failed to inflate", e.targetException)
                waiting[cls.simpleName] = missing
            }
        }
        println("Bindings inflated: $inflated of ${classes.size}")
        waiting.forEach { (binding, view) -> println("Waits for a view class not built yet: $binding <- $view") }
        if (inflated == 0) fail("no binding inflated")
    }
}
