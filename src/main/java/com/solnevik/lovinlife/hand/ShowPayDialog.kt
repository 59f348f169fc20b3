/*
 * Hides loading, then opens a pay dialog for the given articles and stores it on the activity,
 * where ClearPayDialogCallback nulls it on status -1.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.dialog.ScenePayDialog

import java.util.ArrayList

suspend fun showPayDialog(activity: HandEditActivity, pays: ArrayList<Article>) {
    activity.hideLoading(false)

    val context = activity.binding.root.context
    activity.payDialog = ScenePayDialog(context)
    activity.payDialog?.show(pays,1,ClearPayDialogCallback(activity))
}
