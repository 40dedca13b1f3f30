package jp.co.cylavik.mirei.fortune.model.realm

import io.realm.RealmObject

/** One fortune menu; person is "2" for a menu read for two people. */
open class ContentsInfoParams(
    var siteCd: String = "",
    var itemcd: String = "",
    var name: String = "",
    var person: String = ""
) : RealmObject()
