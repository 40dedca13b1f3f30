/*
 * Picks an item code from Prefix.gifMenuItemcd by gifNumber and passes it, with the profile
 * results, to the activity's sendPreResult.
 */
package jp.co.cylavik.mirei.fortune.activity

import io.realm.RealmResults

import jp.co.cylavik.mirei.fortune.Prefix

class GifMenuAction(
    private val activity: TopActivity,
    private val gifNumber: Int,
    private val profileDatas: RealmResults<*>
) : () -> Unit {
    override fun invoke() {
        // gifNumber must be a valid index here, or the lookup throws.
        val itemcd = Prefix.gifMenuItemcd[gifNumber]
        activity.sendPreResult(itemcd, profileDatas)
    }
}
