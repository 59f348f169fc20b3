/*
 * Holds typed references to the four views under scene_widget_select_mine_template_layout: three
 * ImageViews and one TextView inside a FrameLayout root. inflate creates a new copy of the layout
 * and hands its root to bind. bind looks up item_icon, item_select_tag, item_title and member_tag
 * in that order, stores them in final fields, and throws naming the first one it cannot find.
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
 * A view binding class for the layout <code>scene_widget_select_mine_template_layout.xml</code>.
 */
public final class SceneWidgetSelectMineTemplateLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final ImageView itemSelectTag;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final ImageView memberTag;

    private SceneWidgetSelectMineTemplateLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemIcon, @NonNull ImageView itemSelectTag,
            @NonNull TextView itemTitle, @NonNull ImageView memberTag) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemSelectTag = itemSelectTag;
        this.itemTitle = itemTitle;
        this.memberTag = memberTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the layout with no parent. The root therefore gets no parent-specific LayoutParams,
     * and the caller must attach it.
     */
    @NonNull
    public static SceneWidgetSelectMineTemplateLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException before bind runs.
     */
    @NonNull
    public static SceneWidgetSelectMineTemplateLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, not the parent, which
        // is the view bind expects. A given parent still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.scene_widget_select_mine_template_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneWidgetSelectMineTemplateLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it holding the failed view's id
            // for the error message.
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

            id = R.id.member_tag;
            ImageView memberTag = ViewBindings.findChildViewById(rootView, id);
            if (memberTag == null) {
                break missingId;
            }

            // Runs only once all four views are found. The cast requires the layout root to be a
            // FrameLayout.
            return new SceneWidgetSelectMineTemplateLayoutBinding((FrameLayout) rootView, itemIcon,
                    itemSelectTag, itemTitle, memberTag);
        }
        // If member_tag were the one missing, id holds R.id.member_tag here, and the message names
        // it as package:id/member_tag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
