/*
 * Holds an immutable pair of upload and downLoad flags.
 */
package com.solnevik.lovinlife.scene.helper

data class SceneUpload(
        val upload: Boolean,
        val downLoad: Boolean
)
