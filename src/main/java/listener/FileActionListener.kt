/*
 * Callbacks a document adapter makes with a row's DocumentItem, for a tap on the row or on its
 * checker.
 */
package listener

import model.DocumentItem

/**
 * Taps on the rows of the document adapters.
 */
interface FileActionListener {

    /**
     * A tap on the row itself.
     */
    fun onItemClick(item: DocumentItem)

    /**
     * The checker (or a folder's more button) was tapped; [location] is its position on screen.
     */
    fun onCheckerClick(item: DocumentItem, isSelect: Boolean, location: IntArray)
}
