package com.solnevik.lovinlife.utils.picture_selector

/**
 * The sandbox copy for the scene's picture upload: images and videos alike.
 */
class MediaSandboxFileEngine : SandboxFileEngine()
