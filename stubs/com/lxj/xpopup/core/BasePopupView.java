// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which no registry serves. A pop-up
// that really shows over its activity: show() adds it to the window's decor view over a shadow,
// inflates getImplLayoutId() once and calls onCreate(), then onShow(); the back key and a touch
// outside the content dismiss it as the options say; dismiss() removes it and calls onDismiss().
// As a LifecycleOwner it is resumed while shown, created while hidden and destroyed by destroy().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** The frame that holds the pop-up's own layout; it is what a touch outside is measured from. */
    protected FrameLayout popupContentView;
    /** The view inflated from getImplLayoutId(). */
    protected View popupImplView;
    private boolean created;
    private Runnable dismissWithRunnable;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The layout of the pop-up's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** 0 lets the content take its own width. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** Where the content sits in the window, and how wide it is by default. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    protected Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void create() {
        popupContentView = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int maxW = getMaxWidth(), maxH = getMaxHeight();
                if (maxW > 0 && MeasureSpec.getSize(widthSpec) > maxW) {
                    widthSpec = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(widthSpec));
                }
                if (maxH > 0 && MeasureSpec.getSize(heightSpec) > maxH) {
                    heightSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.getMode(heightSpec));
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        popupContentView.setClickable(true);
        FrameLayout.LayoutParams lp = contentLayoutParams();
        if (getPopupWidth() > 0) lp.width = getPopupWidth();
        if (getPopupHeight() > 0) lp.height = getPopupHeight();
        addView(popupContentView, lp);
        if (getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false);
            ViewGroup.LayoutParams implLp = popupImplView.getLayoutParams();
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT || getPopupWidth() > 0) implLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            popupContentView.addView(popupImplView, implLp);
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onCreate();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
    }

    /**
     * Shows synchronously and without animation, so onShow and doAfterShow run before show()
     * returns; the library animates in and calls them once its animation ends.
     */
    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        if (!created) {
            created = true;
            create();
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        beforeShow();
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        popupStatus = PopupStatus.Show;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        doAfterShow();
        return this;
    }

    /**
     * Removes the pop-up synchronously with no animation, so the Dismissing state lasts only
     * within this call; the library animates out and finishes the dismissal, onDismiss included,
     * later.
     */
    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        beforeDismiss();
        clearFocus();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        popupStatus = PopupStatus.Dismiss;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        doAfterDismiss();
        if (dismissWithRunnable != null) {
            Runnable r = dismissWithRunnable;
            dismissWithRunnable = null;
            r.run();
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses, then runs the task. */
    public void dismissWith(Runnable runnable) {
        // The task runs inside dismiss(), before this call returns; the library runs it when its
        // exit animation ends.
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    /**
     * Dismisses directly; the library first hides a showing soft keyboard.
     */
    public void smartDismiss() {
        dismiss();
    }

    public void toggle() {
        if (isShow()) dismiss(); else show();
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    /** Lets the pop-up go: it is built again on its next show. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        created = false;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
                if (!handled && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupContentView != null) {
            Rect rect = new Rect();
            popupContentView.getHitRect(rect);
            rect.offset((int) popupContentView.getTranslationX(), (int) popupContentView.getTranslationY());
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
                if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
            }
        }
        return true;
    }
}
