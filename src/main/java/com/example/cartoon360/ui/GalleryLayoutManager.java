/*
 * Lays out items in one horizontal row, centered vertically, that scrolls sideways and shrinks and
 * fades items by their distance from a focus point. onLayoutChildren first measures every item and
 * saves its rectangle in content coordinates in itemRects. It then attaches only the items whose
 * rectangles meet the visible window. scrollHorizontallyBy moves that window through scrollOffset,
 * clamped to contentWidth, and repeats the visible pass, so a layout pass must fill itemRects and
 * contentWidth before scrolling works.
 */
package com.example.cartoon360.ui;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class GalleryLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Left edge of the visible window in content coordinates; 0 at the start.
     */
    private int scrollOffset;
    /**
     * Total content width: a margin of 10% of the view width on each side plus every item's width.
     */
    private int contentWidth;

    //保存子view的位置
    private SparseArray<Rect> itemRects = new SparseArray<>();

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new  RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        layoutAllItems(recycler);
        layoutVisibleItems(recycler, state);
    }


    private void layoutAllItems(RecyclerView.Recycler recycler) {
        //我们布局开始的偏移值
        contentWidth = (int)(getWidth() * 0.1);

        // contentWidth acts as the running left edge in this loop. With a width of 1000 and three
        // items 300 wide, the lefts are 100, 400 and 700, and the final contentWidth is 1000 + 100
        // = 1100.
        for(int i = 0; i < getItemCount(); i++){
            View child = recycler.getViewForPosition(i);
            // Every item is fetched and attached here. layoutVisibleItems then scraps them all and
            // re-adds only the visible ones.
            addView(child);
            // The used-space arguments are 30% of the width and 10% of the height, which shrink
            // the space each child can measure into.
            measureChildWithMargins(child, (int)(getWidth() * 0.3), (int)(getHeight() * 0.1));

            calculateItemDecorationsForChild(child, new Rect());
            int itemWidth = getDecoratedMeasuredWidth(child);
            int itemHeight = getDecoratedMeasuredHeight(child);

            Rect frame = itemRects.get(i);
            if(frame == null){
                frame = new Rect();
            }
            // The top is (height - itemHeight) / 2, which centers the item vertically.
            frame.set(contentWidth, (getHeight() - itemHeight)/2,
                    contentWidth + itemWidth, (getHeight() + itemHeight)/2);
            //将当前的Item的Rect边界保存
            contentWidth += itemWidth;
            itemRects.put(i, frame);
        }

        contentWidth = (int) (contentWidth + getWidth() * 0.1);
    }

    private void layoutVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is placed during pre-layout or when there are no items.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        final int parentWidth = getWidth();
        final int parentHeight = getHeight();
        // All attached views go to scrap first, so only the views re-added below stay attached.
        detachAndScrapAttachedViews(recycler);

        //只绘制显示的itemView
        Rect displayFrame = new Rect(scrollOffset, 0, scrollOffset + parentWidth, parentHeight);
        for(int i = 0; i < getItemCount(); i++){
            if(Rect.intersects(displayFrame, itemRects.get(i))){
                View child = recycler.getViewForPosition(i);
                measureChildWithMargins(child, (int)(getWidth() * 0.3), (int)(getHeight() * 0.1));
                addView(child);
                Rect frame = itemRects.get(i);

                // centerOffset is the item's left edge plus 35% of the width, minus the window
                // center. With a width of 1000, scrollOffset 0 and left 100, it is 100 + 350 - 500
                // = -50, so scale = 50 / 700 ≈ 0.07.
                double centerOffset = frame.left + getWidth()* 0.35 - getWidth() * 0.5 - scrollOffset;
                // At scale 1, where the offset equals the focus threshold, alpha is 0.5 and the
                // size factor is about 0.78. Scale is not capped, so items farther out drop lower.
                float scale = Math.abs((float) centerOffset / getFocusThreshold());
                //控制透明度
                child.setAlpha(1.0f - 0.5f * scale);
                //控制缩放
                child.setScaleX(1.0f - 0.22222222f * scale);
                child.setScaleY(1.0f - 0.22222222f * scale);

                // Saved rects are in content coordinates; subtracting scrollOffset turns them into
                // view coordinates.
                int left = frame.left - scrollOffset;
                int top = frame.top;
                int right = frame.right - scrollOffset;
                int bottom = frame.bottom;
                layoutDecorated(child, left, top, right, bottom);

            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(
            int dx,
            RecyclerView.Recycler recycler,
            RecyclerView.State state)
    {
        int travel = dx;

        // Travel is clamped so scrollOffset stays between 0 and contentWidth minus the width, or at 0
        // when the content is narrower than the view.
        if (scrollOffset + dx < 0){
            // Example: contentWidth 1100, width 1000, offset 80, dx 50. Since 130 > 100, travel is
            // 100 - 80 = 20.
            travel = -scrollOffset;
        }else if (scrollOffset + dx > contentWidth - getWidth()) {
            travel =  Math.max(contentWidth - getWidth(), 0) -  scrollOffset;
        }

        // Moves the attached children first, then the visible pass below lays them out again.
        offsetChildrenHorizontal(-travel);
        scrollOffset += travel;
        layoutVisibleItems(recycler, state);
        // Returns travel rather than dx, which tells RecyclerView how much scroll was used, so it
        // stops at the edges.
        return travel;
    }

    // distance from the center at which an item reaches its minimum scale and alpha
    private float getFocusThreshold() {

        return (float) (getWidth() * 0.7);
    }

}
