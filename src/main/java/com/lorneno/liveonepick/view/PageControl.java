/*
 * Horizontal row of page indicator dots, configured from XML attributes. The constructor reads the
 * two drawables and the gap size. setNumberOfPages rebuilds the row with one ImageView per page
 * and selects the first page. setCurrentPage repaints every dot, giving the current one the
 * current drawable. The image list is the state that both methods work on.
 */
package com.lorneno.liveonepick.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneno.liveonepick.R;

import java.util.ArrayList;

public class PageControl extends LinearLayout {
    /**
     * Fallback gap in pixels, used when the attribute is missing or not positive.
     */
    private static final int PAGE_CONTROL_PADDING = 15;

    private ArrayList<TextView> pageCircleList = new ArrayList();

    private ArrayList<ImageView> pageImageList = new ArrayList();

    private int defaultImg;

    private int currentImg;

    private int pageNumber;

    private int currentPage;

    private int padding;

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PageControl);
        // styleable indexes: default image, current image, padding
        defaultImg = a.getResourceId(R.styleable.PageControl_pcDefaultImg, 0);
        currentImg = a.getResourceId(R.styleable.PageControl_pcCurrentImg, 0);
        // getDimension converts the unit to pixels; the cast truncates, so a value of 0.5 becomes
        // 0 and falls back to 15.
        int padding = (int) a.getDimension(R.styleable.PageControl_pcPadding, 0);
        if (padding > 0) {
            this.padding = padding;
        } else {
            this.padding = PAGE_CONTROL_PADDING;
        }
        // The TypedArray must be recycled after its last read.
        a.recycle();

        pageCircleList = new ArrayList();
        pageImageList = new ArrayList();
        // pageNumber is still 0 at this point, so this call only clears the row.
        setNumberOfPages(pageNumber);
    }

    public void setNumberOfPages(int pageNumber) {
        this.pageNumber = pageNumber;
        pageCircleList.clear();
        pageImageList.clear();
        this.removeAllViews();
        // With a single page or none, no dots are shown at all.
        if (this.pageNumber <= 1) {
            return;
        }
        for (int i = 0; i < this.pageNumber; i++) {
            ImageView circle = new ImageView(getContext());
            circle.setBackgroundResource(defaultImg);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only dots after the first get a left margin. For example, 3 pages with a padding of
            // 15 give two 15-pixel gaps and no leading space.
            if (i != 0) {
                params.setMargins(padding, 0, 0, 0);
            }
            pageImageList.add(circle);
            addView(circle, params);
        }

        setCurrentPage(0);
    }

    public void setCurrentPage(int currentPage) {
        // An index outside 0 to size-1 matches no dot, so every dot shows the default drawable.
        this.currentPage = currentPage;
        for (int i = 0; i < pageImageList.size(); i++) {
            pageImageList.get(i).setBackgroundResource(i == this.currentPage ? currentImg : defaultImg);
        }
    }
}
