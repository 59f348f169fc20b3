/*
 * Holds one scene item read from server data and decides how it is shown, switched and unlocked.
 * Its front, left and right names are gathered lazily into files, in that order, by canSwitch,
 * getFileName and isOwner. The list is built on first use and then kept until initFiles runs
 * again. getFileName and listShowFile pick the image to show, and fall back to the configured
 * room_background_image when jumpCode is 9 and no names are set. The unlock checks combine
 * defaultHave, isMember and isShiping with the account's VIP flag and SceneDataHelper's favorites.
 */
package com.solnevik.lovinlife.scene.data

import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.helper.SceneHelper
import java.io.Serializable

class Article : Serializable {
    var cate: Int? = null
    var defaultHave: Int? = null
    var flowerCoin: Int? = null
    var frontName: String? = null
    var height: Int? = null
    var id: Int? = null
    var images: String? = null
    var isGrft: Int? = null
    var isLottery: Int? = null
    var isMember: Int? = null
    var jumpCode: Int? = null
    var leftName: String? = null
    var rightName: String? = null
    var sort: Int? = null
    var state: Int? = null
    var style: String? = null
    var title: String? = null
    var url: String? = null
    var width: Int? = null

    var dongxiao: Int? = 0

    var showGiftPack: Int? = 0

    /**
     * An isShiping of 1 takes priority over every other rule in havedAndMember.
     */
    var isShiping: Int? = 0
    /**
     * Filled by initFiles on first read; once filled it is not rebuilt when the names change.
     */
    var files: ArrayList<String> = arrayListOf()

    fun canAdd(): Boolean {
        // A null jumpCode counts as 1, so an item with no code can be added.
        val code = jumpCode ?: 1
        return code == 1 || code == 4 || code == 3 || code == 6 || code == 9 || code == 10
                || code == 11 || code == 12 || code == 13
    }

    fun canSwitch(): Boolean {
        if (files.isEmpty()) {
            initFiles()
        }
        // True only when at least two of the three names are non-empty.
        return files.size > 1
    }

    /**
     * Items are equal by id alone, so two items that both have a null id compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is Article) {
            return id == other.id
        }
        return false
    }

    fun getFileName(fileName: String?): String? {
        if (files.isEmpty()) {
            initFiles()
        }
        // Still empty means all three names are null or empty; only jumpCode 9 then falls back to
        // the configured background, which may itself be null.
        if (files.isEmpty()) {
            if (jumpCode != null && jumpCode == 9) {
                return ConfigManager.getString("room_background_image", null)
            }
            return null
        }
        if (files.size == 1) {
            return files[0]
        }

        // With no current name, the first pick prefers left, then right, then front, unlike the
        // front-first order of files.
        if (fileName.isNullOrEmpty()) {
            return when {
                !leftName.isNullOrEmpty() -> {
                    leftName!!
                }

                !rightName.isNullOrEmpty() -> {
                    rightName!!
                }

                else -> frontName
            }
        }

        val i = files.indexOf(fileName)
        // A name not found in files restarts from the same left, right, front preference.
        if (i < 0) {
            return when {
                !leftName.isNullOrEmpty() -> {
                    leftName!!
                }

                !rightName.isNullOrEmpty() -> {
                    rightName!!
                }

                else -> frontName
            }
        }
        // Steps to the next file and wraps around: with files [front, left, right], passing right
        // gives (2 + 1) % 3 = 0, so front.
        val index = (i + 1) % files.size
        return files[index]
    }

    val leftFile: String?
        get() = leftName


    val listShowFile: String?
        get() {
            // Owner items have no names of their own and use the configured background instead.
            if (isOwner()) {
                return ConfigManager.getString("room_background_image", null)
            }
            if (!frontName.isNullOrEmpty()) {
                return frontName
            }
            if (!leftName.isNullOrEmpty()) {
                return leftName
            }
            if (!rightName.isNullOrEmpty()) {
                return rightName
            }
            // Reached only when all three names are null or empty, so this yields null or an empty
            // string.
            return frontName
        }


    /**
     * 格式化文件
     */
    val listShowFileReal: String?
        get() {
            val listShowFile = listShowFile
            if (listShowFile.isNullOrEmpty()) {
                return listShowFile
            }
            // Absolute http or https addresses pass through; anything else gets a prefix, so a.png
            // becomes SceneHelper.imagePath + a.png.
            if (listShowFile.startsWith("https://") || listShowFile.startsWith("http://")) {
                return listShowFile
            }
            return SceneHelper.imagePath + listShowFile
        }

    fun haved(): Boolean {
        // A default item counts as owned without checking favorites.
        return if (defaultHave != null && defaultHave!! == 1) {
            true
        } else {
            SceneDataHelper.instance.containsFavorite(id)
        }
    }

    /**
     * 判断是否已经解锁
     */
    fun havedAndMember(): Boolean {
        // Checked in order: isShiping 1 unlocks for a VIP or a favorite; default items unlock for
        // everyone unless member-only, which needs VIP; other member-only items need VIP and
        // favorite; the rest need a favorite.
        return if (isShiping != null && isShiping!! == 1) {
            AccountManager.isVip || SceneDataHelper.instance.containsFavorite(id)
        } else if (defaultHave != null && defaultHave!! == 1) {
            if (isMember != null && isMember!! == 1) {
                AccountManager.isVip
            } else
                true
        } else if (isMember != null && isMember!! == 1) {
            AccountManager.isVip && SceneDataHelper.instance.containsFavorite(id)
        } else {
            SceneDataHelper.instance.containsFavorite(id)
        }
    }

    /**
     * 按正面、左侧、右侧的顺序收集非空文件名
     */
    fun initFiles() {
        // Clearing first keeps repeated calls from adding duplicate entries.
        files.clear()
        if (!frontName.isNullOrEmpty()) {
            files.add(frontName!!)
        }
        if (!leftName.isNullOrEmpty()) {
            files.add(leftName!!)
        }
        if (!rightName.isNullOrEmpty()) {
            files.add(rightName!!)
        }
    }

    fun isOwner(): Boolean {
        if (jumpCode == null) {
            return false
        }
        if (jumpCode!! != 9) {
            return false
        }
        if (files.isEmpty()) {
            initFiles()
        }
        // True only for jumpCode 9 with no front, left or right name; the call above fills files
        // as a side effect.
        return jumpCode != null && jumpCode!! == 9 && files.isEmpty()
    }

    fun showMemberGif(): Boolean {
        // Both gift checks need showGiftPack 1 and defaultHave 1; in that case this one holds for
        // member-only items and showNoMemberGif for the rest.
        return if (showGiftPack != null && showGiftPack == 1) {
            if (defaultHave != null && defaultHave!! == 1) {
                isMember != null && isMember!! == 1
            } else {
                false
            }
        } else {
            false
        }
    }

    fun showNoMemberGif(): Boolean {
        return if (showGiftPack != null && showGiftPack == 1) {
            if (defaultHave != null && defaultHave!! == 1) {
                // A null isMember counts as not member-only.
                isMember == null || isMember!! != 1
            } else {
                false
            }
        } else {
            false
        }
    }
}
