/*
 * Holds one default Realm for the profile rows and the menu table. Profiles are appended and read
 * back as the last row. The menu table is filled from the raw tab-separated resource when
 * getContentsInfo finds it empty, then looked up by site code and item code.
 */
package jp.co.cylavik.mirei.fortune.model.realm

import android.content.Context
import io.realm.Realm
import io.realm.RealmResults
import jp.co.cylavik.mirei.fortune.R

class RealmManager(private val context: Context) {
    private val realm: Realm

    init {
        // Realm.init must come before getDefaultInstance.
        Realm.init(context)
        realm = Realm.getDefaultInstance()
    }

    val profileDatas: RealmResults<ProfileParams>
        get() = realm.where(ProfileParams::class.java).findAll()

    val lastProfile: ProfileParams?
        get() = profileDatas.lastOrNull()

    fun saveProfile(profile: ProfileParams) {
        realm.executeTransaction { it.copyToRealm(profile) }
    }

    /** The menu siteCd/itemcd; the menus of res/raw/contents.tsv are loaded on first use. */
    fun getContentsInfo(siteCd: String, itemcd: String): ContentsInfoParams {
        if (realm.where(ContentsInfoParams::class.java).findAll().isEmpty()) {
            realm.executeTransaction { r ->
                context.resources.openRawResource(R.raw.contents).bufferedReader().forEachLine {
                    // Columns are siteCd, itemcd, name and person. A line with fewer than four
                    // throws, and executeTransaction then cancels the whole load.
                    val columns = it.split("\t")
                    r.copyToRealm(ContentsInfoParams(columns[0], columns[1], columns[2], columns[3]))
                }
            }
        }
        // findFirst()!! throws when no row matches.
        return realm.where(ContentsInfoParams::class.java)
            .equalTo("siteCd", siteCd)
            .equalTo("itemcd", itemcd)
            .findFirst()!!
    }
}
