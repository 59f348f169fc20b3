/*
 * Holds typed references to the views of the scene_widget_select_layout layout, whose root is a
 * LinearLayout containing frames, linear groups, text and image views, two RecyclerViews, a
 * TabNormalLayout, a ViewPager and an included loading layout. A caller gets an instance from
 * inflate, which creates a new copy of the layout and passes its root to bind. A caller can also
 * call bind directly on a view inflated elsewhere. bind looks up each required child by id in a
 * fixed order, builds the binding in one constructor call, and throws naming the first id it
 * cannot find. Every field is final and set once, so an instance never changes after bind returns.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.widget.TabNormalLayout;

/**
 * A view binding class for the layout <code>scene_widget_select_layout.xml</code>.
 */
public final class SceneWidgetSelectLayoutBinding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to LinearLayout. It is private and reached only
     * through getRoot, which is the ViewBinding method callers use to attach the layout or set it
     * as content.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomGroup;

    @NonNull
    public final FrameLayout bottomGroupPadding;

    @NonNull
    public final LinearLayout bottomTemplateGroup;

    @NonNull
    public final LinearLayout bottomTemplateGroupPadding;

    @NonNull
    public final LinearLayout buttonGroup;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView cancelTemplate;

    @NonNull
    public final ImageView clearAll;

    @NonNull
    public final LinearLayout contentGroup;

    @NonNull
    public final FrameLayout contentGroupView;

    @NonNull
    public final TextView deleteTemplate;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView goTemplate;

    @NonNull
    public final ImageView hideShow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView leftTag;

    /**
     * This is a nested binding, not a view. bind finds the root of the loading include as a plain
     * View and wraps it, so the included layout's children are reached through this object.
     */
    @NonNull
    public final LayoutLoadingViewBinding loading;

    @NonNull
    public final RecyclerView mineTemplate;

    @NonNull
    public final TextView modifyTemplate;

    @NonNull
    public final ImageView rightTag;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView saveTemplate;

    @NonNull
    public final FrameLayout sceneOnlyMine;

    @NonNull
    public final ImageView sceneOnlyMineImage;

    /**
     * Typed as the app's own TabNormalLayout, so the view with id scene_tab_layout must be of that
     * class. findChildViewById returns a generic type that is cast on assignment in bind, and a
     * view of another class fails there with ClassCastException.
     */
    @NonNull
    public final TabNormalLayout sceneTabLayout;

    @NonNull
    public final LinearLayout sceneTabLayoutGroup;

    @NonNull
    public final ViewPager sceneViewPager;

    @NonNull
    public final RecyclerView topTemplateView2;

    @NonNull
    public final LinearLayout topTemplateView2Group;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView useTemplate;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor only stores them.
     */
    private SceneWidgetSelectLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomGroup, @NonNull FrameLayout bottomGroupPadding,
            @NonNull LinearLayout bottomTemplateGroup,
            @NonNull LinearLayout bottomTemplateGroupPadding, @NonNull LinearLayout buttonGroup,
            @NonNull TextView cancel, @NonNull TextView cancelTemplate, @NonNull ImageView clearAll,
            @NonNull LinearLayout contentGroup, @NonNull FrameLayout contentGroupView,
            @NonNull TextView deleteTemplate, @NonNull LinearLayout emptyView,
            @NonNull ImageView goTemplate, @NonNull ImageView hideShow, @NonNull ImageView ivIcon,
            @NonNull ImageView leftTag, @NonNull LayoutLoadingViewBinding loading,
            @NonNull RecyclerView mineTemplate, @NonNull TextView modifyTemplate,
            @NonNull ImageView rightTag, @NonNull TextView save, @NonNull TextView saveTemplate,
            @NonNull FrameLayout sceneOnlyMine, @NonNull ImageView sceneOnlyMineImage,
            @NonNull TabNormalLayout sceneTabLayout, @NonNull LinearLayout sceneTabLayoutGroup,
            @NonNull ViewPager sceneViewPager, @NonNull RecyclerView topTemplateView2,
            @NonNull LinearLayout topTemplateView2Group, @NonNull TextView tvText,
            @NonNull TextView useTemplate) {
        this.rootView = rootView;
        this.bottomGroup = bottomGroup;
        this.bottomGroupPadding = bottomGroupPadding;
        this.bottomTemplateGroup = bottomTemplateGroup;
        this.bottomTemplateGroupPadding = bottomTemplateGroupPadding;
        this.buttonGroup = buttonGroup;
        this.cancel = cancel;
        this.cancelTemplate = cancelTemplate;
        this.clearAll = clearAll;
        this.contentGroup = contentGroup;
        this.contentGroupView = contentGroupView;
        this.deleteTemplate = deleteTemplate;
        this.emptyView = emptyView;
        this.goTemplate = goTemplate;
        this.hideShow = hideShow;
        this.ivIcon = ivIcon;
        this.leftTag = leftTag;
        this.loading = loading;
        this.mineTemplate = mineTemplate;
        this.modifyTemplate = modifyTemplate;
        this.rightTag = rightTag;
        this.save = save;
        this.saveTemplate = saveTemplate;
        this.sceneOnlyMine = sceneOnlyMine;
        this.sceneOnlyMineImage = sceneOnlyMineImage;
        this.sceneTabLayout = sceneTabLayout;
        this.sceneTabLayoutGroup = sceneTabLayoutGroup;
        this.sceneViewPager = sceneViewPager;
        this.topTemplateView2 = topTemplateView2;
        this.topTemplateView2Group = topTemplateView2Group;
        this.tvText = tvText;
        this.useTemplate = useTemplate;
    }

    /**
     * Returns the same LinearLayout that was given to bind. For an instance made by inflate, this
     * is the newly inflated layout root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach. The inflater then has no parent to build layout params from
     * the root's layout_* attributes, so the caller must place the root itself, for example with
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static SceneWidgetSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Makes a binding for a new copy of the layout. parent may be null only when attachToParent is
     * false, because attaching calls parent.addView.
     */
    @NonNull
    public static SceneWidgetSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here even when parent is given. The parent is still used to
        // turn the root's layout_* attributes into matching LayoutParams, and inflate returns the
        // layout root itself rather than the parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.scene_widget_select_layout, parent, false);
        // Attaching is done by hand after inflation. Passing true with a null parent throws
        // NullPointerException here, before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required child is missing, so a layout edit that drops or renames one
        // of these ids fails as soon as the layout is inflated, not later when a field is used.
        return bind(root);
    }

    /**
     * Works on any view tree that holds these ids, such as one inflated by a Fragment or an
     * adapter. rootView must be a LinearLayout, or the cast at the constructor call throws
     * ClassCastException.
     */
    @NonNull
    public static SceneWidgetSelectLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Each step stores the id before its lookup, so a break leaves id naming exactly the
            // view that failed. Swapping the assignment and lookup in any pair would report the
            // wrong id.
            id = R.id.bottom_group;
            FrameLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
            if (bottomGroup == null) {
                break missingId;
            }

            id = R.id.bottom_group_padding;
            FrameLayout bottomGroupPadding = ViewBindings.findChildViewById(rootView, id);
            if (bottomGroupPadding == null) {
                break missingId;
            }

            id = R.id.bottom_template_group;
            LinearLayout bottomTemplateGroup = ViewBindings.findChildViewById(rootView, id);
            if (bottomTemplateGroup == null) {
                break missingId;
            }

            id = R.id.bottom_template_group_padding;
            LinearLayout bottomTemplateGroupPadding = ViewBindings.findChildViewById(rootView, id);
            if (bottomTemplateGroupPadding == null) {
                break missingId;
            }

            id = R.id.button_group;
            LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroup == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cancel_template;
            TextView cancelTemplate = ViewBindings.findChildViewById(rootView, id);
            if (cancelTemplate == null) {
                break missingId;
            }

            id = R.id.clear_all;
            ImageView clearAll = ViewBindings.findChildViewById(rootView, id);
            if (clearAll == null) {
                break missingId;
            }

            id = R.id.content_group;
            LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.content_group_view;
            FrameLayout contentGroupView = ViewBindings.findChildViewById(rootView, id);
            if (contentGroupView == null) {
                break missingId;
            }

            id = R.id.delete_template;
            TextView deleteTemplate = ViewBindings.findChildViewById(rootView, id);
            if (deleteTemplate == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.go_template;
            ImageView goTemplate = ViewBindings.findChildViewById(rootView, id);
            if (goTemplate == null) {
                break missingId;
            }

            id = R.id.hide_show;
            ImageView hideShow = ViewBindings.findChildViewById(rootView, id);
            if (hideShow == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.left_tag;
            ImageView leftTag = ViewBindings.findChildViewById(rootView, id);
            if (leftTag == null) {
                break missingId;
            }

            id = R.id.loading;
            // Looked up as a plain View because this id marks the root of an included layout; its
            // own children are resolved by the nested binding on the next statement.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Wraps the included root right away, in lookup order, so the constructor receives the
            // nested binding object rather than the bare view.
            LayoutLoadingViewBinding binding_loading = LayoutLoadingViewBinding.bind(loading);

            id = R.id.mine_template;
            RecyclerView mineTemplate = ViewBindings.findChildViewById(rootView, id);
            if (mineTemplate == null) {
                break missingId;
            }

            id = R.id.modify_template;
            TextView modifyTemplate = ViewBindings.findChildViewById(rootView, id);
            if (modifyTemplate == null) {
                break missingId;
            }

            id = R.id.right_tag;
            ImageView rightTag = ViewBindings.findChildViewById(rootView, id);
            if (rightTag == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.save_template;
            TextView saveTemplate = ViewBindings.findChildViewById(rootView, id);
            if (saveTemplate == null) {
                break missingId;
            }

            id = R.id.scene_only_mine;
            FrameLayout sceneOnlyMine = ViewBindings.findChildViewById(rootView, id);
            if (sceneOnlyMine == null) {
                break missingId;
            }

            id = R.id.scene_only_mine_image;
            ImageView sceneOnlyMineImage = ViewBindings.findChildViewById(rootView, id);
            if (sceneOnlyMineImage == null) {
                break missingId;
            }

            id = R.id.scene_tab_layout;
            TabNormalLayout sceneTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (sceneTabLayout == null) {
                break missingId;
            }

            id = R.id.scene_tab_layout_group;
            LinearLayout sceneTabLayoutGroup = ViewBindings.findChildViewById(rootView, id);
            if (sceneTabLayoutGroup == null) {
                break missingId;
            }

            id = R.id.scene_view_pager;
            ViewPager sceneViewPager = ViewBindings.findChildViewById(rootView, id);
            if (sceneViewPager == null) {
                break missingId;
            }

            id = R.id.top_template_view2;
            RecyclerView topTemplateView2 = ViewBindings.findChildViewById(rootView, id);
            if (topTemplateView2 == null) {
                break missingId;
            }

            id = R.id.top_template_view2_group;
            LinearLayout topTemplateView2Group = ViewBindings.findChildViewById(rootView, id);
            if (topTemplateView2Group == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.use_template;
            TextView useTemplate = ViewBindings.findChildViewById(rootView, id);
            if (useTemplate == null) {
                break missingId;
            }

            // Reached only after every lookup has found a view. The cast assumes the layout root
            // is a LinearLayout, which matches the type of the rootView field.
            return new SceneWidgetSelectLayoutBinding((LinearLayout) rootView, bottomGroup,
                    bottomGroupPadding, bottomTemplateGroup, bottomTemplateGroupPadding, buttonGroup,
                    cancel, cancelTemplate, clearAll, contentGroup, contentGroupView, deleteTemplate,
                    emptyView, goTemplate, hideShow, ivIcon, leftTag, binding_loading, mineTemplate,
                    modifyTemplate, rightTag, save, saveTemplate, sceneOnlyMine, sceneOnlyMineImage,
                    sceneTabLayout, sceneTabLayoutGroup, sceneViewPager, topTemplateView2,
                    topTemplateView2Group, tvText, useTemplate);
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry. For
        // example, if use_template is absent, every earlier lookup has succeeded, id holds
        // R.id.use_template, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate and bind need no throws clause, but an
        // incomplete layout stops the caller at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
