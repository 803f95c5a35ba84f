package base

import androidx.databinding.ObservableField
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * The locally kept signed-in user and token: a subclass loads and saves the user (data) and
 * pushes each change to dataSubject(); isLogin is true while a token is held.
 */
abstract class OabRepositoryImpl<T : Any> {
    private val subject: Subject<T> = BehaviorSubject.create()
    private val token = ObservableField<String>()

    abstract var data: T
    abstract val userObservable: ObservableField<T>

    val isLogin: Boolean
        get() = !token.get().isNullOrEmpty()

    abstract fun refresh()

    abstract fun logout()

    abstract fun getStoredUser(): T

    abstract fun saveUser(data: T)

    fun dataSubject(): Subject<T> = subject

    fun tokenField(): ObservableField<String> = token
}
