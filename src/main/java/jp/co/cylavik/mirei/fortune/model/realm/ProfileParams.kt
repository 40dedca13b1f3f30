package jp.co.cylavik.mirei.fortune.model.realm

import io.realm.RealmObject

/** The user's name and the partner's; targetFullName stays "" when there is no partner. */
open class ProfileParams(
    var fullName: String = "",
    var targetFullName: String = ""
) : RealmObject()
