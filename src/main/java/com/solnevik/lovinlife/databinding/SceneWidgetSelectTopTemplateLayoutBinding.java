/*
 * Holds typed references to the four views under scene_widget_select_top_template_layout: three
 * ImageViews and one TextView inside a FrameLayout root. inflate makes a new copy of the layout
 * and passes its root to bind. bind finds item_bg, item_icon, item_select_tag and item_title in
 * that order, builds the binding from them, and throws naming the first id absent from the tree.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

/**
 * A view binding class for the layout <code>scene_widget_select_top_template_layout.xml</code>.
 */
public final class SceneWidgetSelectTopTemplateLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemBg;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final ImageView itemSelectTag;

    @NonNull
    public final TextView itemTitle;

    private SceneWidgetSelectTopTemplateLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemBg, @NonNull ImageView itemIcon, @NonNull ImageView itemSelectTag,
            @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.itemBg = itemBg;
        this.itemIcon = itemIcon;
        this.itemSelectTag = itemSelectTag;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the caller decides where the returned root goes and
     * what layout params it gets.
     */
    @NonNull
    public static SceneWidgetSelectTopTemplateLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because attaching is done with
     * parent.addView after inflation.
     */
    @NonNull
    public static SceneWidgetSelectTopTemplateLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the call returns the layout root that bind needs
        // rather than the parent. The parent, if given, still supplies LayoutParams.
        View root = inflater.inflate(R.layout.scene_widget_select_top_template_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneWidgetSelectTopTemplateLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Writing id before each lookup lets a break carry the failing view's id out of the
            // block to the error code below.
            id = R.id.item_bg;
            ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBg == null) {
                break missingId;
            }

            id = R.id.item_icon;
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_select_tag;
            ImageView itemSelectTag = ViewBindings.findChildViewById(rootView, id);
            if (itemSelectTag == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The rootView cast fails with
            // ClassCastException unless the layout root is a FrameLayout.
            return new SceneWidgetSelectTopTemplateLayoutBinding((FrameLayout) rootView, itemBg,
                    itemIcon, itemSelectTag, itemTitle);
        }
        // For example, a tree lacking item_bg stops at the first lookup, and the message ends with
        // that id's resource name in the form package:id/item_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
