/*
 * Singleton callback whose invoke does nothing, for any required () -> Unit.
 */
package jp.co.cylavik.mirei.fortune.activity

object FortuneTellerNoOp : () -> Unit {
    override fun invoke() {

    }
}
