// Stand-in for the Realm database (io.realm, Realm Java), which runs only on a device: a small
// in-memory store with just the members that RealmManager calls, called the same way.
// The store belongs to the app's Application, so a new Application starts empty, as a fresh install.
package io.realm

import android.content.Context

abstract class RealmObject

class Realm private constructor(private val objects: MutableList<RealmObject>) {
    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun <E : RealmObject> where(clazz: Class<E>) = RealmQuery(objects.filterIsInstance(clazz))

    fun executeTransaction(transaction: Transaction) = transaction.execute(this)

    fun <E : RealmObject> copyToRealm(obj: E): E {
        objects.add(obj)
        return obj
    }

    companion object {
        private var application: Context? = null
        private val objects = mutableListOf<RealmObject>()

        @JvmStatic
        fun init(context: Context) {
            if (application !== context.applicationContext) {
                application = context.applicationContext
                objects.clear()
            }
        }

        @JvmStatic
        fun getDefaultInstance() = Realm(objects)
    }
}

class RealmQuery<E : RealmObject>(private val matches: List<E>) {
    /** Keeps the objects whose field fieldName holds value. */
    fun equalTo(fieldName: String, value: String) = RealmQuery(matches.filter {
        it.javaClass.getDeclaredField(fieldName).apply { isAccessible = true }.get(it) == value
    })

    fun findFirst(): E? = matches.firstOrNull()

    fun findAll() = RealmResults(matches)
}

class RealmResults<E>(results: List<E>) : List<E> by results
