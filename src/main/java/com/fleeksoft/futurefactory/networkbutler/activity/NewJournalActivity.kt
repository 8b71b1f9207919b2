/*
 * A form for writing one morning or evening journal. The intent's morning flag picks which topic
 * list from PreferencesHelper becomes the question fields. OnclickEmotion records and highlights
 * the tapped happiness icon. Saving requires that choice, inserts the journal, then inserts one
 * entry per answered question linked by the new journal id, and finishes with RESULT_OK.
 */
package com.fleeksoft.futurefactory.networkbutler.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.fleeksoft.futurefactory.networkbutler.App
import com.fleeksoft.futurefactory.networkbutler.R
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityNewJournalBinding
import com.fleeksoft.futurefactory.networkbutler.databinding.EditWithHeadLayoutBinding
import com.fleeksoft.futurefactory.networkbutler.extentions.toast
import com.fleeksoft.futurefactory.networkbutler.extentions.toastSuccess
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper
import com.fleeksoft.futurefactory.networkbutler.model.JournalEntryModel
import com.fleeksoft.futurefactory.networkbutler.model.JournalModel

class NewJournalActivity : BaseActivity() {

    lateinit var binding: ActivityNewJournalBinding
    /**
     * View id of the tapped emotion layout; it stays null until OnclickEmotion runs, and saving is
     * refused while it is null.
     */
    var selectEmotionId: Int? = null
    /**
     * Question field bindings in display order; saveJournals reads each hint back as the question
     * text.
     */
    val viewList: MutableList<EditWithHeadLayoutBinding> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewJournalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBackButtonEnabled(binding.toolbar)
        initViews()
    }

    private fun initViews() {
        // A missing extra counts as morning.
        val isForMorning = intent.getBooleanExtra("morning", true)
        val items: List<String>
        if (isForMorning) {
            items = PreferencesHelper.getJournalMorningTopics().split("\n")
        } else {
            items = PreferencesHelper.getJournalEveningTopics().split("\n")
        }
        // at most ten topics are shown
        val count = if (items.size < 10) 0..(items.size - 1) else 0..9;
        val slice = items.slice(count)
        for (item in slice) {
            val layoutBinding = EditWithHeadLayoutBinding.inflate(layoutInflater)
            layoutBinding.headInput.hint = item
            binding.layoutQuestionHolder.addView(layoutBinding.root)
            viewList.add(layoutBinding)
        }


        binding.buttonSaveJournal.setOnClickListener {
            saveJournals(isForMorning)
        }
        binding.buttonCancelJournal.setOnClickListener {
            finish()
        }

    }

    private fun saveJournals(forMorning: Boolean) {
        val journalModel = JournalModel()
        // Type 1 marks a morning journal and 2 an evening one.
        journalModel.journalType = if (forMorning) 1 else 2
        journalModel.moto = binding.editMoto.text.toString()
        journalModel.createTime = DateHelper.getDateTime()
        if (selectEmotionId == null) {
            toast(this, "Select happiness")
            return
        }
        val selectedImageLayout = findViewById<RelativeLayout>(selectEmotionId!!)
        // The happiness value comes from the selected layout's tag, which must parse as an
        // integer.
        journalModel.happiness = selectedImageLayout.tag.toString().toInt()
        // The value returned by the insert becomes the journalId of every entry saved below.
        val journalId = App.getDBManager().journal.insert(journalModel)
        viewList.forEach {
            val question = it.headInput.hint.toString()
            val answer = it.editInput.text.toString()
            // An empty answer is skipped, so a question left blank stores no entry.
            if (!answer.isNullOrEmpty()) {
                App.getDBManager().journalEntry.insert(
                    JournalEntryModel(
                        question = question,
                        answer = answer,
                        journalId = journalId.toInt()
                    )
                )
            }
        }
        val message = getString(R.string.journal_saved_successfully)
        toastSuccess(this, message)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Clears the background of every child of iconOnlyGroup, then highlights only the tapped view,
     * so one emotion at a time appears selected.
     */
    fun OnclickEmotion(view: View) {
        selectEmotionId = view.id
        for (unSelectedView in binding.iconOnlyGroup.children) {
            unSelectedView.background = null
        }

        val selectedImageLayout = findViewById<RelativeLayout>(view.id)
        selectedImageLayout.background = ContextCompat.getDrawable(this, R.drawable.radio_bg)
    }

}
