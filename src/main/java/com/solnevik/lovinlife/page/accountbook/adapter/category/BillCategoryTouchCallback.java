/*
 * Lets the user drag categories within the enabled section of a BillCategoryUsingAdapter list, in
 * any of four directions, with no swipe action. Rows whose adapter position is at or past the size
 * of adapter.getData() sit outside that section. They can't be picked up, dropped onto or
 * restyled. A move calls adapter.moveItem as soon as the dragged row crosses a valid target. The
 * dragged row is dimmed and its handle hidden in onSelectedChanged, and clearView undoes both when
 * the drag ends.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.category;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevik.lovinlife.R;

/**
 * Drag-only reordering of categories. Adapter positions at or past adapter.getData().size() lie
 * outside the enabled section. They are never dropped onto, moved into or restyled.
 */
public class BillCategoryTouchCallback extends ItemTouchHelper.Callback {

    private BillCategoryUsingAdapter adapter;
    private Context context;
    public BillCategoryTouchCallback(BillCategoryUsingAdapter adapter,Context context){
        this.adapter = adapter;
        this.context = context;
    }


    /**
     * Checks the dragged holder's position, not the target's, so a drag that starts outside the
     * enabled section can't drop anywhere; onMove does the target check.
     */
    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        //只允许移动到“已启用”区域内
        if (current.getAdapterPosition() >= adapter.getData().size()) {
            return false;
        }
        return true;
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 表示可以向上下左右四个方向移动
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // 表示不处理滑动事件
        int slideFlag = 0;
        // With a swipe flag of 0, ItemTouchHelper starts no swipe, so onSwiped is left empty.
        return makeMovementFlags(dragFlag, slideFlag);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        int layoutPostion = viewHolder.getLayoutPosition();

        //是否移动的是“已启用”
        if (target.getAdapterPosition() >= adapter.getData().size()) {
            return false;
        }
        //交换Adapter
        adapter.moveItem(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is handled; in the idle state the holder passed in may be null,
        // and it is not touched.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder.getAdapterPosition() >= adapter.getData().size()) {
                return;
            }
            // The cast assumes every row inside the enabled section is bound as an ItemHolder.
            BillCategoryUsingAdapter.ItemHolder build = (BillCategoryUsingAdapter.ItemHolder) viewHolder;
            //拖拽时半透明并隐藏拖动按钮
            build.itemView.findViewById(R.id.ll_bg).setAlpha(0.7f);
            build.itemView.findViewById(R.id.btn_handle).setVisibility(View.GONE);

        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //是否为“已启用”内的顺序移动
        if (viewHolder.getAdapterPosition() >= adapter.getData().size()) {
            return;
        }
        // Runs after the range check, so rows outside the enabled section skip both the base
        // cleanup and the restore below.
        super.clearView(recyclerView, viewHolder);
        BillCategoryUsingAdapter.ItemHolder build = (BillCategoryUsingAdapter.ItemHolder) viewHolder;
        // Undoes the 0.7 alpha and hidden handle set in onSelectedChanged; any change to that
        // styling must be mirrored here.
        build.itemView.findViewById(R.id.ll_bg).setAlpha(1.0f);
        build.itemView.findViewById(R.id.btn_handle).setVisibility(View.VISIBLE);
    }


    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
