/*
 * Stores documents as JSON files under filesDir/documents, with subdirectories serving as folders.
 * save names the file from the title (or the type) and the time, and write and load convert
 * through gson. list builds the folder view by pairing each entry with its loaded document.
 */
package com.tools.app.common

import android.content.Context
import java.io.File
import model.Document
import model.DocumentItem

/**
 * Saved documents: each is a JSON file under [rootDir]; folders are directories.
 */
object DocumentStore {

    /**
     * filesDir/documents, created when missing.
     */
    fun rootDir(context: Context): File {
        val dir = File(context.filesDir, "documents")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Writes [document] as JSON to `<title>_<time>.json` in [dir] (a document saved again with the
     * same title and time overwrites its file) and returns the file. A document without a time gets
     * the current one.
     */
    fun save(context: Context, document: Document, dir: File = rootDir(context)): File {
        if (document.time == 0L) {
            // The time is set on the passed document itself, so the caller sees the same value
            // that went into the file name.
            document.time = System.currentTimeMillis()
        }
        val file = File(dir, fileName(document))
        write(file, document)
        return file
    }

    /**
     * Writes [document] as JSON to [file], replacing its content.
     */
    fun write(file: File, document: Document) {
        file.writeText(gson.toJson(document), Charsets.UTF_8)
    }

    /**
     * The document in [file], or null when it cannot be read or is not a document's JSON.
     */
    fun load(file: File): Document? {
        return try {
            gson.fromJson(file.readText(Charsets.UTF_8), Document::class.java)
        } catch (e: Exception) {
            // Unreadable file or malformed JSON.
            null
        }
    }

    /**
     * The folders of [dir] by name, then its files newest first, each with its document.
     */
    fun list(dir: File): List<DocumentItem> {
        // listFiles gives null when dir is not a readable directory, and the list is then empty.
        val children = dir.listFiles() ?: return emptyList()
        val folders = children.filter { it.isDirectory }
            .sortedBy { it.name }
            .map { DocumentItem(it, null) }
        val files = children.filter { it.isFile }
            .sortedByDescending { it.lastModified() }
            .map { DocumentItem(it, load(it)) }
        return folders + files
    }

    private fun fileName(document: Document): String {
        // Characters a file name cannot hold are replaced.
        val title = document.title.ifEmpty { document.type }.replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")
        return title + "_" + document.time + ".json"
    }
}
