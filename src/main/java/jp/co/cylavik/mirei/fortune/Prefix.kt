package jp.co.cylavik.mirei.fortune

/**
 * Item codes of the menus on the top screen; those read through getContentsInfo stand in
 * res/raw/contents.tsv.
 */
object Prefix {
    val seeThroughRecommendItemcd = arrayOf("101", "102", "103")
    val tarotRecommendItemcds = arrayOf("201", "202", "203")
    val gifMenuItemcd = arrayOf("301", "302", "303")
}
