/*
 * Singleton callback whose invoke does nothing; ends the motif alpha chain.
 */
package jp.co.cylavik.mirei.fortune.activity

object FortuneTellerLastFadeNoOp : () -> Unit {
    override fun invoke() {

    }
}
