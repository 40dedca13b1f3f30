package jp.co.cylavik.mirei.fortune.activity

/**
 * Empty callback for steps that need nothing to follow.
 */
object TopActivityOnCreate51NoOp : () -> Unit {
    override fun invoke() {

    }
}
