/*
 * Mutable holder of an id, title and team, with non-null entries.
 */
package com.fleeksoft.futurefactory.networkbutler.model

class Xml {
    var id: String? = null
    var title: String? = null
    var team: String? = null
    var entries: Entries = Entries()
}
