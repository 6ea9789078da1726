/*
 * Document is a data class, so equality, hashCode and copy cover all seven fields, and since every
 * parameter has a default it also has a no-argument constructor. DocumentItem pairs a file with
 * what was read from it.
 */
package model

import java.io.File

/**
 * A saved recognition result: the module type, its result as JSON ([content]), the images it was
 * made from ([path] is the first) and the title, size in bytes and time it was saved with.
 */
data class Document(
    var type: String = "",
    var content: String? = null,
    var path: String? = null,
    var images: ArrayList<String> = arrayListOf(),
    var title: String = "",
    var size: Long = 0,
    var time: Long = 0,
)

/**
 * One entry of the documents folder: a folder (document null) or a file holding a [Document]
 * (null when it could not be read).
 */
class DocumentItem(val file: File, val document: Document?) {
    /**
     * Starts unselected; the document adapters set and clear it.
     */
    var isSelect: Boolean = false
}
