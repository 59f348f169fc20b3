/*
 * Holds one task category code and that category's task list.
 */
package com.solnevik.lovinlife.task

import java.io.Serializable

class TaskCate : Serializable {
    var cate = 0
    var datas:ArrayList<Task>? = null
}
