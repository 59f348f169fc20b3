/*
 * Serializable holder for a nullable list of task categories.
 */
package com.solnevik.lovinlife.task

import java.io.Serializable

class TaskResult: Serializable {
    var missionsDatas : ArrayList<TaskCate>? = null


}
