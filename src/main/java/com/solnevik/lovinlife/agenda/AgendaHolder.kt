package com.solnevik.lovinlife.agenda

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.lovinlife.agenda.model.Agenda

/**
 * Base for list rows. It inflates the layout against the parent without attaching it, and
 * subclasses fill it in bind.
 */
abstract class AgendaHolder(parent: ViewGroup, @LayoutRes layout: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    abstract fun bind(agenda: Agenda)
    fun loadImage(url: String?, image: ImageView) {
        Glide.with(image).load(url).into(image)
    }
}
