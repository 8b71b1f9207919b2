/*
 * Helpers that show toasts and write debug logs for an Activity, subtract one list from another,
 * and group checklist models by team shortcut. toastError and toastSuccess build the same custom
 * centered toast and differ only in the icon and in whether the duration is configurable.
 */
package com.fleeksoft.futurefactory.networkbutler.extentions

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.fleeksoft.futurefactory.networkbutler.R
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel

/**
 * Logs first and then toasts, so the message reaches logcat even if showing the toast fails.
 */
fun Activity.toastAndLogd(msg: String?) {
    logd(this, msg)
    toast(this, msg)
}

fun toast(activity: Activity, msg: String?) = activity.run {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun logd(activity: Activity, msg: String?) {
    Log.d("BackupAndRestore", "logd: $msg")
}

fun <T> minus(first: List<T>, second: List<T>): List<T> {
    // Kotlin's list minus drops every occurrence of any element in second, so [a, b, a, c] minus
    // [a] gives [b, c].
    return first - second
}

fun toastError(activity: Activity, message: String?, length: Int = Toast.LENGTH_SHORT) = activity.run {
    val toast = Toast.makeText(this, message, length)
    val layout = layoutInflater.inflate(R.layout.toast_layout2, null)
    val imageToast = layout.findViewById(R.id.image_toast) as ImageView
    imageToast.setImageResource(R.drawable.ic_error)
    val textToast = layout.findViewById(R.id.text_toast) as TextView
    textToast.text = message
    // The inflated layout replaces the toast's default view, so the text set here is what the user
    // sees.
    toast.view = layout
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun toastSuccess(activity: Activity, message: String) = activity.run {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    val layout = layoutInflater.inflate(R.layout.toast_layout2, null)
    val imageToast = layout.findViewById(R.id.image_toast) as ImageView
    imageToast.setImageResource(R.drawable.ic_success)
    val textToast = layout.findViewById(R.id.text_toast) as TextView
    textToast.text = message
    toast.view = layout
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * The map from mutableMapOf keeps insertion order, so keys follow first appearance and each list
 * keeps input order; shortcuts A, B, A give {A: [first, third], B: [second]}, and an empty list
 * gives an empty map.
 */
fun groupBy(collection: List<CheckListModel>): Map<String, List<CheckListModel>> {
    val newMap: MutableMap<String, MutableList<CheckListModel>> = mutableMapOf()
    collection.forEach {
        val key = it.teamShortcut
        var list = newMap[key]
        if (list == null) {
            list = mutableListOf()
            newMap[key] = list
        }
        list.add(it)
    }
    return newMap
}
