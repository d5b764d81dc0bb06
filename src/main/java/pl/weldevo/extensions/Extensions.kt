package pl.weldevo.extensions

import android.content.res.Resources
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Passes on only the values that are not null.
 */
fun <T> LiveData<out T?>.nonNull(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value -> value?.let { result.value = it } }
    return result
}

fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value -> if (predicate(value)) result.value = value }
    return result
}

/**
 * The latest values of both, from the time both have one.
 */
fun <A, B> LiveData<A>.zipLiveData(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var lastA: A? = null
    var lastB: B? = null
    fun update() {
        val a = lastA
        val b = lastB
        if (a != null && b != null) result.value = Pair(a, b)
    }
    result.addSource(this) { lastA = it; update() }
    result.addSource(other) { lastB = it; update() }
    return result
}

/**
 * Runs block in the view model's scope, off the main thread.
 */
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO, block = block)

fun ViewModel.launchMain(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main, block = block)

/**
 * Navigates only when the current destination has the action, so a second quick tap does nothing.
 */
fun Fragment.safeNavigate(@IdRes actionId: Int) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId)
    }
}

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
