package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.utils.picture_selector.ImageCropEngine

/**
 * The crop step of the scene's picture upload: the whole picture is kept.
 */
class UCropFileEngine : ImageCropEngine(null)
