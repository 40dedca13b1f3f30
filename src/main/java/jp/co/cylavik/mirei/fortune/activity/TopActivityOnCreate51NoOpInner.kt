package jp.co.cylavik.mirei.fortune.activity

/**
 * Empty callback for the last fade in the chain.
 */
object TopActivityOnCreate51NoOpInner : () -> Unit {
    override fun invoke() {

    }
}
