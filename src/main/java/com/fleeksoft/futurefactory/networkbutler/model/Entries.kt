/*
 * Holds a list of checklist entries, which is empty until assigned.
 */
package com.fleeksoft.futurefactory.networkbutler.model

class Entries {
    var entry: List<CheckListEntryModel> = emptyList()
}
