/*
 * Plain list helpers that search journals and their entries in memory. search gathers journals
 * whose moto contains the query and journals owning an entry whose answer contains it, both
 * ignoring case, then merges the two lists so each journal id appears once.
 */
package com.fleeksoft.futurefactory.networkbutler

import com.fleeksoft.futurefactory.networkbutler.model.JournalEntryModel
import com.fleeksoft.futurefactory.networkbutler.model.JournalModel

fun searchQuestions(question: String, entries: List<JournalEntryModel>): List<String> {
    return entries.filter { it.question.equals(question, true) }
        .map {
            it.answer
        }
}

fun search(query: String, journals: List<JournalModel>, entries: List<JournalEntryModel>): List<JournalModel> {
    val hasQuery = journals.filter {
        it.moto.contains(query,true)
    }
    val hasAnswer = entries.filter {
        it.answer.contains(query,true)
    }
    val hasAnswerJournals = getJournalsFromEntries(journals, hasAnswer)

    return removeDuplicate(hasQuery, hasAnswerJournals)
}

fun getJournalsFromEntries(
    journals: List<JournalModel>,
    entries: List<JournalEntryModel>
): List<JournalModel> {
    val hasAnswerJournals = mutableListOf<JournalModel>()
    entries.forEach { entry ->
        hasAnswerJournals.addAll(
            journals.filter { journal ->
                journal.id == entry.journalId
            })
    }
    return hasAnswerJournals
}

fun removeDuplicate(list1: List<JournalModel>, list2: List<JournalModel>): List<JournalModel> {
    val list = mutableListOf<JournalModel>()
    list.addAll(list1)
    list.addAll(list2)
    val mutableSet = mutableSetOf<Int>()
    // Set.add returns false for an id already seen, so only the first journal with each id
    // survives and list1 items win, e.g. ids [3,5] and [5,7] give [3,5,7].
    return list.filter { model ->
        mutableSet.add(model.id)
    }
}
